package unnamed;

/** WarnLogger emits warnings only at WARN or a lower level. */
public enum LogLevel {
    /**
     * Declared lowest first; reordering changes which levels count as lower.
     */
    DEBUG,
    INFO,
    WARN
}
