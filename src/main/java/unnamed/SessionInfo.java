/*
 * Session info carrying a SessionConfig reference, which is null until assigned.
 */
package unnamed;

public final class SessionInfo {
    public SessionConfig config;
}
