package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** kotlin ContinuationImpl: one coroutine step with its context; Preconditions.intercepted caches its dispatched form. */
public abstract class ContextContinuation implements Continuation {
    public final Continuation completion;
    public final CoroutineContext context;
    /**
     * Null until Preconditions.intercepted first wraps this step.
     */
    public Continuation intercepted;

    public ContextContinuation(Continuation completion, CoroutineContext context) {
        this.completion = completion;
        this.context = context;
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    /** Runs the step; unless it suspends, its outcome (a ResultFailure if it threw) goes to the completion. */
    @Override
    public final void completeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            // A suspended step resumes later through its own continuation, so the completion must
            // not be called now.
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable e) {
            // A thrown step becomes a failed result, so the exception reaches the completion
            // instead of the caller that resumed it.
            outcome = new ResultFailure(e);
        }
        completion.completeWith(outcome);
    }

    public abstract Object invokeSuspend(Object result);
}
