package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Every thread from this factory shares one name and gets the highest priority.
        Thread thread = new Thread(runnable, this.name);
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }
}
