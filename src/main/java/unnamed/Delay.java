package unnamed;

import java.util.ArrayList;

public final class Delay {
    // kotlinx JobSupport's answers from tryMakeCompleting, compared by identity.
    public static final Object ALREADY_COMPLETE = new TaggedHolder(12, "COMPLETING_ALREADY");
    public static final Object RETRY = new TaggedHolder(12, "COMPLETING_RETRY");
    public static final TaggedHolder WAITING = new TaggedHolder(12, "COMPLETING_WAITING_CHILDREN");

    /**
     * Bytes the text takes in a Parcel, which writes strings as UTF-16: the broadcaster's budget is
     * measured against Parcel.dataSize.
     */
    public static int byteLength(String text) {
        // Two bytes per char: "abc" counts 6, and a surrogate pair counts 4.
        return text.length() * 2;
    }

    /**
     * Keeps the longest run of whole lines from the start that fits in maxBytes; the dropped lines
     * are counted in removedLines.
     */
    public static Truncated truncateToBytes(String text, int maxBytes) {
        int kept = 0;
        int used = 0;
        int removed = 0;
        int start = 0;
        while (start < text.length()) {
            int newline = text.indexOf('\n', start);
            // A line includes its '\n'; the last line may have none.
            int end = newline < 0 ? text.length() : newline + 1;
            int size = byteLength(text.substring(start, end));
            // After the first line that does not fit, every later line is dropped even if it would
            // fit, so the kept text is always a prefix.
            if (removed == 0 && used + size <= maxBytes) {
                used += size;
                kept = end;
            } else {
                removed++;
            }
            start = end;
        }
        // Example: "ab\ncd\n" with maxBytes 7 keeps "ab\n" (6 bytes) and reports 1 removed line.
        return new Truncated(text.substring(0, kept), removed, removed > 0);
    }

    /** Reports the fields of goldenMask missing from seen, by their names in descriptor. */
    public static void throwMissingFields(int seen, int goldenMask, SerialDescriptor descriptor) {
        ArrayList<String> missing = new ArrayList<>();
        // Bits set in goldenMask but clear in seen: mask 0b111 and seen 0b101 leave bit 1.
        int missingBits = goldenMask & ~seen;
        // Only the first 32 elements can be reported, since the mask is one int.
        for (int i = 0; i < 32; i++) {
            if ((missingBits & (1 << i)) != 0) {
                missing.add(descriptor.getElementName(i));
            }
        }
        String serialName = descriptor.getSerialName();
        // One missing name gives the singular message; several are listed in element order.
        throw new IllegalArgumentException(missing.size() == 1
                ? "Field '" + missing.get(0) + "' is required for type with serial name '" + serialName + "', but it was missing"
                : "Fields " + missing + " are required for type with serial name '" + serialName + "', but they were missing");
    }
}
