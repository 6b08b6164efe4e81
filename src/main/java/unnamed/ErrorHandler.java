/*
 * Completion node that links two jobs: childCancelled forwards the throwable to job(), and cancel
 * notifies the parent field through parentCancelled. It always reports itself as cancellable.
 */
package unnamed;

public final class ErrorHandler extends CompletionNode implements ChildHandle {
    public final ChildJob parent;

    public ErrorHandler(ChildJob parent) {
        this.parent = parent;
    }

    @Override
    public final boolean childCancelled(Throwable throwable) {
        return job().childCancelled(throwable);
    }

    @Override
    public final boolean isCancellable() { return true; }

    @Override
    public final void cancel(Throwable throwable) {
        // The throwable argument is ignored, and parent.parentCancelled receives job() instead.
        parent.parentCancelled(job());
    }
}
