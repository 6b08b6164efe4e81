package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Created on the first Preconditions.singleton() call. */
public final class Singleton {
    /**
     * LazyKt.lazy is synchronized by default, so concurrent first calls still create one instance.
     */
    public static final Lazy holder = LazyKt.lazy(Singleton::new);
}
