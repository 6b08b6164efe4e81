/*
 * Writes strings as quoted JSON literals and reads them back, through the encoder's encodeString
 * and the decoder's decodeString.
 */
package unnamed;

/** kotlinx StringSerializer; SerializerHolder hands out this one instance. */
public final class StringSerializer implements ElementDescriptorHolder {
    public static final StringSerializer INSTANCE = new StringSerializer();
    /**
     * One shared descriptor, named kotlin.String with STRING kind, returned by each getDescriptor
     * call.
     */
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.String", PrimitiveKinds.STRING);

    @Override
    public final void serialize(StreamingJsonEncoder encoder, Object value) {
        encoder.encodeString((String) value);
    }

    @Override
    public final Object deserialize(StreamingJsonDecoder decoder) {
        return decoder.decodeString();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
