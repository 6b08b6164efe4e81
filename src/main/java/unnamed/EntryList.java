package unnamed;

/** The entries of an enum class (kotlin.enums.EnumEntries), in declaration order. */
public final class EntryList {
    public final Object[] values;

    public EntryList(Object[] values) {
        // The array is kept as given, not copied.
        this.values = values;
    }
}
