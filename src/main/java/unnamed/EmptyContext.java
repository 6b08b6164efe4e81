package unnamed;

/** kotlin EmptyCoroutineContext: the context without elements. */
public final class EmptyContext implements r4 {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public ContextElement a(ContextKey key) {
        return null;
    }

    @Override
    public Object g(Object initial, BinaryFunction operation) {
        return initial;
    }

    @Override
    public r4 f(ContextKey key) {
        return this;
    }

    @Override
    public r4 h(r4 context) {
        return context;
    }
}
