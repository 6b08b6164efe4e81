/*
 * Defines how a collection is serialized through a builder. insert fills a fresh builder from
 * builder(), and toResult turns it into the collection. collectionSize and collectionIterator read
 * an existing collection. The constructor ignores its element serializer argument.
 */
package unnamed;

import java.util.Iterator;

/** kotlinx AbstractCollectionSerializer: reads and writes a collection through a builder. */
public abstract class AbstractCollectionSerializer {
    public AbstractCollectionSerializer(ElementDescriptorHolder elementSerializer) {
    }

    public abstract SerialDescriptor getDescriptor();

    public abstract Object builder();

    public abstract int builderSize(Object builder);

    public abstract int collectionSize(Object collection);

    public abstract Iterator collectionIterator(Object collection);

    public abstract Object toBuilder(Object collection);

    public abstract Object toResult(Object builder);

    public abstract void insert(int index, Object builder, Object element);
}
