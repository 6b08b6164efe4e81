/*
 * Tests ReceiverCallback's two forms. Kind 0 forwards a broadcast to a single function. Kind 1
 * dispatches to the entries of a ReceiverRegistry whose context is still live, prunes destroyed
 * ones, and logs a receiver's exception instead of throwing. record appends "name:firstArg:action"
 * to calls, so the receivers reached can be compared as one sorted string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReceiverDispatchTest {
    final List<Object> calls = new ArrayList<>();

    BinaryFunction record(String name) {
        // A direct callback receives the context as a, but registry dispatch passes the action, as
        // the expected "app:play:play" shows.
        return (a, b) -> calls.add(name + ":" + a + ":" + ((Intent) b).getAction());
    }

    @Test
    public void callbacksForwardTheBroadcast() {
        Intent intent = new Intent("play");
        new ReceiverCallback(0, record("cb")).invoke(null, RuntimeEnvironment.getApplication(), intent);
        assertEquals("[cb:" + RuntimeEnvironment.getApplication() + ":play]", calls.toString());
    }

    @Test
    public void registryDispatchesToLiveReceivers() {
        ReceiverRegistry registry = new ReceiverRegistry();
        ActivityController<Activity> live = Robolectric.buildActivity(Activity.class).create();
        ActivityController<Activity> gone = Robolectric.buildActivity(Activity.class).create();
        ActivityController<Activity> finishing = Robolectric.buildActivity(Activity.class).create();
        registry.receivers.put("app", new PairHolder(RuntimeEnvironment.getApplication(), record("app")));
        registry.receivers.put("live", new PairHolder(live.get(), record("live")));
        registry.receivers.put("gone", new PairHolder(gone.get(), record("gone")));
        registry.receivers.put("wrapped", new PairHolder(new ContextWrapper(finishing.get()), record("wrapped")));
        gone.destroy();
        finishing.get().finish();
        ReceiverCallback callback = new ReceiverCallback(1, registry);
        // The intent with no action reaches no receiver: only the "play" calls are recorded.
        callback.invoke(null, null, new Intent());
        callback.invoke(null, null, new Intent("play"));
        calls.sort(null);
        // app and live receive; gone is destroyed and removed; the ContextWrapper around a
        // finishing activity is skipped but kept, leaving three entries.
        assertEquals("[app:play:play, live:play:play]", calls.toString());
        assertFalse(registry.receivers.containsKey("gone"));
        assertEquals(3, registry.receivers.size());

        // A failing receiver is logged, not thrown.
        registry.receivers.put("bad", new PairHolder(live.get(), (BinaryFunction) (a, b) -> {
            throw new IllegalStateException("boom");
        }));
        callback.invoke(null, null, new Intent("stop"));
        ShadowLog.LogItem last = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertTrue(last.msg.startsWith("Received action \"stop\" failed"));
    }
}
