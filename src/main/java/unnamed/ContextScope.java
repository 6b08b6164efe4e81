package unnamed;

/** kotlinx ContextScope: a scope over a fixed context. */
public final class ContextScope implements TaskScope {
    public final CoroutineContext context;

    public ContextScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCallerContext() {
        return context;
    }
}
