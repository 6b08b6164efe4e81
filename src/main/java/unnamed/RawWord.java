package unnamed;

import java.util.Objects;

/** A word as the player app times it: ms, absolute or relative to its line's start. */
public final class RawWord {
    /**
     * The value alone does not say whether it is absolute or relative.
     */
    public final long time;
    public final String text;

    public RawWord(long time, String text) {
        this.time = time;
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RawWord && ((RawWord) other).time == time && Objects.equals(((RawWord) other).text, text);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields equals compares, so equal words hash alike.
        return Long.hashCode(time) * 31 + Objects.hashCode(text);
    }

    @Override
    public String toString() {
        return "RawWord(time=" + time + ", text=" + text + ")";
    }
}
