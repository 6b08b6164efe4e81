/*
 * Tests the loop that copies the player's position into LyricDisplay through RemotePlayer. It
 * checks that the hook-driven path reaches the display, that only one sync job runs at a time,
 * that negative positions reach the display as 0, and that a connection not answered within four
 * seconds is dropped. await polls because the job runs on another thread. VirtualTime gives the
 * timeout test a clock that only moves when advanceTo is called.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.pm.ApplicationInfo;

import com.android.systemui.LyricDisplay;
import com.apple.android.music.playback.player.ExoMediaPlayer;

import dalvik.system.PathClassLoader;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.util.*;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.*;
import kotlinx.coroutines.Delay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PositionSyncTest {
    /**
     * A new display per test; its memory is the buffer RemotePlayer writes positions into once
     * connected.
     */
    private final LyricDisplay display = new LyricDisplay();

    // Statics outlive a test in the sandbox: no sync loop may run on.
    @Before
    @After
    public void stopSync() throws InterruptedException {
        // Clearing initialized is what ends an active loop, and waiting for the job to finish
        // keeps a loop from one test from writing into the next.
        LyricDisplay.running.clear();
        MusicHookModule.initialized = false;
        await(() -> MusicHookModule.job == null || !MusicHookModule.job.isActive());
    }

    @Test
    public void playerPositionReachesTheDisplay() throws Exception {
        LyricDisplay.running.add(display);
        HookRegistry.seenKeys.clear();
        XC_LoadPackage.LoadPackageParam load = new XC_LoadPackage.LoadPackageParam();
        load.packageName = load.processName = DexKitQuery.PLAYER_PACKAGE;
        load.classLoader = new PathClassLoader("", getClass().getClassLoader());
        load.appInfo = new ApplicationInfo();
        new HookStart().handleLoadPackage(load);
        ExoMediaPlayer player = new ExoMediaPlayer(1234);
        // The constructor hook alone starts the job, so 1234 appears without any seek; the seek
        // then shows later positions also arrive.
        await(() -> display.position() == 1234);
        player.seekToPosition(98765);
        await(() -> display.position() == 98765);
        assertEquals(PositionUpdateMode.Manually, MusicHookModule.remotePlayer.session.playback.mode);
    }

    @Test
    public void oneJobAtATimeClampsAndStops() throws Exception {
        LyricDisplay.running.add(display);
        RemotePlayer remote = new RemotePlayer();
        remote.connect((CoroutineScope) MusicHookModule.lazyProvider.getValue());
        AtomicLong position = new AtomicLong(-250);
        MusicHookModule.remotePlayer = remote;
        // The loop reads the position by invoking cachedMethod on cachedTarget, so AtomicLong.get
        // serves as a position source the test can change.
        MusicHookModule.cachedTarget = position;
        MusicHookModule.cachedMethod = AtomicLong.class.getMethod("get");
        MusicHookModule.initialized = true;
        // Seeding 77 means a later 0 proves the loop wrote a clamped value, not that the memory
        // was untouched.
        display.memory.putLong(0, 77);
        MusicHookModule.launchJob();
        LaunchedJob first = MusicHookModule.job;
        await(() -> display.position() == 0);
        // The remote playback keeps the raw -250; only the value in the display is clamped to 0.
        assertEquals(-250, remote.session.playback.position);
        MusicHookModule.launchJob();
        // launchJob while a job is active keeps that job instead of starting another.
        assertSame(first, MusicHookModule.job);
        first.cancel((CancellationException) null);
        await(first::isCompleted);
        position.set(500);
        // After cancel, 500 must not reach the display; the sleep gives any leftover loop time to
        // write if one were still running.
        Thread.sleep(100);
        assertEquals(0, display.position());
        MusicHookModule.launchJob();
        LaunchedJob second = MusicHookModule.job;
        assertNotSame(first, second);
        await(() -> display.position() == 500);
        // Clearing initialized ends the second loop without a cancel.
        MusicHookModule.initialized = false;
        await(second::isCompleted);
    }

    @Test
    public void connectGivesUpAfterFourSecondsUnlessAnswered() {
        VirtualTime time = new VirtualTime();
        RemotePlayer late = new RemotePlayer();
        RemotePlayer onTime = new RemotePlayer();
        var scope = CoroutineScopeKt.CoroutineScope(time);
        late.connect(scope);
        onTime.connect(scope);
        // At 3999 both are still connecting; onTime is answered before 4000 and becomes CONNECTED
        // with one listener and the display's memory as its buffer, while late times out at 4000,
        // drops its listeners and ignores a later answer without creating a session.
        time.advanceTo(3999);
        assertEquals(ConnectionState.CONNECTING, late.connection.state);
        onTime.manager.onConnected(display.memory);
        time.advanceTo(4000);
        assertEquals(ConnectionState.CONNECTED, onTime.connection.state);
        assertEquals(1, onTime.manager.listeners.size());
        assertSame(display.memory, onTime.session.playback.buffer.buffer);
        assertEquals(ConnectionState.DISCONNECTED, late.connection.state);
        assertTrue(late.manager.listeners.isEmpty());
        late.manager.onConnected(display.memory);
        assertNull(late.session);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 tries 10 ms apart, about two seconds; the final assertTrue reports the failure
        // if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(condition.getAsBoolean());
    }

    // A delay ends when advanceTo reaches it: the 4 s timeout takes no real time.
    private static final class VirtualTime extends CoroutineDispatcher implements Delay {
        record Timed(long at, Runnable task) {
        }

        /**
         * Virtual time in milliseconds, moved only by advanceTo.
         */
        long now;
        final ArrayDeque<Runnable> ready = new ArrayDeque<>();
        /**
         * Pending delays ordered by due time, earliest first.
         */
        final PriorityQueue<Timed> timed = new PriorityQueue<>(Comparator.comparingLong(Timed::at));

        public void dispatch(CoroutineContext context, Runnable block) {
            ready.add(block);
        }

        public void scheduleResumeAfterDelay(long millis, CancellableContinuation<? super Unit> cont) {
            // The resume is only queued at now + millis, so no real time passes until advanceTo
            // reaches it.
            timed.add(new Timed(now + millis, () -> cont.resumeWith(Unit.INSTANCE)));
        }

        public Object delay(long millis, Continuation<? super Unit> cont) {
            return Delay.DefaultImpls.delay(this, millis, cont);
        }

        public DisposableHandle invokeOnTimeout(long millis, Runnable block, CoroutineContext context) {
            return Delay.DefaultImpls.invokeOnTimeout(this, millis, block, context);
        }

        void advanceTo(long target) {
            // Ready tasks are drained first, because a task run at its due time may dispatch more
            // work; each timed task sets now to its due time before running, so a delay it starts
            // is measured from there; the loop stops at the first task due after target, e.g. a
            // 4000 ms timeout waits through advanceTo(3999) and runs at advanceTo(4000).
            while (true) {
                while (!ready.isEmpty()) ready.poll().run();
                if (timed.isEmpty() || timed.peek().at > target) break;
                Timed next = timed.poll();
                now = next.at;
                next.task.run();
            }
            now = target;
        }
    }
}
