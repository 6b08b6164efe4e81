package unnamed;

/** A bottom sheet's callback for its holder. */
public final class SheetCallback {
    public final TaggedHolder holder;

    public SheetCallback(TaggedHolder holder) {
        this.holder = holder;
    }
}
