package unnamed;

/** Where a word was found in its line: [start, end) and the line's text there. */
public final class TextMatch {
    public final int start;
    /**
     * The end is exclusive, so end - start is the length of the match.
     */
    public final int end;
    public final String text;

    public TextMatch(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }
}
