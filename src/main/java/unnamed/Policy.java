/*
 * An enum with a single constant, DEFAULT.
 */
package unnamed;

public enum Policy {
    DEFAULT
}
