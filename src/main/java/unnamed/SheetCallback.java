package unnamed;

/** A bottom sheet's callback for its holder. */
public final class SheetCallback {
    public SheetCallback(TaggedHolder holder) {
    }
}
