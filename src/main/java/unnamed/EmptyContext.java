package unnamed;

/** kotlin EmptyCoroutineContext: the context without elements. */
public final class EmptyContext implements CoroutineContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        // With no elements, the operation is never called.
        return initial;
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // The empty context is the identity of plus, so the other context is returned unchanged.
        return context;
    }
}
