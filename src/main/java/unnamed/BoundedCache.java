package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** LinkedHashMap that drops its eldest entry once it holds more than maxSize entries (kind 2: the throttle cache). */
public final class BoundedCache extends LinkedHashMap<Object, Object> {
    public final int maxSize;

    public BoundedCache(int maxSize, float loadFactor, boolean accessOrder, int kind) {
        // With accessOrder true the eldest entry is the least recently read or written; with false
        // it is the first inserted.
        super(maxSize, loadFactor, accessOrder);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        // Checked after each insert, so one entry goes per put: with maxSize 2, a third key drops
        // the eldest.
        return size() > maxSize;
    }
}
