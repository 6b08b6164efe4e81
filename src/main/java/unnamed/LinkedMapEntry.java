/*
 * Read-only map entry with prev and next links, so its owner can chain entries into a doubly
 * linked list. Keys compare with equals but values by reference, and setValue always throws.
 */
package unnamed;

import java.util.Map;

public final class LinkedMapEntry<EntryKey, EntryValue> implements Map.Entry {

    public final EntryKey key;

    public final EntryValue value;

    /**
     * Set by whoever owns the list; this class never reads or writes them.
     */
    public LinkedMapEntry prev;
    public LinkedMapEntry next;

    public LinkedMapEntry(EntryKey key, EntryValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof LinkedMapEntry)) {
            return false;
        } else {
            LinkedMapEntry that = (LinkedMapEntry) obj;
            // Values must be the same object, not just equal; equal entries still hash alike
            // because an identical value has the same hashCode.
            return this.key.equals(that.key) && this.value == that.value;
        }
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // Both key and value must be non-null here.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
