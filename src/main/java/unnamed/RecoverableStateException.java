/*
 * An IllegalStateException that also records whether the failed state is recoverable.
 */
package unnamed;

public final class RecoverableStateException extends IllegalStateException {
    public final boolean recoverable;

    public RecoverableStateException(String message, boolean recoverable) {
        super(message);
        this.recoverable = recoverable;
    }
}
