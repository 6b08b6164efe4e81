/*
 * Static warning logger that sends messages to Android's log, to a lazily created backend, or to
 * the shared Logger as a record. The level defaults to WARN and the sink to kind 9. When Android
 * logging is not in use, class initialization sets the SLF4J simple logger's default level to
 * warn.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WarnLogger {
    public static LogLevel logLevel;
    public static LogSink logSink;
    public static final Lazy loggerBackend;
    public static final Lazy useAndroidLog;

    static {
        LazyFactory backendFactory = new LazyFactory(6);
        loggerBackend = LazyKt.lazy(backendFactory);
        LazyFactory androidLogFactory = new LazyFactory(7);
        useAndroidLog = LazyKt.lazy(androidLogFactory);
        logSink = new LogSink(9);
        LogLevel level = logLevel = LogLevel.WARN;
        // Reading useAndroidLog here forces its factory to run during class initialization.
        if (!(Boolean) useAndroidLog.getValue()) {
            System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "warn");
        }
        logLevel = level;
    }

    public static void warn(String msg, Throwable exception) {
        // Messages go out only when the current level's ordinal is at most 2; otherwise warn does
        // nothing.
        if (logLevel.ordinal() <= 2) {
            switch (logSink.kind) {
                // Kind 9 is the sink built in the static block, so by default messages go to the
                // Android log or the lazy backend.
                case 9:
                    if (!(Boolean) useAndroidLog.getValue()) {
                        ((LoggerBackend) loggerBackend.getValue()).log(String.valueOf(msg), exception);
                    } else {
                        Log.w("KavaRef", String.valueOf(msg), exception);
                    }
                    return;
                default:
                    ArrayList entries = Logger.entries;
                    // String.valueOf turns a null message into the text "null" rather than
                    // failing.
                    String message = String.valueOf(msg);
                    String tag = Reflection.TAG;
                    // Other sinks wrap the message in a W record tagged with Reflection.TAG and
                    // write it to both targets.
                    LogRecord record = new LogRecord(tag, "W", message, exception, 51);
                    LogTarget target = LogTarget.BOTH;
                    Logger.write(target, record, false);
                    return;
            }
        }
    }
}
