/*
 * Immutable value holding a lyric line, its begin time and its word list, with equality and
 * hashing over all three fields.
 */
package unnamed;

import java.util.List;

public final class PreparedLrcLine {
    public final LrcLine line;
    public final long begin;
    public final List words;

    public PreparedLrcLine(LrcLine lrcLine, long j, List list) {
        this.line = lrcLine;
        this.begin = j;
        this.words = list;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PreparedLrcLine) {
                PreparedLrcLine preparedLrcLine = (PreparedLrcLine) obj;
                if (this.line.equals(preparedLrcLine.line) && this.begin == preparedLrcLine.begin && this.words.equals(preparedLrcLine.words)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.line.hashCode() * 31;
        long j = this.begin;
        // The 64-bit begin is folded into an int as Long.hashCode does, then combined as ((line *
        // 31 + fold) * 31) + words; for begin 5 the fold is 5.
        return this.words.hashCode() + ((((int) (j ^ (j >>> 32))) + hashCode) * 31);
    }

    public final String toString() {
        return "PreparedLrcLine(line=" + this.line + ", begin=" + this.begin + ", words=" + this.words + ")";
    }
}
