package unnamed;

/** kotlin CoroutineContext: a set of elements, each found under its own key. */
public interface r4 {
    /** The element under key, or null. */
    ContextElement a(ContextKey key);

    /** Folds the elements from the oldest to the newest. */
    Object g(Object initial, BinaryFunction operation);

    /** This context without the element under key. */
    r4 f(ContextKey key);

    /** This context with the elements of context added; they replace the ones under the same keys. */
    default r4 h(r4 context) {
        return context == EmptyContext.INSTANCE ? this : (r4) context.g(this, new w3(1));
    }
}
