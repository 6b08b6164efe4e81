/*
 * Coroutine context made of one element: get and minusKey match the key by identity, returning
 * this element, null or EmptyContext, and fold applies the operation once to the initial value and
 * this element.
 */
package unnamed;

public interface ContextElement extends CoroutineContext {
    ContextKey getKey();

    @Override
    default ContextElement get(ContextKey key) {
        return getKey() == key ? this : null;
    }

    @Override
    default Object fold(Object initial, BinaryFunction operation) {
        return operation.apply(initial, this);
    }

    @Override
    default CoroutineContext minusKey(ContextKey key) {
        return getKey() == key ? EmptyContext.INSTANCE : this;
    }
}
