package unnamed;

import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;

public final class u9 {
    public static boolean q(char ch) {
        return CharsKt.isWhitespace(ch);
    }

    public static ga L(int start, int endExclusive) {
        return new ga(RangesKt.until(start, endExclusive));
    }
}
