package unnamed;

/** Where WarnLogger sends warnings: kind 9 is Android's log or the backend, others the module logger. */
public final class LogSink {
    /**
     * Fixed at construction; a sink never changes where it sends.
     */
    public final int kind;

    public LogSink(int kind) {
        this.kind = kind;
    }
}
