package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/** kotlinx CoroutineDispatcher: the context element that runs resumed coroutines. */
public abstract class BaseDispatcher implements ContextElement {
    public abstract void dispatch(CoroutineContext context, Runnable block);

    @Override
    public final ContextKey getKey() {
        // Kept under the interceptor key, so a context holds at most one dispatcher.
        return KotlinUnit.interceptorKey;
    }

    /** A view of this dispatcher that runs at most parallelism of its tasks at once (kotlinx's limiter does the counting). */
    public BaseDispatcher limitParallelism(int parallelism) {
        BaseDispatcher self = this;
        CoroutineDispatcher limited = new CoroutineDispatcher() {
            @Override
            public void dispatch(kotlin.coroutines.CoroutineContext context, Runnable block) {
                // Only the block is forwarded; the context given to either wrapper does not reach
                // this dispatcher.
                self.dispatch(EmptyContext.INSTANCE, block);
            }
        }.limitedParallelism(parallelism, null);
        // Each block goes to kotlinx's limiter, which queues it while parallelism tasks are
        // already running.
        return new BaseDispatcher() {
            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
                limited.dispatch(EmptyCoroutineContext.INSTANCE, block);
            }
        };
    }
}
