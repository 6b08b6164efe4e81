package unnamed;

/** kotlin CoroutineContext: a set of elements, each found under its own key. */
public interface CoroutineContext {
    /** The element under key, or null. */
    ContextElement get(ContextKey key);

    /** Folds the elements from the oldest to the newest. */
    Object fold(Object initial, BinaryFunction operation);

    /** This context without the element under key. */
    CoroutineContext minusKey(ContextKey key);

    /** This context with the elements of context added; they replace the ones under the same keys. */
    default CoroutineContext plus(CoroutineContext context) {
        // Adding the empty context returns this unchanged; otherwise the argument's elements are
        // folded onto this context one by one.
        return context == EmptyContext.INSTANCE ? this : (CoroutineContext) context.fold(this, new ContextFold(1));
    }
}
