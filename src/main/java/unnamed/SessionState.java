/*
 * Session state carrying its own SessionConfig reference, null until it is set.
 */
package unnamed;

public final class SessionState {
    public SessionConfig config;
}
