/*
 * Serializes lists with an ArrayList as both the build buffer and the finished result, described
 * as an array of the holder's element descriptor. Encoding reads size and iteration from any
 * Collection. Decoding creates an empty builder, inserts values at given indexes and hands back
 * the same list object as the result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

/**
 * Stores elements in an ArrayList. The element descriptor from holder.getDescriptor() must not be null.
 */
public final class ListTypeAdapter extends AbstractCollectionSerializer {
    public final ArrayDescriptor arrayDesc;

    public ListTypeAdapter(ElementDescriptorHolder holder) {
        super(holder);
        // requireNonNull throws NullPointerException during construction when the holder returns
        // no descriptor.
        this.arrayDesc = new ArrayDescriptor(Objects.requireNonNull(holder.getDescriptor()), 1);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.arrayDesc;
    }

    @Override
    public final Object builder() {
        return new ArrayList<>();
    }

    @Override
    public final int builderSize(Object collection) {
        // builderSize needs an ArrayList, while collectionSize and collectionIterator accept any
        // Collection.
        return ((ArrayList<?>) collection).size();
    }

    @Override
    public final int collectionSize(Object collection) {
        return ((Collection<?>) collection).size();
    }

    @Override
    public final Iterator collectionIterator(Object iterable) {
        return ((Collection<?>) iterable).iterator();
    }

    @Override
    public final Object toBuilder(Object element) {
        throw null;
    }

    @Override
    public final Object toResult(Object collection) {
        // No copy is made: the builder list itself becomes the result.
        return (ArrayList<Object>) collection;
    }

    /**
     * ArrayList.add shifts later elements right and throws IndexOutOfBoundsException when the
     * index exceeds the current size.
     */
    @Override
    public final void insert(int index, Object collection, Object value) {
        ((ArrayList<Object>) collection).add(index, value);
    }
}
