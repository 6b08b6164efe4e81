/*
 * Marker for property references that adds nothing to KCallable.
 */
package unnamed;

public interface KProperty extends KCallable {
}
