package unnamed;

/** kotlinx ExecutorCoroutineDispatcher: a dispatcher backed by an executor. */
public abstract class DispatcherBase extends BaseDispatcher {
    /**
     * A single key shared by every executor-backed dispatcher.
     */
    public static final ContextKey KEY = new ContextKey();
}
