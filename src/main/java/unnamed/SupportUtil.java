package unnamed;

import android.os.Trace;

public final class SupportUtil {
    /** androidx TraceCompat.beginSection. */
    public static void beginTrace(String sectionName) {
        // Must be matched by Trace.endSection on the same thread.
        Trace.beginSection(sectionName);
    }

    /** A coroutine's unhandled failure goes to the current thread's uncaught-exception handler. */
    public static void handleException(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        // The context is not consulted; the handler is always the current thread's.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
