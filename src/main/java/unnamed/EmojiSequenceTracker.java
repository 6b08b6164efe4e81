/*
 * Holds the position of a walk through a tree of emoji nodes, starting and resetting at the root
 * with state 1 and zero length. isEmojiSequence reads a flag from the current node's table and,
 * when that flag is absent or zero, falls back to whether the pending variation selector is the
 * emoji one.
 */
package unnamed;

public final class EmojiSequenceTracker {
    public final EmojiNode root;
    public EmojiNode current;
    public int state;
    public EmojiNode lastNode;
    public int pendingVariation;
    public int sequenceLength;

    public EmojiSequenceTracker(EmojiNode root) {
        this.root = root;
        this.state = 1;
        this.current = root;
    }

    public final void reset() {
        this.state = 1;
        this.current = this.root;
        this.sequenceLength = 0;
    }

    public final boolean isEmojiSequence() {
        Table table = this.current.data.table();
        int offset = table.offset(6);
        // table.offset(6) yields 0 when the field is absent from the node's table, so only a
        // present, non-zero byte counts.
        if (offset != 0 && table.buffer.get(offset + table.base) != 0) {
            return true;
        }
        // 0xFE0F is the emoji presentation variation selector
        return this.pendingVariation == 65039;
    }
}
