/*
 * Static holder of a singleton, a volatile enable flag, a copy-on-write listener set and a
 * MainHandler built with 0. The set lets listeners be added or removed while others iterate over a
 * snapshot.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {

    public static final ListenerRegistry INSTANCE;

    public static volatile boolean enabled;

    public static final CopyOnWriteArraySet listeners;

    public static final MainHandler mainHandler;

    static {
        INSTANCE = new ListenerRegistry();
        listeners = new CopyOnWriteArraySet<>();

        mainHandler = new MainHandler(0);
    }

}
