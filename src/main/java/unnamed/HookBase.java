/*
 * Abstract subclass of LogConfig that adds no members of its own.
 */
package unnamed;

public abstract class HookBase extends LogConfig {
}
