/*
 * Event loop platform bound to a fixed thread, given at construction and returned by getThread.
 */
package unnamed;

public final class ThreadContext extends EventLoopImplPlatform {

    public final Thread thread;

    public ThreadContext(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
