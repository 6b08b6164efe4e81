package unnamed;

/** How an encoder writes a structure; the root value is written in OBJ mode. */
public enum EncodingMode {
    OBJ;

    /**
     * Holds the single entry OBJ.
     */
    public static final EntryList entries = new EntryList(values());
}
