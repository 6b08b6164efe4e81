package unnamed;

import kotlin.ranges.IntRange;

/** An int range read through its bounds: a is the first value, b the last (inclusive). */
public final class ga {
    public final int a;
    public final int b;

    public ga(IntRange range) {
        this.a = range.getFirst();
        this.b = range.getLast();
    }
}
