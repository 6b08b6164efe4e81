package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/** Serializer of a typed object array (kotlin.Array), built through an ArrayList. */
public final class ArraySerializer extends m3 {
    public final Class elementClass;
    public final ArrayDescriptor descriptor;

    public ArraySerializer(Class elementClass, ElementDescriptorHolder elementSerializer) {
        super(elementSerializer);
        this.elementClass = elementClass;
        this.descriptor = new ArrayDescriptor(elementSerializer.getDescriptor(), 0);
    }

    @Override
    public final SerialDescriptor d() {
        return this.descriptor;
    }

    @Override
    public final Object e() {
        return new ArrayList();
    }

    @Override
    public final int f(Object builder) {
        return ((ArrayList) builder).size();
    }

    @Override
    public final int h(Object collection) {
        return ((Object[]) collection).length;
    }

    @Override
    public final Iterator g(Object collection) {
        return Arrays.asList((Object[]) collection).iterator();
    }

    @Override
    public final Object k(Object collection) {
        return new ArrayList(Arrays.asList((Object[]) collection));
    }

    @Override
    public final Object l(Object builder) {
        ArrayList list = (ArrayList) builder;
        return list.toArray((Object[]) Array.newInstance(this.elementClass, list.size()));
    }

    @Override
    public final void m(int index, Object builder, Object element) {
        ((ArrayList) builder).add(index, element);
    }
}
