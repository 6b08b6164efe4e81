package unnamed;

/**
 * Fold steps over a context's elements: kind 0 joins them for toString, kind 1 adds one to the
 * accumulated context for CoroutineContext.plus, keeping the dispatcher last so that it is found first.
 */
public final class ContextFold implements BinaryFunction {
    public final int kind;

    public ContextFold(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object acc, Object item) {
        ContextElement element = (ContextElement) item;
        switch (kind) {
            case 0:
                String text = (String) acc;
                // Starting from "", the first element gives "a" and the next "a, b".
                return text.isEmpty() ? element.toString() : text + ", " + element;
            default:
                // The key is removed first, so the added element replaces any old element under
                // the same key.
                CoroutineContext removed = ((CoroutineContext) acc).minusKey(element.getKey());
                if (removed == EmptyContext.INSTANCE) {
                    // Only the added element is left, so no chain is needed.
                    return element;
                }
                ContextElement dispatcher = removed.get(KotlinUnit.interceptorKey);
                if (dispatcher == null) {
                    // Without a dispatcher the element simply goes at the outer end.
                    return new ChainedContext(removed, element);
                }
                CoroutineContext left = removed.minusKey(KotlinUnit.interceptorKey);
                // Example: acc [job, dispatcher] plus name gives [job, name, dispatcher].
                return new ChainedContext(left == EmptyContext.INSTANCE ? element : new ChainedContext(left, element), dispatcher);
        }
    }
}
