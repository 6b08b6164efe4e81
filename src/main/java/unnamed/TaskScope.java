package unnamed;

/** kotlinx CoroutineScope of this package's own coroutines (the module's kotlinx scope is CoroutineScope). */
public interface TaskScope {
    /**
     * The context this scope's coroutines run in.
     */
    CoroutineContext getCallerContext();
}
