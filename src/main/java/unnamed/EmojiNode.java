package unnamed;

/** Node of the emoji trie; data is null where no emoji ends. */
public final class EmojiNode {
    public final EmojiData data;

    public EmojiNode(EmojiData data) {
        this.data = data;
    }
}
