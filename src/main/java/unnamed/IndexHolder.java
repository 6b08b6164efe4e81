package unnamed;

/** kotlinx ThreadState: the thread-context elements of a context, in fold order. */
public final class IndexHolder {
    public final StackFrame[] frames;
    public int index;

    public IndexHolder(CoroutineContext context, int size) {
        this.frames = new StackFrame[size];
    }
}
