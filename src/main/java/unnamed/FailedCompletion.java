package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** kotlinx CompletedExceptionally: the final state of a job that failed or was cancelled. */
public final class FailedCompletion {
    public static final AtomicIntegerFieldUpdater<FailedCompletion> HANDLED = AtomicIntegerFieldUpdater.newUpdater(FailedCompletion.class, "handled");
    public final Throwable cause;
    /**
     * Holds 0 or 1. It is an int so that HANDLED can flip it atomically, and
     * AtomicIntegerFieldUpdater needs the field volatile.
     */
    public volatile int handled;

    public FailedCompletion(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled ? 1 : 0;
    }

    @Override
    public String toString() {
        return "FailedCompletion[" + cause + "]";
    }
}
