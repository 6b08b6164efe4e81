package unnamed;

/** kotlinx internal symbols, compared by identity. */
public final class Symbols {
    /**
     * Compared with ==, so an equal-looking instance made elsewhere would never match.
     */
    public static final Object CLAIMED = new TaggedHolder(12, "REUSABLE_CLAIMED");
}
