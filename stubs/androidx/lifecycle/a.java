// Stand-in for androidx.lifecycle.LifecycleRegistry (obfuscated name a): keeps the events it is handed.
package androidx.lifecycle;

import java.util.ArrayList;

import unnamed.LifecycleEvent;
import unnamed.LifecycleSource;

public class a {
    public final ArrayList<LifecycleEvent> handled = new ArrayList<>();

    public a(LifecycleSource owner) {
    }

    /** handleLifecycleEvent. */
    public void d(LifecycleEvent event) {
        handled.add(event);
    }
}
