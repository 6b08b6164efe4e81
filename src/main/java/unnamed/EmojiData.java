package unnamed;

/** The metadata of one emoji: its table in the font's metadata buffer. */
public final class EmojiData {
    public final Table metadata;

    public EmojiData(Table metadata) {
        this.metadata = metadata;
    }

    public Table table() {
        // Returns the same table as metadata, not a copy.
        return this.metadata;
    }
}
