package unnamed;

import android.content.pm.ProviderInfo;
import android.util.LruCache;

/** Font providers already resolved, keyed by authority and package. */
public final class ProviderCache extends LruCache<String, ProviderInfo> {
    /**
     * maxSize counts entries, since sizeOf is not overridden.
     */
    public ProviderCache(int maxSize) {
        super(maxSize);
    }
}
