package unnamed;

/** A serializer: its descriptor, and how a value is written to an encoder and read back. */
public interface ElementDescriptorHolder {
    SerialDescriptor getDescriptor();

    void serialize(StreamingJsonEncoder encoder, Object value);

    /**
     * Must read back exactly what serialize wrote for the same descriptor.
     */
    Object deserialize(StreamingJsonDecoder decoder);
}
