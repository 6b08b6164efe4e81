/*
 * Singleton dispatcher that sends every task to the shared default scheduler, ignoring the
 * coroutine context.
 */
package unnamed;

public final class IoDispatcher extends BaseDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        DefaultScheduler.INSTANCE.scheduler.dispatch(runnable, true);
    }

    @Override
    public final BaseDispatcher limitParallelism(int i) {
        kotlinx.coroutines.internal.LimitedDispatcherKt.checkParallelism(i);
        // A limit at or above the scheduler's maximum pool size cannot narrow anything, so this
        // same dispatcher is returned.
        if (i >= kotlinx.coroutines.scheduling.TasksKt.MAX_POOL_SIZE) {
            return this;
        }
        return super.limitParallelism(i);
    }

    public final String toString() {
        return "Dispatchers.IO";
    }
}
