package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

/**
 * Stores elements in an ArrayList. The element descriptor from holder.getDescriptor() must not be null.
 */
public final class ListTypeAdapter extends m3 {
    public final ArrayDescriptor arrayDesc;

    public ListTypeAdapter(ElementDescriptorHolder holder) {
        super(holder);
        this.arrayDesc = new ArrayDescriptor(Objects.requireNonNull(holder.getDescriptor()), 1);
    }

    @Override
    public final SerialDescriptor d() {
        return this.arrayDesc;
    }

    @Override
    public final Object e() {
        return new ArrayList<>();
    }

    @Override
    public final int f(Object collection) {
        // f needs an ArrayList, while h and g accept any Collection.
        ArrayList<?> list = (ArrayList<?>) collection;
        return list.size();
    }

    @Override
    public final int h(Object collection) {
        Collection<?> col = (Collection<?>) collection;
        return col.size();
    }

    @Override
    public final Iterator g(Object iterable) {
        Collection<?> coll = (Collection<?>) iterable;
        return coll.iterator();
    }

    @Override
    public final Object k(Object element) {
        throw null;
    }

    @Override
    public final Object l(Object collection) {
        // Returns the same list, not a copy.
        ArrayList<Object> tmp = (ArrayList<Object>) collection;
        return tmp;
    }

    @Override
    public final void m(int index, Object collection, Object value) {
        ArrayList<Object> tmp = (ArrayList<Object>) collection;
        // Inserts and shifts later elements. Index must be 0 to size, or ArrayList throws
        // IndexOutOfBoundsException.
        tmp.add(index, value);
    }
}
