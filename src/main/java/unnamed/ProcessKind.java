package unnamed;

/** Kind of load; HookEntry switches on the ordinal, so the order is fixed. */
public enum ProcessKind {
    /**
     * Ordinals are 0, 1, 2; add new kinds only at the end.
     */
    ZYGOTE,
    PACKAGE,
    RESOURCES
}
