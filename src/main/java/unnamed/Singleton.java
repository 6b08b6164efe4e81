package unnamed;

/** Created on the first Preconditions.singleton() call. */
public final class Singleton {
    public static final LazyValue holder = new LazyValue(Singleton::new);
}
