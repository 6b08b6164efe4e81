package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.concurrent.ConcurrentHashMap;

/** Receivers by key, each a PairHolder of its owner Context and a BinaryFunction(action, intent). */
public final class ReceiverRegistry {
    public final ConcurrentHashMap receivers = new ConcurrentHashMap();

    /** False while the activity behind the owner (unwrapping ContextWrappers) is finishing or destroyed. */
    public boolean isAlive(Context owner) {
        Context context = owner;
        // Stops at the first Activity or at a Context that is not a wrapper; an Activity is itself
        // a ContextWrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A Context with no Activity behind it always counts as alive.
        return !(context instanceof Activity) || !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }
}
