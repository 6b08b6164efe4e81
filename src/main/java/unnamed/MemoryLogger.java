/*
 * Logger that records each info or warn call as a LogEvent in an in-memory queue and reports every
 * level as enabled.
 */
package unnamed;

import java.io.Serializable;
import java.util.Queue;

public final class MemoryLogger implements LoggerApi, Serializable {
    public Queue entries;
    public NamedLogger tag;

    @Override
    public final boolean isTraceEnabled() {
        return true;
    }

    @Override
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final boolean isWarnEnabled() {
        return true;
    }

    @Override
    public final boolean isErrorEnabled() {
        return true;
    }

    @Override
    public final void logInfo(String msg) {
        // Info is stored as level 4 and warn as level 2.
        log(4);
    }

    @Override
    public final void logWarn(String msg, Throwable throwable) {
        log(2);
    }

    /**
     * A LogEvent holds only the level and the tag set here; the message and throwable are not
     * kept.
     */
    public final void log(int level) {
        LogEvent event = new LogEvent();
        System.currentTimeMillis();
        event.level = level;
        event.logger = tag;
        Thread.currentThread().getName();
        // entries must be set before the first call, because add on a null queue throws
        // NullPointerException.
        entries.add(event);
    }
}
