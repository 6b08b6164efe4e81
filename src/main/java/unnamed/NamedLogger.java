package unnamed;

/** The logger a MemoryLogger event is queued for. */
public final class NamedLogger {
}
