package unnamed;

/** The default kind the font code reads (and leaves unused) on Android 12 and later. */
public final class CheckProvider {
    public static final Checks DEFAULT = new Checks();
}
