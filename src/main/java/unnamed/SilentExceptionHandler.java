/*
 * Exception handler that handles nothing: handleException always returns false.
 */
package unnamed;

public final class SilentExceptionHandler extends ExceptionHandlerBase {
    @Override
    public final boolean handleException(Throwable exception) {
        return false;
    }
}
