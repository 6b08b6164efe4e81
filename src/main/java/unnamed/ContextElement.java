package unnamed;

public interface ContextElement extends r4 {
    /**
     * Key that identifies this element within its context.
     */
    ContextKey getKey();

    @Override
    default ContextElement a(ContextKey key) {
        return getKey() == key ? this : null;
    }

    @Override
    default Object g(Object initial, BinaryFunction operation) {
        return operation.apply(initial, this);
    }

    @Override
    default r4 f(ContextKey key) {
        return getKey() == key ? EmptyContext.INSTANCE : this;
    }
}
