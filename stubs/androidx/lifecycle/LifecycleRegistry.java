// Stand-in for androidx.lifecycle.LifecycleRegistry: keeps the events it is handed.
package androidx.lifecycle;

import java.util.ArrayList;

import unnamed.LifecycleEvent;
import unnamed.LifecycleSource;

public class LifecycleRegistry {
    public final ArrayList<LifecycleEvent> handled = new ArrayList<>();

    public LifecycleRegistry(LifecycleSource owner) {
    }

    /**
     * Only records the event; androidx also moves state and notifies observers.
     */
    public void handleLifecycleEvent(LifecycleEvent event) {
        handled.add(event);
    }
}
