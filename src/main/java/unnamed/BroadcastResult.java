package unnamed;

/** What sendLyricBroadcast sent: the parceled intent's size and whether rawLyric was downgraded to line timing. */
public final class BroadcastResult {
    public final int bytes;
    public final boolean downgraded;

    public BroadcastResult(int bytes, boolean downgraded) {
        this.bytes = bytes;
        this.downgraded = downgraded;
    }
}
