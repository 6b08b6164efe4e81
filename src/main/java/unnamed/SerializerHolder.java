package unnamed;

public final class SerializerHolder {
    /**
     * Always returns the shared ModelSerializer.INSTANCE, never a new serializer.
     */
    public final ElementDescriptorHolder serializer() {
        return ModelSerializer.INSTANCE;
    }
}
