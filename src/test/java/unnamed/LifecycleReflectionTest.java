/*
 * Robolectric tests for lifecycle tracking, time-windowed and tagged holders, constructor matching
 * by reflection, and small value and array helpers.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.ActivityThread;
import android.os.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LifecycleReflectionTest {
    @Test
    public void onStartResumesOnceThenCancelsThePause() {
        ForegroundTracker tracker = new ForegroundTracker();
        tracker.onStart();
        tracker.onStart();
        // Two starts leave one ON_RESUME. Resetting the count and posting a pending pause sets up
        // the third start, which must remove the pause and add no second resume.
        tracker.createdCount = 0;
        tracker.handler = new Handler(Looper.getMainLooper());
        tracker.handler.postDelayed(tracker.delayedPause, 700);
        tracker.onStart();
        assertFalse(tracker.handler.hasCallbacks(tracker.delayedPause));
        assertEquals(List.of(LifecycleEvent.ON_RESUME), tracker.lifecycleRegistry.handled);
    }

    @Test
    public void taggedHolderRules() {
        TaggedHolder recent = new TaggedHolder(1);
        ArrayDequeImpl deque = (ArrayDequeImpl) recent.payload;
        deque.elements[0] = new TimedEntry(0);
        deque.elements[1] = new TimedEntry(15_000);
        deque.elements[2] = new TimedEntry(15_001);
        deque.size = 3;
        // With a cutoff of 45 000 the window reaches back to 15 000, and entries at or before that
        // point (0 and 15 000) are dropped, so 15 001 is first.
        recent.evictStale(45_000);
        assertEquals(15_001, ((TimedEntry) deque.removeFirst()).time);
        assertEquals(31_000, TaggedHolder.applyCappedOffset(1000, 0.5f, 10, true, 90_010));
        TaggedHolder session = new TaggedHolder(6, new SessionConfig());
        // After setSilent, new session states use SILENT mode.
        session.setSilent();
        assertEquals(LogMode.SILENT, session.newSessionState().config.mode);
        assertEquals("[class] placeholder_hook_class [throwable] java.lang.Error: x [instance] null", new TaggedHolder(5, new Error("x")).toString());
        assertEquals("<REMOVED_TASK>", Preconditions.removedTaskMarker.toString());
    }

    @Test
    public void reflectionAndValues() throws Exception {
        Object ctor = java.net.InetSocketAddress.class.getConstructor(String.class, int.class);
        // Against InetSocketAddress(String, int): a null argument passes at index 0, while a null
        // int or a Long where an int is expected does not.
        assertEquals(false, new ConstructorMatcher(new Object[1], 0).matches(ctor));
        assertEquals(true, new ConstructorMatcher(new Object[]{null, 3}, 1).matches(ctor));
        assertEquals(false, new ConstructorMatcher(new Object[]{"a", null}, 1).matches(ctor));
        assertEquals(false, new ConstructorMatcher(new Object[]{"a", 3L}, 1).matches(ctor));
        // Classes print with their toString, null prints as null, and TypeNameFormatter prints as
        // VagueType.
        assertEquals("[class java.lang.String, null, VagueType]", TypeNameFormatter.describe(Arrays.asList(String.class, null, TypeNameFormatter.class)));
        assertSame(ActivityThread.currentActivityThread(), ReflectionCache.lazyDelegate.getValue());
        assertTrue(Preconditions.forOrientation(null, 1) instanceof LayoutHelper);
        assertThrows(IllegalArgumentException.class, () -> Preconditions.forOrientation(null, 2));
        assertSame(Preconditions.singleton(), Preconditions.singleton());
        Object[] items = {1, 2, 3, 4};
        // The end index is exclusive, so only indexes 1 and 2 are cleared.
        Preconditions.clearRange(items, 1, 3);
        assertEquals(Arrays.asList(1, null, null, 4), Arrays.asList(items));
        assertNotEquals(new BridgeTrack("id", null, "a", 9, 1), new BridgeTrack("id", null, "a", 9, 2));
        // Fields are combined by multiplying by 31, and false contributes Boolean's hash 1237.
        assertEquals(("t".hashCode() * 31 + 2) * 31 + 1237, new Truncated("t", 2, false).hashCode());
    }
}
