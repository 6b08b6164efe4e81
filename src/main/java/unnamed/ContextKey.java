package unnamed;

/** kotlin CoroutineContext.Key: a context finds its elements by the identity of their keys. */
public final class ContextKey {
    public final String name;

    public ContextKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
