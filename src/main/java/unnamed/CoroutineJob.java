/*
 * A job that is its own continuation. Construction links it to the parent job found in the given
 * context and then adds itself to that context. Results arrive through completeWith, which wraps
 * failures and retries tryMakeCompleting until the state settles.
 */
package unnamed;

public abstract class CoroutineJob extends JobSupport implements Continuation, TaskScope {
    public final CoroutineContext context;

    public CoroutineJob(CoroutineContext context, boolean active) {
        super(active);
        // The parent is whatever the incoming context holds under KotlinUnit.jobKey, and it is
        // linked before the context is stored.
        initParentJob((JobSupport) context.get(KotlinUnit.jobKey));
        // The stored context is the given one plus this job, so both context getters return a
        // context that contains this job.
        this.context = context.plus(this);
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final CoroutineContext getCallerContext() {
        return context;
    }

    @Override
    public final void completeWith(Object obj) {
        // A failed result is replaced by a FailedCompletion so the job state records the cause,
        // not the raw result wrapper.
        Throwable failure = ResultUtils.exceptionOrNull(obj);
        if (failure != null) {
            obj = new FailedCompletion(failure, false);
        }
        // Loops only while tryMakeCompleting returns Delay.RETRY, re-reading the current state
        // each time; ALREADY_COMPLETE throws, and any other answer ends the call.
        do {
            Object state = tryMakeCompleting(JobSupport.STATE.get(this), obj);
            if (state == Delay.ALREADY_COMPLETE) {
                throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + obj, obj instanceof FailedCompletion ? ((FailedCompletion) obj).cause : null);
            }
            if (state != Delay.RETRY) {
                TaggedHolder taggedHolder = Delay.WAITING;
                return;
            }
        } while (true);
    }

    @Override
    public final String getCancellationMessage() {
        // For a subclass named Foo this yields "Foo was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override
    public final void handleFailure(UnexpectedStateException exception) {
        // Uncaught failures go to the handler found in this job's own context.
        SupportUtil.handleException(this.context, exception);
    }

    @Override
    public final void handleState(Object obj) {
        if (!(obj instanceof FailedCompletion)) {
            return;
        }
        FailedCompletion completion = (FailedCompletion) obj;
        FailedCompletion.HANDLED.get(completion);
    }
}
