package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Warning logger used where android.util.Log is not, in the slf4j simple logger's form; it obeys
 * the org.slf4j.simpleLogger.defaultLogLevel property.
 */
public final class LoggerBackend {
    private static final List LEVELS = Arrays.asList("trace", "debug", "info", "warn", "error", "off");
    public final String name = "KavaRef";

    public void log(String msg, Throwable t) {
        // Read on every call, so a changed property takes effect at once.
        String level = System.getProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        // Only error and off mute warnings; an unknown level gives -1 and still logs.
        if (LEVELS.indexOf(level) > 3) {
            return;
        }
        System.err.println("[" + Thread.currentThread().getName() + "] WARN " + name + " - " + msg);
        if (t != null) {
            t.printStackTrace(System.err);
        }
    }
}
