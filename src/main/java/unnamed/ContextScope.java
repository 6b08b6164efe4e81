package unnamed;

/** kotlinx ContextScope: a scope over a fixed context. */
public final class ContextScope implements TaskScope {
    public final r4 context;

    public ContextScope(r4 context) {
        this.context = context;
    }

    @Override
    public r4 getCallerContext() {
        return context;
    }
}
