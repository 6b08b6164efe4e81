package unnamed;

/** kotlinx EventLoopImplPlatform: an event loop bound to one thread. */
public abstract class EventLoopImplPlatform {
    public abstract Thread getThread();
}
