package unnamed;

/** The failed value of a Kotlin Result: callers test it with instanceof and read exception. */
public final class ResultFailure {
    public final Throwable exception;

    /**
     * Only failures are wrapped; a successful Result is the bare value itself.
     */
    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
