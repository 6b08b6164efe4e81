package unnamed;

/** A serializer: its descriptor, and how a value is written to an encoder and read back. */
public interface ElementDescriptorHolder {
    SerialDescriptor getDescriptor();

    void serialize(q5 encoder, Object value);

    Object deserialize(zj decoder);
}
