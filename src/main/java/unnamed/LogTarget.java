package unnamed;

/**
 * Four log destinations. BOTH is its own constant, not a combination of flags.
 */
public enum LogTarget {
    LOGD,
    XPOSED_ENVIRONMENT,
    SCOPE,
    BOTH
}
