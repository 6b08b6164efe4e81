/*
 * Marker interface adding no members to Invokable.
 */
package unnamed;

public interface TripleFunction extends Invokable {
}
