/*
 * Runs a cancellation reaction chosen by type: type 0 cancels a suspended call, settles any race
 * with its dispatcher state, and releases its parent handle, while any other type passes the cause
 * to a callback. The action field must hold a SuspendedCall for type 0 and a CancelCallback
 * otherwise, or the casts in cancel fail.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.internal.Intrinsics;

/** A {@link CompletionNode} that reacts to cancellation; the type selects the behaviour. */
public final class CancellationHandler extends CompletionNode {
    public final int type;
    public final Object action;

    public CancellationHandler(int type, Object action) {
        this.type = type;
        this.action = action;
    }

    @Override
    public final boolean isCancellable() {
        switch (this.type) {
            case 0:
                return true;
            default:

                return false;
        }
    }

    @Override
    public final void cancel(Throwable cause) {
        int index = this.type;
        Object action = this.action;
        switch (index) {
            case 0:
                SuspendedCall call = (SuspendedCall) action;
                // Type 0 ignores the passed cause and cancels with the job's own cancellation
                // exception instead.
                CancellationException cancellation = job().cancellationException();
                if (call.isReusable()) {
                    DispatchedContinuation dispatch = (DispatchedContinuation) call.delegate;
                    Object claimed = Symbols.CLAIMED;
                    AtomicReferenceFieldUpdater stateUpdater = DispatchedContinuation.stateUpdater;
                    // For a reusable call, a Throwable state means it is already cancelled and
                    // nothing more is done; a CLAIMED state is swapped for the exception so the
                    // claimant sees it, retrying while it stays claimed; any other state is
                    // cleared to null before normal cancellation goes on.
                    while (true) {
                        Object state = stateUpdater.get(dispatch);
                        if (state instanceof Throwable) {
                            return;
                        }
                        if (Intrinsics.areEqual(state, claimed)) {
                            do {
                                if (stateUpdater.compareAndSet(dispatch, claimed, cancellation)) {
                                    return;
                                }
                            } while (stateUpdater.get(dispatch) == claimed);
                        } else if (stateUpdater.compareAndSet(dispatch, state, null)) {
                            break;
                        }
                    }
                }
                call.cancelWith(cancellation);
                // A non-reusable call disposes its parent handle and leaves a no-op in its place,
                // so a later pass disposes only the no-op.
                if (!call.isReusable()) {
                    AtomicReferenceFieldUpdater handleUpdater = SuspendedCall.parentHandleUpdater;
                    Disposable handle = (Disposable) handleUpdater.get(call);
                    if (handle != null) {
                        handle.dispose();
                        handleUpdater.set(call, NoOpDisposable.INSTANCE);
                    }
                }
                break;
            default:
                ((CancelCallback) action).onCancel(cause);
                break;
        }
    }
}
