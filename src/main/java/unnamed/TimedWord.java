package unnamed;

import java.util.Objects;

/** A word of a prepared lyric line with its absolute time in ms. */
public final class TimedWord {
    public final long time;
    public final String text;

    public TimedWord(long time, String text) {
        this.time = time;
        this.text = text;
    }

    /** copy$default: mask bit 1 keeps this text, bit 2 keeps this time. */
    public static TimedWord copy(TimedWord word, String text, long time, int mask) {
        // e.g. mask 1 with text "x" and time 5 keeps this text and takes time 5.
        return new TimedWord((mask & 2) != 0 ? word.time : time, (mask & 1) != 0 ? word.text : text);
    }

    @Override
    public boolean equals(Object other) {
        // Null texts compare equal through Objects.equals.
        return other instanceof TimedWord && ((TimedWord) other).time == time && Objects.equals(((TimedWord) other).text, text);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same time and text give the same hash.
        return Long.hashCode(time) * 31 + Objects.hashCode(text);
    }

    @Override
    public String toString() {
        return "TimedWord(time=" + time + ", text=" + text + ")";
    }
}
