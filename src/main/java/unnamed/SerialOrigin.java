package unnamed;

/** A generated serializer: the serializers of its elements and of its type parameters. */
public interface SerialOrigin {
    ElementDescriptorHolder[] childSerializers();

    /**
     * Empty by default, for serializers of types without type parameters.
     */
    default ElementDescriptorHolder[] typeParametersSerializers() {
        return new ElementDescriptorHolder[0];
    }
}
