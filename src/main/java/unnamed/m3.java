package unnamed;

import java.util.Iterator;

/**
 * A collection serializer over a builder: d descriptor, e new builder, f builder size, h collection
 * size, g collection iterator, k collection to builder, l builder to result, m insert into builder.
 */
public abstract class m3 {
    public m3(ElementDescriptorHolder elementSerializer) {
    }

    public abstract SerialDescriptor d();

    public abstract Object e();

    public abstract int f(Object builder);

    public abstract int h(Object collection);

    public abstract Iterator g(Object collection);

    public abstract Object k(Object collection);

    public abstract Object l(Object builder);

    public abstract void m(int index, Object builder, Object element);
}
