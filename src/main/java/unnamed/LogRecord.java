/*
 * The parts of one log line. toString joins the tag, the priority and the package name, each in
 * brackets, in the order LogConfig.levels gives, and puts them before the message.
 */
package unnamed;

public final class LogRecord {
    public final String tag;
    public final String priority;
    /**
     * Always captured from HookRegistry.processName at construction; no caller can set it.
     */
    public final String packageName = HookRegistry.processName;
    public final String msg;
    public final Throwable throwable;

    // defaults is the decompiled default-argument mask; the package name it defaults is always
    // taken here.
    public LogRecord(String tag, String priority, String msg, Throwable throwable, int defaults) {
        this.tag = tag;
        this.priority = priority;
        this.msg = msg;
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        StringBuilder line = new StringBuilder();
        for (Integer element : LogConfig.levels) {
            // Codes other than 1000, 1001 and 1002 are skipped, and so are null values.
            String value = element == 1000 ? tag : element == 1001 ? priority : element == 1002 ? packageName : null;
            if (value != null) {
                line.append('[').append(value).append(']');
            }
        }
        // A space is added only when some bracket was written. For example, levels {1000} with tag
        // T gives "[T] msg".
        return line.append(line.length() == 0 ? "" : " ").append(msg).toString();
    }
}
