package unnamed;

/** Kind 2 (the only one built): a side sheet's callback for its holder. */
public final class TaggedCallback {
    public final int kind;
    public final TaggedHolder holder;

    public TaggedCallback(int kind, TaggedHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }
}
