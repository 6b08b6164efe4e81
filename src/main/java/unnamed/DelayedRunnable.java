/*
 * Base runnable that carries a delay in milliseconds and a repeat flag.
 */
package unnamed;

public abstract class DelayedRunnable implements Runnable {
    public long delayMs;
    public boolean repeating;

    public DelayedRunnable(long delay, boolean isRepeating) {
        this.delayMs = delay;
        this.repeating = isRepeating;
    }
}
