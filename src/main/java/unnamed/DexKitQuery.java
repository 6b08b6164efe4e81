/*
 * Bundles the module's callbacks behind one Function1, with kind choosing the behaviour. handle
 * attaches MusicHookModule when the player package loads. The kind 6 callback, given a ModuleInfo,
 * stores the class loader, opens a DexKitBridge, connects the RemotePlayer and hooks the metadata
 * and lyrics methods with instances of kinds 5 and 7. Those hooks update the shared RemotePlayback
 * (position, playing flag, current track) reached through MusicHookModule.remotePlayer, and the
 * lyrics hook builds LRC text and broadcasts it.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadata;

import de.robv.android.xposed.XC_MethodHook;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import org.luckypray.dexkit.DexKitBridge;

/**
 * The module's small functions by kind: hook callbacks (0 seek, 1 playback state, 5 track metadata, 7 lyrics,
 * 14 player constructor), 6 the module's package-load hook, 18 the entry's dispatcher (handle), 20 a word
 * match's text, and the steps of collectMetadataEntries (22, 2, 21, 3, 4).
 */
public final class DexKitQuery implements Function1 {
    /**
     * Only loads whose package name equals this constant attach the module.
     */
    public static final String PLAYER_PACKAGE = "com.apple.android.music";
    public final int kind;

    public DexKitQuery(int kind) {
        this.kind = kind;
    }

    /** Kind 18: a load of the player package attaches MusicHookModule, then runs the package hooks registered. */
    public void handle(ParamHolder holder) {
        PackageHookState param = holder.param;
        // Both the process kind and the package name must match; any other load returns before
        // anything is created.
        if (param.type != ProcessKind.PACKAGE || !PLAYER_PACKAGE.equals(param.packageName)) {
            return;
        }
        // A fresh HookModule carries this load's class loader and app info, and attach runs before
        // the registered hooks receive the same ModuleInfo.
        HookModule module = new HookModule();
        module.info = new ModuleInfo(param.classLoader, param.appInfo, HookScope.PACKAGE);
        MusicHookModule.INSTANCE.attach(module);
        // Registries run in insertion order, since AndroidContext.modules is a LinkedHashMap.
        for (Object entry : AndroidContext.modules.values()) {
            ((HookRegistryState) entry).registry.invoke(module.info);
        }
    }

    @Override
    public Object invoke(Object value) {
        // Every throwable, checked ones included, leaves through sneakyThrow unwrapped, because
        // Function1.invoke declares no checked exceptions.
        try {
            switch (kind) {
                case 0: {
                    // Argument 0 of the hooked seek is the target position as a Long; nothing is
                    // recorded while there is no player, session or playback.
                    RemotePlayback playback = playback();
                    if (playback != null) {
                        playback.position = (Long) args(value)[0];
                    }
                    return null;
                }
                case 1: {
                    // (player, old state, new state); state 1 is playing.
                    RemotePlayback playback = playback();
                    if (playback != null) {
                        // Any state other than 1 clears the playing flag.
                        playback.playing = (Integer) args(value)[2] == 1;
                    }
                    return null;
                }
                case 2: {
                    // A lyrics method may be declared on a superclass.
                    ArrayList hierarchy = new ArrayList();
                    for (Class c = (Class) value; c != null; c = c.getSuperclass()) {
                        hierarchy.add(c);
                    }
                    return hierarchy;
                }
                case 3:
                    // Kind 3 turns a possibly null value into a sequence of zero or one element.
                    return value == null ? SequencesKt.emptySequence() : SequencesKt.sequenceOf(value);
                case 4:
                    // Kind 4 returns null for abstract methods, so only methods with a body pass
                    // on.
                    return Modifier.isAbstract(((Method) value).getModifiers()) ? null : value;
                case 5:
                    onTrack((MediaMetadata) args(value)[0]);
                    return null;
                case 6:
                    onPackageLoaded((ModuleInfo) value);
                    return null;
                case 7:
                    onLyrics((List) args(value)[0]);
                    return null;
                case 14: {
                    // Kind 14 takes the player instance from accessor mode 1 and caches it with
                    // its public getCurrentPosition method before launchJob; a missing method
                    // throws NoSuchMethodException.
                    Object player = new HookParamAccessor((XC_MethodHook.MethodHookParam) value, 1).getHookData();
                    MusicHookModule.cachedTarget = player;
                    MusicHookModule.cachedMethod = player.getClass().getMethod("getCurrentPosition");
                    MusicHookModule.launchJob();
                    return null;
                }
                case 20:
                    return ((WordMatch) value).match.text;
                case 21: {
                    String name = ((Class) value).getName();
                    // Kind 21 flags classes from the java. and android. namespaces;
                    // java.lang.Object gives true, a player class false.
                    return name.startsWith("java.") || name.startsWith("android.");
                }
                default: {
                    // Every remaining kind treats value as a class name and yields a one-element
                    // sequence of StreamingTimeMap.load's result only when the player's loader
                    // finds that class, otherwise an empty sequence.
                    ClassLoader loader = MusicHookModule.classLoader;
                    String name = (String) value;
                    return ClassLookup.hasClass(loader, name) ? SequencesKt.sequenceOf(StreamingTimeMap.load(loader, name)) : SequencesKt.emptySequence();
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static void onPackageLoaded(ModuleInfo info) {
        // The loader is stored first, before any lookup that reads MusicHookModule.classLoader.
        MusicHookModule.classLoader = info.classLoader;
        Object bridge;
        try {
            bridge = DexKitBridge.create(info.appInfo.sourceDir);
        } catch (Throwable e) {
            // A failed bridge creation is held as a ResultFailure instead of thrown, so the rest
            // of setup still runs and dexKitBridge keeps its previous value.
            bridge = new ResultFailure(e);
        }
        Throwable bridgeError = ResultUtils.exceptionOrNull(bridge);
        if (bridgeError != null) {
            Logger.log("create DexKitBridge failed", bridgeError);
        } else {
            MusicHookModule.dexKitBridge = (DexKitBridge) bridge;
        }
        // initialized is set even when the bridge could not be created.
        MusicHookModule.initialized = true;
        MusicHookModule.remotePlayer = new RemotePlayer();
        // The remote player connects on the module's lazily created scope before any hook is
        // installed.
        MusicHookModule.remotePlayer.connect((kotlinx.coroutines.CoroutineScope) MusicHookModule.lazyProvider.getValue());
        MusicHookModule.INSTANCE.hookPlayerMethods();
        Method metadataMethod = MusicHookModule.INSTANCE.findMediaMetadataMethod();
        // Without a metadata method only the track hook is skipped; the lyrics hooks are still
        // installed.
        if (metadataMethod != null) {
            hook(metadataMethod, 5);
        }
        // Each method found for a List argument gets a kind 7 hook.
        for (Object method : MusicHookModule.collectMetadataEntries(List.class)) {
            hook((Method) method, 7);
        }
    }

    /**
     * The interceptor is a new instance of the given kind, set before hook() is called.
     */
    private static void hook(Method method, int kind) {
        HookBuilder builder = HookModule.hookMethod(new MethodDescriptor(method));
        builder.intercept(new DexKitQuery(kind));
        builder.hook();
    }

    /** A new media id makes a new track with the next generation. */
    private static void onTrack(MediaMetadata metadata) {
        // A repeated media id keeps the existing track even if the title or duration changed. A
        // null id is stored as "". Generations start at 1 and step by one, so generation 3 becomes
        // 4 on a new id.
        RemotePlayback playback = playback();
        String mediaId = metadata.getString(MediaMetadata.METADATA_KEY_MEDIA_ID);
        BridgeTrack current = playback == null ? null : playback.track;
        if (playback != null && (current == null || !Intrinsics.areEqual(current.mediaId, mediaId))) {
            playback.track = new BridgeTrack(mediaId != null ? mediaId : "", metadata.getString(MediaMetadata.METADATA_KEY_TITLE),
                    metadata.getString(MediaMetadata.METADATA_KEY_ARTIST), metadata.getLong(MediaMetadata.METADATA_KEY_DURATION),
                    current == null ? 1L : current.generation + 1L);
        }
    }

    /** The app's lines become LRC (line times), raw LRC (word times in <>) and the translations' LRC, sent to SystemUI. */
    private static void onLyrics(List lines) throws ReflectiveOperationException {
        // Lines and words are read reflectively through public fields (begin, end, text, words,
        // translation), and a missing field throws NoSuchFieldException.
        ArrayList<LrcLine> rawLines = new ArrayList<>();
        for (Object line : lines) {
            long begin = (Long) field(line, "begin");
            long end = (Long) field(line, "end");
            ArrayList<RawWord> words = new ArrayList<>();
            for (Object word : (List) field(line, "words")) {
                words.add(new RawWord((Long) field(word, "begin"), (String) field(word, "text")));
            }
            // The duration is end minus begin; a line from 12000 to 15500 lasts 3500.
            rawLines.add(new LrcLine(begin, end, end - begin, (String) field(line, "text"), words, (String) field(line, "translation")));
        }
        RemotePlayback playback = playback();
        BridgeTrack track = playback == null ? null : playback.track;
        // Without a current track, the ID tags are built from null title and artist.
        TrackInfo info = track == null ? new TrackInfo(null, null) : new TrackInfo(track.title, track.artist);
        StringBuilder lyric = new StringBuilder();
        StringBuilder rawLyric = new StringBuilder();
        StringBuilder translation = new StringBuilder();
        LyricsParser.appendIdTags(lyric, info);
        LyricsParser.appendIdTags(rawLyric, info);
        // Every prepared line goes into the plain LRC, while the translation text gets only the
        // lines that have a translation.
        for (PreparedLrcLine line : LyricsParser.buildSyncedLines(rawLines)) {
            LyricsParser.appendLrcLine(lyric, line.begin, line.line.text);
            if (line.words.isEmpty()) {
                LyricsParser.appendLrcLine(rawLyric, line.begin, line.line.text);
            } else {
                // Written directly: appendLrcLine's normalizeText would read the <> word tags as HTML.
                rawLyric.append(stamp('[', line.begin, ']'));
                for (Object w : line.words) {
                    rawLyric.append(stamp('<', ((TimedWord) w).time, '>')).append(((TimedWord) w).text);
                }
                rawLyric.append('\n');
            }
            if (line.line.translation != null) {
                LyricsParser.appendLrcLine(translation, line.begin, line.line.translation);
            }
        }
        // All three texts travel in one intent, and the translation extra is an empty string when
        // no line has a translation.
        Intent intent = new Intent();
        intent.putExtra("eventType", "lyricReady");
        intent.putExtra("lyric", lyric.toString());
        intent.putExtra("rawLyric", rawLyric.toString());
        intent.putExtra("translationLyric", translation.toString());
        // Taken here: the host loads the package before the app has created its Application.
        MusicHookModule.application = (Application) AndroidContext.appContext();
        try {
            LyricBroadcaster.INSTANCE.sendWithTruncation(MusicHookModule.application, intent, lyric.toString(), rawLyric.toString(), translation.toString());
        } catch (Throwable e) {
            // A rejection already reported within the last minute is dropped silently.
            if (LyricBroadcaster.shouldPropagate(e)) {
                throw e;
            }
        }
    }

    /**
     * Formats milliseconds as minutes, seconds and millis between the given brackets, e.g. 83456
     * gives [01:23.456]; minutes do not wrap, so 3600000 gives [60:00.000].
     */
    private static String stamp(char open, long time, char close) {
        return String.format(Locale.ROOT, "%c%02d:%02d.%03d%c", open, time / 60000, time % 60000 / 1000, time % 1000, close);
    }

    /**
     * getField also finds inherited public fields and throws NoSuchFieldException for any other
     * name.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        return owner.getClass().getField(name).get(owner);
    }

    /**
     * Accessor mode 2 yields the hooked call's arguments, cast to an Object array.
     */
    private static Object[] args(Object param) {
        return (Object[]) new HookParamAccessor((XC_MethodHook.MethodHookParam) param, 2).getHookData();
    }

    /**
     * A null at any step, such as no player or no session, yields null, and every caller then
     * skips its update.
     */
    private static RemotePlayback playback() {
        RemotePlayer player = MusicHookModule.remotePlayer;
        RemoteSession session = player == null ? null : player.session;
        return session == null ? null : session.playback;
    }

    /**
     * The unchecked cast to T lets a checked exception escape without a throws clause, and the
     * declared RuntimeException return lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
