/*
 * An immutable value holding one lyric line's timing, text, timed words and translation. Its
 * equality, hashing and text form all cover the same six fields.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/** One lyric line as the player app gives it (times in ms); translation is null when the app has none. */
public final class LrcLine {
    public final long start;
    public final long end;
    /**
     * Stored as given; nothing here checks that it equals end minus start.
     */
    public final long duration;
    public final String text;
    /**
     * Compared with List.equals, so word order matters.
     */
    public final List<RawWord> words;
    public final String translation;

    public LrcLine(long start, long end, long duration, String text, List<RawWord> words, String translation) {
        this.start = start;
        this.end = end;
        this.duration = duration;
        this.text = text;
        this.words = words;
        this.translation = translation;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LrcLine)) {
            return false;
        }
        LrcLine o = (LrcLine) other;
        // Objects.equals lets text, words and translation be null on either side.
        return start == o.start && end == o.end && duration == o.duration && Objects.equals(text, o.text)
                && Objects.equals(words, o.words) && Objects.equals(translation, o.translation);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal lines get equal hashes.
        return Objects.hash(start, end, duration, text, words, translation);
    }

    @Override
    public String toString() {
        return "LrcLine(start=" + start + ", end=" + end + ", duration=" + duration + ", text=" + text + ", words=" + words + ", translation=" + translation + ")";
    }
}
