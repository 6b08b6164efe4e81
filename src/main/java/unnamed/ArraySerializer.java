/*
 * Serializes a typed Object array by collecting elements in an ArrayList. builder, insert and
 * toResult assemble a new array, while collectionSize, collectionIterator and toBuilder read an
 * existing one. The descriptor wraps the element serializer's descriptor.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/** Serializer of a typed object array (kotlin.Array), built through an ArrayList. */
public final class ArraySerializer extends AbstractCollectionSerializer {
    public final Class elementClass;
    public final ArrayDescriptor descriptor;

    public ArraySerializer(Class elementClass, ElementDescriptorHolder elementSerializer) {
        super(elementSerializer);
        this.elementClass = elementClass;
        // The element descriptor is read once here, so getDescriptor returns the same
        // ArrayDescriptor on every call.
        this.descriptor = new ArrayDescriptor(elementSerializer.getDescriptor(), 0);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object builder() {
        return new ArrayList();
    }

    @Override
    public final int builderSize(Object builder) {
        return ((ArrayList) builder).size();
    }

    @Override
    public final int collectionSize(Object collection) {
        return ((Object[]) collection).length;
    }

    @Override
    public final Iterator collectionIterator(Object collection) {
        // Arrays.asList is a view over the array itself, so the iterator walks the original
        // elements in order.
        return Arrays.asList((Object[]) collection).iterator();
    }

    @Override
    public final Object toBuilder(Object collection) {
        return new ArrayList(Arrays.asList((Object[]) collection));
    }

    /**
     * Array.newInstance gives the result the runtime element type, so a String element class
     * yields String[] rather than Object[]; sizing it to the list lets toArray fill it in place.
     */
    @Override
    public final Object toResult(Object builder) {
        ArrayList list = (ArrayList) builder;
        return list.toArray((Object[]) Array.newInstance(this.elementClass, list.size()));
    }

    /**
     * ArrayList.add shifts later elements right, and an index above the current size throws
     * IndexOutOfBoundsException.
     */
    @Override
    public final void insert(int index, Object builder, Object element) {
        ((ArrayList) builder).add(index, element);
    }
}
