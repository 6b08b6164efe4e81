/*
 * Growable int buffer in which count marks how many slots of values are in use.
 */
package unnamed;

import java.util.Arrays;

public final class IntList extends ArrayBuilder {

    public int count;
    public int[] values;

    @Override
    public final int size() {
        return count;
    }

    /**
     * Grows to at least double the old length. Example: length 4 asked for 5 becomes 8; asked for
     * 10 it becomes 10.
     */
    @Override
    public final void ensureCapacity(int minCapacity) {
        if (values.length < minCapacity) {
            int oldCapacity = values.length;
            int newCapacity = oldCapacity * 2;
            if (minCapacity < newCapacity) {
                minCapacity = newCapacity;
            }
            values = Arrays.copyOf(values, minCapacity);
        }
    }

    @Override
    public final Object toArray() {
        // Returns a copy trimmed to the first count values.
        return Arrays.copyOf(values, count);
    }
}
