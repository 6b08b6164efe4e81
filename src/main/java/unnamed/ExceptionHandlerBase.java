package unnamed;

/** Returns true when it has dealt with the exception. */
public abstract class ExceptionHandlerBase {
    public abstract boolean handleException(Throwable exception);
}
