package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

/** kotlinx DefaultScheduler: its scheduler is the worker pool that kotlinx's Dispatchers.Default and IO share. */
public final class DefaultScheduler {
    public static final DefaultScheduler INSTANCE = new DefaultScheduler();
    public final Scheduler scheduler = new Scheduler();

    /**
     * Tasks go to kotlinx's shared Default or IO dispatcher, with an empty context.
     */
    public static final class Scheduler {
        /** Blocking tasks go through the pool's IO side, which lets more of them run at once. */
        public void dispatch(Runnable task, boolean blocking) {
            (blocking ? Dispatchers.getIO() : Dispatchers.getDefault()).dispatch(EmptyCoroutineContext.INSTANCE, task);
        }
    }
}
