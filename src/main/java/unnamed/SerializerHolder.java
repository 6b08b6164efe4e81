package unnamed;

public final class SerializerHolder {
    /**
     * Always returns the shared StringSerializer.INSTANCE, never a new serializer.
     */
    public final ElementDescriptorHolder serializer() {
        return StringSerializer.INSTANCE;
    }
}
