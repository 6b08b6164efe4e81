package unnamed;

/**
 * Fold steps over a context's thread-context elements (StackFrame): kind 4 counts them, kind 5
 * finds the first, kind 6 collects them into the IndexHolder.
 */
public final class IntKey implements BinaryFunction {
    public final int kind;

    public IntKey(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object acc, Object element) {
        if (!(element instanceof StackFrame)) {
            return acc;
        }
        switch (kind) {
            case 4:
                return (Integer) acc + 1;
            case 5:
                return acc != null ? acc : element;
            default:
                IndexHolder holder = (IndexHolder) acc;
                holder.frames[holder.index++] = (StackFrame) element;
                return holder;
        }
    }
}
