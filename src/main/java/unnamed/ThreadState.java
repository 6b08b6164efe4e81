package unnamed;

/** kotlinx ThreadState: the thread-context elements of a context, in fold order. */
public final class ThreadState {
    public final ThreadContextElement[] elements;
    public int index;

    public ThreadState(CoroutineContext context, int size) {
        // size must equal the element count; the context is not stored.
        this.elements = new ThreadContextElement[size];
    }
}
