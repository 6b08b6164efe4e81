package unnamed;

/** The kind-1 object TextUtils keeps in textCleaner; nothing calls it. */
public final class TextCleaner {
    public TextCleaner(int kind) {
    }
}
