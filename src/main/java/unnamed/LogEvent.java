package unnamed;

/** A queued event of MemoryLogger. */
public final class LogEvent {
    /**
     * Both fields start unset, 0 and null, until assigned.
     */
    public int level;
    public NamedLogger logger;
}
