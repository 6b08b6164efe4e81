package unnamed;

/** Collection descriptor named as a Kotlin array for kind 0 and as an ArrayList otherwise. */
public final class ArrayDescriptor extends CollectionDescriptor {
    public final int kind;

    public ArrayDescriptor(SerialDescriptor descriptor, int kind) {
        super(descriptor);
        this.kind = kind;
    }

    @Override
    public final String typeName() {
        // Only kind 0 gives kotlin.Array; every other value, including negative ones, gives
        // ArrayList.
        switch (this.kind) {
            case 0:
                return "kotlin.Array";
            default:
                return "kotlin.collections.ArrayList";
        }
    }
}
