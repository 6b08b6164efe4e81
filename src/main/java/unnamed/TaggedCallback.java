package unnamed;

/** Kind 2 (the only one built): a side sheet's callback for its holder. */
public final class TaggedCallback {
    public TaggedCallback(int kind, TaggedHolder holder) {
    }
}
