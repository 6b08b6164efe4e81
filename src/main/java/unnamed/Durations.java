package unnamed;

public final class Durations {
    /** Milliseconds from start to end (negative when end is earlier). */
    public static long elapsedBetween(long start, long end) {
        // Not checked for overflow: the subtraction wraps when the two values are very far apart.
        return end - start;
    }
}
