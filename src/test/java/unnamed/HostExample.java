/*
 * Runnable example that prints what it finds rather than asserting. It reads the module's entry
 * class name from assets, creates it, and runs its zygote hook. It then hands the module two
 * packages, the music player and an unrelated one, and drives playback, metadata and lyrics calls
 * on the app classes. Finally it prints the remote player's state, any hooked lyrics members, and
 * broadcasts sent to com.android.systemui.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.MediaMetadata;
import android.support.v4.media.MediaMetadataCompat;

import com.android.systemui.LyricDisplay;
import com.apple.android.music.playback.controller.LocalMediaPlayerController;
import com.apple.android.music.playback.player.ExoMediaPlayer;
import com.apple.android.music.player.LyricsLine;
import com.apple.android.music.player.LyricsWord;
import com.apple.android.music.player.LyricsPlaybackHandler;

import dalvik.system.PathClassLoader;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.IXposedHookZygoteInit;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.lang.reflect.Member;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays the host: loads the module into the player app's process and drives the stand-in app. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Throwable {
        LyricDisplay display = new LyricDisplay();
        // Registered before the module loads; its position() is printed at the end next to the
        // remote player's position.
        LyricDisplay.running.add(display);
        // The path is relative to the working directory, so the example must run from the project
        // root.
        String entryName = Files.readString(Path.of("src/main/assets/xposed_init")).trim();
        Object entry = Class.forName(entryName).getDeclaredConstructor().newInstance();
        ((IXposedHookZygoteInit) entry).initZygote(new IXposedHookZygoteInit.StartupParam());
        // Empty dex path: the loader delegates to the test loader, so the app's classes resolve
        // from the test classpath.
        ClassLoader appLoader = new PathClassLoader("", HostExample.class.getClassLoader());
        for (String packageName : new String[]{"com.apple.android.music", "com.example.other"}) {
            XC_LoadPackage.LoadPackageParam param = new XC_LoadPackage.LoadPackageParam();
            param.packageName = packageName;
            param.processName = packageName;
            // Both packages get the same loader and the same source directory; only the package
            // and process names differ.
            param.classLoader = appLoader;
            param.appInfo = new ApplicationInfo();
            // The stand-in app's classes stand in for its APK, which DexKit searches.
            param.appInfo.sourceDir = "target/classes";
            ((IXposedHookLoadPackage) entry).handleLoadPackage(param);
        }

        ExoMediaPlayer player = new ExoMediaPlayer();
        player.seekToPosition(83456);
        new LocalMediaPlayerController().onPlaybackStateChanged(player, 2, 1);
        // The converted metadata is thrown away, so it matters only to whatever hooks that call.
        MediaMetadataCompat.fromMediaMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_MEDIA_ID, "1440857781")
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Example Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Example Artist")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 215000).build());
        // A class that only the DexKit search finds.
        new LyricsPlaybackHandler().onLyricsLoaded(List.of(
                new LyricsLine(1000, 3000, "Hello world", "Bonjour le monde", List.of(new LyricsWord("Hello ", 1000), new LyricsWord("world", 1600))),
                new LyricsLine(3500, 6000, "Second line", null, List.of(new LyricsWord("Second ", 3500), new LyricsWord("line", 4200)))));
        // Waits 200 ms before the results below are read.
        Thread.sleep(200);

        RemotePlayback playback = MusicHookModule.remotePlayer.session.playback;
        System.out.println("remote player: position=" + playback.position + " playing=" + playback.playing
                + " display reads " + display.position() + "\n  track=" + playback.track);
        // XposedBridge.hooks is keyed by hooked member; only members declared by
        // LyricsPlaybackHandler are printed.
        for (Member hooked : XposedBridge.hooks.keySet()) {
            if (hooked.getDeclaringClass() == LyricsPlaybackHandler.class) {
                System.out.println("lyrics loaded through " + hooked + ", found by the DexKit search");
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric keeps every broadcast; only those addressed to com.android.systemui are
        // printed, with all their extras.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.systemui".equals(intent.getPackage())) {
                System.out.println("broadcast to " + intent.getPackage() + ": " + intent.getAction());
                for (String key : intent.getExtras().keySet()) {
                    System.out.println("  " + key + " = " + intent.getExtras().get(key));
                }
            }
        }
    }
}
