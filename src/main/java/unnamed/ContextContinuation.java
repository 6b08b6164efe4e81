package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** kotlin ContinuationImpl: one coroutine step with its context; Preconditions.intercepted caches its dispatched form. */
public abstract class ContextContinuation implements Continuation {
    public final Continuation completion;
    public final r4 context;
    public Continuation intercepted;

    public ContextContinuation(Continuation completion, r4 context) {
        this.completion = completion;
        this.context = context;
    }

    @Override
    public final r4 getContext() {
        return context;
    }

    /** Runs the step; unless it suspends, its outcome (a ResultFailure if it threw) goes to the completion. */
    @Override
    public final void completeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable e) {
            outcome = new ResultFailure(e);
        }
        completion.completeWith(outcome);
    }

    public abstract Object invokeSuspend(Object result);
}
