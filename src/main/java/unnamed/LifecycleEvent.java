/*
 * Lifecycle events. PauseRunnable sends ON_PAUSE and then ON_STOP to a registry.
 */
package unnamed;

/** androidx Lifecycle.Event. */
public enum LifecycleEvent {
    ON_RESUME,
    ON_PAUSE,
    ON_STOP
}
