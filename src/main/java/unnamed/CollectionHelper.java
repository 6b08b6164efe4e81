/*
 * Copies every element of an Iterable into a collection, using one addAll call when the source is
 * itself a Collection and single adds otherwise.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public abstract class CollectionHelper extends CollectionsBase {
    public static void copyInto(Iterable iterable, AbstractCollection abstractCollection) {
        // getClass throws NullPointerException for a null source before anything is added.
        iterable.getClass();
        if (iterable instanceof Collection) {
            abstractCollection.addAll((Collection) iterable);
            return;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            abstractCollection.add(it.next());
        }
    }
}
