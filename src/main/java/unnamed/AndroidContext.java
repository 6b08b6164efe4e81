package unnamed;

import android.app.ActivityThread;
import android.content.Context;

import java.util.LinkedHashMap;

public final class AndroidContext {
    /** HookRegistryState per package-scoped hooker, keyed by the hooker's toString(). */
    public static final LinkedHashMap modules = new LinkedHashMap();

    /** The process's Application, or null before the app has one. */
    public static Context appContext() {
        // Read again on each call, so a later call can see an Application that an earlier call did
        // not.
        return ActivityThread.currentApplication();
    }
}
