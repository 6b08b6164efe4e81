package unnamed;

/** JSON encoder writing through a TextComposer: encodeInt encodes an int, encodeSerializableValue a value with its serializer. */
public final class StreamingJsonEncoder {
    public final TextComposer composer;

    public StreamingJsonEncoder(TextComposer composer, JsonFormat format, EncodingMode mode, StreamingJsonEncoder[] modeReuseCache) {
        this.composer = composer;
        // Stores itself in its mode's cache slot, replacing any earlier encoder there.
        modeReuseCache[mode.ordinal()] = this;
    }

    public final void encodeInt(int value) {
        this.composer.print(Integer.toString(value));
    }

    public final void encodeString(String value) {
        this.composer.printQuoted(value);
    }

    public final void encodeSerializableValue(ElementDescriptorHolder serializer, Object value) {
        // The serializer drives the encoding and calls back into this encoder.
        serializer.serialize(this, value);
    }
}
