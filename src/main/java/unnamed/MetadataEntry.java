package unnamed;

/** A named metadata entry; kind is 1..5 (5 for an empty name). */
public final class MetadataEntry {
    public final String name;
    /**
     * kind stays mutable; the 1..5 range is not enforced here.
     */
    public int kind;

    public MetadataEntry(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
