package unnamed;

/** A state the code cannot handle: an unmatched when branch, or a failing completion handler. */
public final class UnexpectedStateException extends RuntimeException {
    public UnexpectedStateException() {
    }

    public UnexpectedStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
