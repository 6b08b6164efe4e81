/*
 * Per-session settings holder whose log mode starts as NORMAL until changed.
 */
package unnamed;

public final class SessionConfig {
    public LogMode mode = LogMode.NORMAL;
}
