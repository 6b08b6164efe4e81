package unnamed;

/** A parameter type that must match exactly. */
public final class TypeDescriptor {
    public final Class type;

    public TypeDescriptor(Class type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Class.getName form, e.g. int or java.lang.String.
        return type.getName();
    }
}
