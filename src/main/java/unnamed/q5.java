package unnamed;

/** JSON encoder writing through a TextComposer: e encodes an int, l a value with its serializer. */
public final class q5 {
    public final TextComposer composer;

    public q5(TextComposer composer, JsonFormat format, EncodingMode mode, q5[] modeReuseCache) {
        this.composer = composer;
        modeReuseCache[mode.ordinal()] = this;
    }

    public final void e(int value) {
        this.composer.print(Integer.toString(value));
    }

    public final void encodeString(String value) {
        this.composer.printQuoted(value);
    }

    public final void l(ElementDescriptorHolder serializer, Object value) {
        serializer.serialize(this, value);
    }
}
