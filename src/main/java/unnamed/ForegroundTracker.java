/*
 * Process-wide singleton that counts starts and feeds lifecycle events into the LifecycleRegistry
 * it owns as the lifecycle source.
 */
package unnamed;

import android.os.Handler;

import androidx.lifecycle.LifecycleRegistry;

public final class ForegroundTracker implements LifecycleSource {

    public static final ForegroundTracker INSTANCE = new ForegroundTracker();

    public int activeCount;
    public int createdCount;
    public boolean firstResume = true;
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public Handler handler;
    public final PauseRunnable delayedPause = new PauseRunnable(1, this);

    public final TaggedHolder delayedTask = new TaggedHolder(9, this);

    public boolean stopped = true;

    /**
     * Acts only when createdCount reaches 1. The first time, it sends ON_RESUME to the registry.
     * On later visits to that count it cancels any pending delayedPause on the handler instead.
     */
    public final void onStart() {
        if (++createdCount == 1) {
            if (firstResume) {
                LifecycleEvent event = LifecycleEvent.ON_RESUME;
                lifecycleRegistry.handleLifecycleEvent(event);
                firstResume = false;
            } else {
                Handler h = handler;
                // Throws NullPointerException here if handler was never set, before any callback
                // is removed.
                h.getClass();
                h.removeCallbacks(delayedPause);
            }
        }
    }
}
