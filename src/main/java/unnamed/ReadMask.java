/*
 * Bitmask over a descriptor's elements, with the bits past the element count set in advance.
 */
package unnamed;

public final class ReadMask {
    public final SerialDescriptor descriptor;
    public final CallableRef callback;
    public long bits;
    public final long[] extraBits;
    public static final long[] EMPTY = new long[0];

    public ReadMask(SerialDescriptor descriptor, CallableRef callback) {
        descriptor.getClass();
        this.descriptor = descriptor;
        this.callback = callback;
        // Up to 64 elements fit in one long. Example: count 3 gives -1L << 3, low three bits
        // clear. Count 64 is special-cased to 0 because a long shift by 64 leaves -1 unchanged.
        int count = descriptor.getElementsCount();
        if (count <= 64) {
            this.bits = count != 64 ? -1L << count : 0L;
            this.extraBits = EMPTY;
            return;
        }
        // Example: count 100 gives (99 >>> 6) = 1 extra word, set to -1L << 100, which Java shifts
        // by 100 mod 64 = 36.
        this.bits = 0L;
        int arraySize = ((count - 1) >>> 6) + 0;
        long[] bits = new long[arraySize];
        if ((count & 63) != 0) {
            bits[arraySize - 1] = -1L << count;
        }
        this.extraBits = bits;
    }
}
