/*
 * An immutable record holding a single time value set at construction.
 */
package unnamed;

public final class TimedEntry {
    public final long time;

    public TimedEntry(long time) {
        this.time = time;
    }
}
