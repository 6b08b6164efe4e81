package unnamed;

/** kotlinx EventLoopImplPlatform: an event loop bound to one thread. */
public abstract class ThreadContextBase {
    public abstract Thread getThread();
}
