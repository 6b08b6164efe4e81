/*
 * Declares an empty abstract base class without fields or methods.
 */
package unnamed;

public abstract class DefaultsBase {
}
