/*
 * Drives the module's start-up through HookStart.handleLoadPackage and checks what follows. Hooks
 * land in XposedBridge.hooks for the player's classes. The hooked player, controller, metadata and
 * lyrics calls then update RemotePlayer playback and send SystemUI broadcasts. reset clears every
 * static registry before each test, because HookRegistry, MusicHookModule, ModuleContext,
 * AndroidContext and XposedBridge keep state across tests in one class loader. hooksOn counts
 * hooks per declaring class, and metadata pushes a MediaMetadata through
 * MediaMetadataCompat.fromMediaMetadata, where the module's hook sees it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.MediaMetadata;
import android.support.v4.media.MediaMetadataCompat;

import com.android.systemui.LyricDisplay;
import com.apple.android.music.playback.controller.LocalMediaPlayerController;
import com.apple.android.music.playback.player.ExoMediaPlayer;
import com.apple.android.music.player.LyricsLine;
import com.apple.android.music.player.LyricsPlaybackHandler;
import com.apple.android.music.player.LyricsWord;
import com.apple.android.music.player.M;
import com.apple.android.music.player.N;

import dalvik.system.PathClassLoader;

import de.robv.android.xposed.IXposedHookZygoteInit;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModuleStartTest {
    private static final String PLAYER = "com.apple.android.music";
    /**
     * An empty-path PathClassLoader that delegates to the test's loader, so app classes resolve
     * from the test classpath while tests can still check by identity that this loader is the one
     * handed on.
     */
    private ClassLoader appLoader;

    @Before
    public void reset() {
        // Any flag or map left set here would make the next test's load look already done and skip
        // hooking.
        HookRegistry.enabled = false;
        HookRegistry.bootstrapped = false;
        HookRegistry.hookState = null;
        HookRegistry.packageStates.clear();
        HookRegistry.seenKeys.clear();
        HookRegistry.registeredPackages.clear();
        XposedBridge.hooks.clear();
        AndroidContext.modules.clear();
        ModuleContext.INSTANCE.loadedPackages.clear();
        Logger.entries.clear();
        MusicHookModule.initialized = false;
        MusicHookModule.remotePlayer = null;
        MusicHookModule.dexKitBridge = null;
        ModuleContext.moduleClassLoader = null;
        LyricDisplay.running.clear();
        // Each test starts with exactly one LyricDisplay registered as running.
        LyricDisplay.running.add(new LyricDisplay());
        appLoader = new PathClassLoader("", getClass().getClassLoader());
    }

    private XC_LoadPackage.LoadPackageParam param(String packageName) {
        XC_LoadPackage.LoadPackageParam param = new XC_LoadPackage.LoadPackageParam();
        param.packageName = packageName;
        param.processName = packageName;
        param.classLoader = appLoader;
        param.appInfo = new ApplicationInfo();
        // The stand-in app's classes stand in for its APK.
        param.appInfo.sourceDir = "target/classes";
        return param;
    }

    private void load(String packageName) {
        new HookStart().handleLoadPackage(param(packageName));
    }

    /**
     * Sums hook callbacks over every member declared by owner, so each constructor and each
     * overload counts on its own.
     */
    private static int hooksOn(Class<?> owner) {
        return XposedBridge.hooks.entrySet().stream().filter(e -> e.getKey().getDeclaringClass() == owner).mapToInt(e -> e.getValue().size()).sum();
    }

    /**
     * Only the media ID and title vary between calls; playbackReachesRemotePlayer relies on the
     * media ID to tell tracks apart.
     */
    private static void metadata(String mediaId, String title) {
        MediaMetadataCompat.fromMediaMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_MEDIA_ID, mediaId)
                .putString(MediaMetadata.METADATA_KEY_TITLE, title).putString(MediaMetadata.METADATA_KEY_ARTIST, "Artist")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 215000).build());
    }

    @Test
    public void playerLoadStartsModule() {
        load(PLAYER);

        assertTrue(MusicHookModule.initialized);
        assertSame(appLoader, MusicHookModule.classLoader);
        // Loading registers a HookRegistryState in AndroidContext.modules under the module
        // instance's toString, and the expectation checks the registry kind stored there.
        assertEquals(6, ((HookRegistryState) AndroidContext.modules.get(MusicHookModule.INSTANCE.toString())).registry.kind);
        // two constructors and seekToPosition
        assertEquals(3, hooksOn(ExoMediaPlayer.class));
        assertEquals(1, hooksOn(LocalMediaPlayerController.class));
        assertEquals(1, hooksOn(MediaMetadataCompat.class));
        assertEquals(1, hooksOn(N.class));
        assertEquals(1, hooksOn(M.class));
        // found by the DexKit search in the app's classes
        assertEquals(1, hooksOn(LyricsPlaybackHandler.class));
    }

    @Test
    public void playbackReachesRemotePlayer() throws Exception {
        load(PLAYER);
        // The constructor hook caches the new player and a position getter on MusicHookModule;
        // invoking that getter reads back 5000.
        ExoMediaPlayer player = new ExoMediaPlayer(5000);
        assertSame(player, MusicHookModule.cachedTarget);
        assertEquals(5000L, MusicHookModule.cachedMethod.invoke(MusicHookModule.cachedTarget));

        RemotePlayback playback = MusicHookModule.remotePlayer.session.playback;
        // The seekToPosition hook writes the new position straight into the remote playback.
        player.seekToPosition(83456);
        assertEquals(83456, playback.position);
        LocalMediaPlayerController controller = new LocalMediaPlayerController();
        // The two calls swap the last two arguments and flip playback.playing from true to false.
        controller.onPlaybackStateChanged(player, 2, 1);
        assertTrue(playback.playing);
        controller.onPlaybackStateChanged(player, 1, 2);
        assertFalse(playback.playing);

        // The generation rises only when the media ID changes: a new title under "a" keeps 1, and
        // switching to "b" gives 2.
        metadata("a", "First");
        assertEquals(new BridgeTrack("a", "First", "Artist", 215000, 1), playback.track);
        metadata("a", "First again");
        assertEquals(1, playback.track.generation);
        metadata("b", "Second");
        assertEquals(new BridgeTrack("b", "Second", "Artist", 215000, 2), playback.track);
    }

    @Test
    public void lyricsReachSystemUi() {
        load(PLAYER);
        metadata("a", "Song");
        new N().loadLyrics(List.of(
                new LyricsLine(1000, 3000, "Hello world", "Bonjour le monde", List.of(new LyricsWord("Hello ", 1000), new LyricsWord("world", 1600))),
                new LyricsLine(3500, 6000, "Second line", null, List.of(new LyricsWord("Second ", 3500), new LyricsWord("line", 4200)))));

        // Loading lyrics through N sends exactly one broadcast, addressed to the SystemUI package.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent intent = sent.get(0);
        assertEquals("com.android.systemui", intent.getPackage());
        assertEquals("lyricReady", intent.getStringExtra("eventType"));
        // lyric carries the title and artist tags plus line starts, rawLyric adds a <mm:ss.mmm>
        // stamp before each word, and translationLyric holds only lines that have a translation
        // and no tags.
        assertEquals("[ti:Song]\n[ar:Artist]\n[00:01.000]Hello world\n[00:03.500]Second line\n", intent.getStringExtra("lyric"));
        assertEquals("[ti:Song]\n[ar:Artist]\n[00:01.000]<00:01.000>Hello <00:01.600>world\n[00:03.500]<00:03.500>Second <00:04.200>line\n",
                intent.getStringExtra("rawLyric"));
        assertEquals("[00:01.000]Bonjour le monde\n", intent.getStringExtra("translationLyric"));

        // This handler was found through the DexKit search, not by name; its load sends a second
        // broadcast, read back at index 1.
        new LyricsPlaybackHandler().onLyricsLoaded(List.of(new LyricsLine(2000, 4000, "Found by DexKit", null, List.of())));
        assertEquals("[ti:Song]\n[ar:Artist]\n[00:02.000]Found by DexKit\n", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1).getStringExtra("lyric"));
    }

    /**
     * Two overloads named loadLyrics: the lookup picks the Collection one, since a List can be
     * passed to Collection but not to ArrayList.
     */
    static final class NamedLyrics {
        void loadLyrics(ArrayList<?> lines) {}
        void loadLyrics(Collection<?> lines) {}
    }

    /**
     * No method is named loadLyrics, so the lookup goes by parameter type: onText's Iterable
     * accepts a List, and onLines's ArrayList does not.
     */
    static final class UnnamedLyrics {
        void onLines(ArrayList<?> lines) {}
        void onText(Iterable<?> lines) {}
    }

    @Test
    public void lyricsMethodMustAcceptTheListType() {
        assertEquals(Collection.class, MusicHookModule.findLoadLyricsMethod(NamedLyrics.class, List.class).getParameterTypes()[0]);
        assertEquals("onText", MusicHookModule.findLoadLyricsMethod(UnnamedLyrics.class, List.class).getName());
    }

    @Test
    public void moduleOwnPackageInitializesContextAndMissingApkIsLogged() {
        // Loading the module's own package records appLoader as the module class loader instead of
        // starting the player hooks.
        load(ModuleContext.modulePackageName());
        assertSame(appLoader, ModuleContext.moduleClassLoader);

        XC_LoadPackage.LoadPackageParam player = param(PLAYER);
        // With no APK at sourceDir, DexKitBridge creation fails and is logged, yet the hook on N
        // is still installed while dexKitBridge stays null.
        player.appInfo.sourceDir = "missing.apk";
        new HookStart().handleLoadPackage(player);
        assertNull(MusicHookModule.dexKitBridge);
        assertTrue(Logger.entries.stream().anyMatch(e -> ((LogRecord) e).msg.equals("create DexKitBridge failed")));
        assertEquals(1, hooksOn(N.class));
    }

    @Test
    public void onlyThePlayerPackageOnceAndFailingHooksAreLogged() {
        // A package other than the player installs no hooks and leaves the module uninitialized.
        load("com.example.other");
        assertFalse(MusicHookModule.initialized);
        assertTrue(XposedBridge.hooks.isEmpty());

        load(PLAYER);
        int hooks = XposedBridge.hooks.values().stream().mapToInt(List::size).sum();
        load(PLAYER);
        // A second load of the player package adds no hooks, so the total is unchanged.
        assertEquals(hooks, XposedBridge.hooks.values().stream().mapToInt(List::size).sum());
        new HookStart().initZygote(new IXposedHookZygoteInit.StartupParam());
        // packageStates keeps insertion order, includes the non-player package, and alone gets the
        // zygote entry; loadedPackages lists only the two loaded packages.
        assertEquals(List.of("com.example.other", PLAYER, "android-zygote"), new ArrayList<>(HookRegistry.packageStates.keySet()));
        assertEquals(List.of("com.example.other", PLAYER), new ArrayList<>(ModuleContext.INSTANCE.loadedPackages));
        // A null package name finds the zygote's entry, stored under "android".
        assertSame(HookRegistry.registeredPackages.get("android"), HookRegistry.registerPackage(ProcessKind.ZYGOTE, null, null, null, null, null, 0));

        // A hook that fails is logged, not thrown.
        new N().loadLyrics((List) List.of("not a line"));
        assertTrue(((LogRecord) Logger.entries.get(Logger.entries.size() - 1)).msg.startsWith("An exception occurred in the hook of"));
    }

    @Test
    public void withoutHookApiOrBootstrapNothingIsDispatched() {
        // Calling hookPackage directly skips bootstrap, so no hook state is set, a warning is
        // logged with priority "W", and nothing is hooked.
        HookEntry.hookPackage(param(PLAYER), 1);

        assertNull(HookRegistry.hookState);
        LogRecord record = (LogRecord) Logger.entries.get(Logger.entries.size() - 1);
        assertEquals("Could not found any available Hook APIs in current environment! Aborted", record.msg);
        assertEquals("W", record.priority);
        assertFalse(MusicHookModule.initialized);
        assertTrue(XposedBridge.hooks.isEmpty());

        // A hook state whose bootstrap never finished aborts the load.
        HookRegistry.bootstrapped = false;
        HookRegistry.hookState = new DexKitQuery(18);
        new HookStart().handleLoadPackage(param("com.example.other"));
        assertEquals("You cannot load a hooker in \"onInit\" or \"onXposedEvent\" method! Aborted", ((LogRecord) Logger.entries.get(Logger.entries.size() - 1)).msg);
        assertFalse(HookRegistry.bootstrapped);
        // The abort comes before the package is recorded, so packageStates stays empty and
        // bootstrapped stays false.
        assertTrue(HookRegistry.packageStates.isEmpty());
    }
}
