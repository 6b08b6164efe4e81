package unnamed;

/** Kind 1 (the only one built): ForegroundTracker's delayed pause, sending ON_PAUSE then ON_STOP when due. */
public final class PauseRunnable implements Runnable {
    public final ForegroundTracker tracker;

    /**
     * kind is not stored; this runnable has only one behaviour.
     */
    public PauseRunnable(int kind, ForegroundTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        // createdCount counts resumed owners and activeCount started ones; firstResume and stopped
        // say that ON_PAUSE and ON_STOP were already sent.
        if (tracker.createdCount == 0) {
            tracker.firstResume = true;
            tracker.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
        }
        // Stops only when no owner is started and ON_PAUSE has gone out, in this run or earlier.
        if (tracker.activeCount == 0 && tracker.firstResume) {
            tracker.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
            tracker.stopped = true;
        }
    }
}
