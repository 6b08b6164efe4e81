package unnamed;

import android.util.Log;

import de.robv.android.xposed.XposedBridge;

import java.util.ArrayList;

/**
 * The module's one logger: records are kept in entries and written to logcat, the Xposed log or both.
 * Level 0 is debug, 1 info, 2 warn, anything else error.
 */
public final class Logger {
    /**
     * Grows without limit while recording is on; nothing here removes entries.
     */
    public static final ArrayList entries = new ArrayList();

    public static void prepare() {
        LogConfig.record = true;
    }

    public static void log(String msg, Throwable e) {
        // 4 falls into the error branch, as does any level above 2.
        log(msg, e, 4);
    }

    public static void log(String msg, Throwable e, int level) {
        String priority = level == 0 ? "D" : level == 1 ? "I" : level == 2 ? "W" : "E";
        write(LogTarget.BOTH, new LogRecord(LogConfig.tag, priority, msg, e, 51), false);
    }

    // Implicit records are written out but not kept in entries.
    public static void write(LogTarget target, LogRecord record, boolean implicit) {
        // The record is kept before anything is written, so a write that throws still leaves it in
        // entries.
        if (!implicit && LogConfig.record) {
            entries.add(record);
        }
        switch (target) {
            case LOGD:
                logd(record);
                return;
            case XPOSED_ENVIRONMENT:
                xposed(record);
                return;
            case SCOPE:
                // Inside a hooked process the Xposed log is the one to read, elsewhere logcat.
                if (HookRegistry.hookState != null) {
                    xposed(record);
                } else {
                    logd(record);
                }
                return;
            // BOTH, and any other target, goes to logcat first and then to the Xposed log.
            default:
                logd(record);
                xposed(record);
        }
    }

    private static void logd(LogRecord record) {
        int priority = "D".equals(record.priority) ? Log.DEBUG : "I".equals(record.priority) ? Log.INFO : "W".equals(record.priority) ? Log.WARN : Log.ERROR;
        String text = record.throwable == null ? record.msg : record.msg + '\n' + Log.getStackTraceString(record.throwable);
        try {
            Log.println(priority, record.tag, text);
        } catch (LinkageError e) {
            // android.util.Log has no native side on a plain JVM.
            System.err.println(record + (record.throwable == null ? "" : "\n" + Log.getStackTraceString(record.throwable)));
        }
    }

    private static void xposed(LogRecord record) {
        XposedBridge.log(record.toString());
        if (record.throwable != null) {
            XposedBridge.log(record.throwable);
        }
    }
}
