package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** kotlinx DispatchedContinuation: resumes its continuation on the dispatcher. */
public final class DispatchedContinuation implements Continuation, Runnable {
    /**
     * The field name string must match the volatile field below, or newUpdater throws when the
     * class initializes.
     */
    public static final AtomicReferenceFieldUpdater<DispatchedContinuation, Object> stateUpdater = AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "reusableState");
    public final BaseDispatcher dispatcher;
    public final ContextContinuation continuation;
    /** The SuspendedCall that reuses this dispatch, Symbols.CLAIMED while one claims it, or a cancellation it postponed. */
    public volatile Object reusableState;
    public Object result;

    public DispatchedContinuation(BaseDispatcher dispatcher, ContextContinuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.context;
    }

    @Override
    public void completeWith(Object result) {
        // The result is stored before dispatch so that run, on the dispatcher's thread, hands it
        // to the wrapped continuation.
        this.result = result;
        dispatcher.dispatch(continuation.context, this);
    }

    @Override
    public void run() {
        continuation.completeWith(result);
    }
}
