package unnamed;

/** kotlinx JobNode: a handler that a job runs when it is cancelled or completes. */
public abstract class CompletionNode implements Disposable {
    /** The job this node is added to. */
    public JobSupport job;

    public final JobSupport job() {
        return job;
    }

    /** True to run as soon as the job is cancelled, false to run when it completes. */
    public abstract boolean isCancellable();

    public abstract void cancel(Throwable cause);

    @Override
    public final void dispose() {
        // job must have been set first, or this throws NullPointerException.
        job.removeNode(this);
    }
}
