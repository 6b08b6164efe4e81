package unnamed;

/** kotlinx SystemProps, which the property helpers live in: reading it loads them. */
public final class Versions {
    /**
     * Read once when the class loads; later changes in CPU count are not seen.
     */
    public static final int value = Runtime.getRuntime().availableProcessors();
}
