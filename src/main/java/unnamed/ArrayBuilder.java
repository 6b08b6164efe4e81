package unnamed;

/** Growable builder of a primitive array (kotlinx PrimitiveArrayBuilder). */
public abstract class ArrayBuilder {
    public abstract int size();

    /**
     * Grows the storage to hold at least minCapacity elements.
     */
    public abstract void ensureCapacity(int minCapacity);

    public abstract Object toArray();
}
