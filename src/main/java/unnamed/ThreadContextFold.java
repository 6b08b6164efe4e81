package unnamed;

/**
 * Fold steps over a context's ThreadContextElements: kind 4 counts them, kind 5 finds the first,
 * kind 6 collects them into the ThreadState.
 */
public final class ThreadContextFold implements BinaryFunction {
    public final int kind;

    public ThreadContextFold(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object acc, Object element) {
        if (!(element instanceof ThreadContextElement)) {
            // Other elements pass the accumulator through unchanged, whatever the kind.
            return acc;
        }
        switch (kind) {
            case 4:
                // Kind 4 needs an Integer start value, e.g. 0.
                return (Integer) acc + 1;
            case 5:
                return acc != null ? acc : element;
            default:
                ThreadState holder = (ThreadState) acc;
                // The ThreadState must be sized from a prior kind-4 count, or the index runs past
                // the array.
                holder.elements[holder.index++] = (ThreadContextElement) element;
                return holder;
        }
    }
}
