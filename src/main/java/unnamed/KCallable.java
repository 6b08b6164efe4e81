/*
 * Empty marker interface for callable references; PropertyRef.resolve returns one.
 */
package unnamed;

public interface KCallable {
}
