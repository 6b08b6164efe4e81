package unnamed;

/**
 * Logger settings. levels lists the elements each written line starts with: 1000 tag, 1001
 * priority, 1002 package name. record keeps written records in Logger.entries.
 */
public abstract class LogConfig {
    public static String tag = "YukiHookAPI";
    /**
     * The order here is the order of the bracketed prefixes; unknown codes are skipped.
     */
    public static Integer[] levels = {1000, 1001, 1002};
    public static boolean record;
}
