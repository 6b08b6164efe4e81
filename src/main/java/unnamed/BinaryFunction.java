/*
 * Two-argument callback, used by ContextElement.fold to combine an accumulator with an element.
 */
package unnamed;

public interface BinaryFunction extends Computation {
    Object apply(Object p1, Object p2);
}
