/*
 * Sends an intent as a broadcast from the given context, with null receiver permission and
 * options.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class BroadcastSender {
    public static void broadcast(Context context, Intent intent) {
        context.sendBroadcast(intent, null, null);
    }
}
