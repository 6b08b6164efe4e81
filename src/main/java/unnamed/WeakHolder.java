/*
 * Holds an object through a weak reference; get returns it, or null once collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakHolder {
    public final WeakReference ref;

    public WeakHolder(Object value) {
        this.ref = new WeakReference(value);
    }

    public final Object get() {
        return this.ref.get();
    }
}
