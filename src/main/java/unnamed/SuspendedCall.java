package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** kotlinx CancellableContinuationImpl, as far as its parent job's cancellation reaches it. */
public final class SuspendedCall {
    /**
     * Lets parentHandle be swapped atomically without a separate atomic object per call.
     */
    public static final AtomicReferenceFieldUpdater<SuspendedCall, Disposable> parentHandleUpdater = AtomicReferenceFieldUpdater.newUpdater(SuspendedCall.class, Disposable.class, "parentHandle");
    public final Continuation delegate;
    public volatile Disposable parentHandle;
    public final AtomicBoolean cancelled = new AtomicBoolean();

    public SuspendedCall(Continuation delegate, Disposable parentHandle) {
        this.delegate = delegate;
        this.parentHandle = parentHandle;
    }

    /** Reusable while its dispatch still holds a claim on it. */
    public boolean isReusable() {
        return delegate instanceof DispatchedContinuation && DispatchedContinuation.stateUpdater.get((DispatchedContinuation) delegate) != null;
    }

    /** Resumes the delegate with the cancellation, once. */
    public void cancelWith(CancellationException cause) {
        // compareAndSet makes a second cancel, from any thread, do nothing.
        if (cancelled.compareAndSet(false, true)) {
            // The delegate resumes with a ResultFailure, so the awaiting code gets the cause
            // thrown.
            delegate.completeWith(new ResultFailure(cause));
        }
    }
}
