/*
 * Level checks from trace to error, and methods that log info and log a warning with a throwable.
 */
package unnamed;

/** slf4j Logger-like interface. */
public interface LoggerApi {
    boolean isTraceEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    void logInfo(String msg);

    void logWarn(String msg, Throwable throwable);
}
