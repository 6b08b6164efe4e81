/*
 * Hook module that locates methods in the host app through reflection and DexKit, hooks its player
 * and playback controller, and starts one background coroutine job unless one is already running.
 * Shared state lives in static fields: classLoader must be set before hookPlayerMethods runs, and
 * the job field lets launchJob skip launching while a job is active. The dexkit native library is
 * loaded in the static initializer, and attach copies module info before registering this module
 * for package scope. Method lookups try an expected name first and fall back to a structural
 * match, making the found method accessible.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.luckypray.dexkit.DexKitBridge;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MusicHookModule extends HookModule {
    public static final MusicHookModule INSTANCE = new MusicHookModule();
    public static boolean initialized;
    /**
     * Must be assigned before hookPlayerMethods; a null value makes that method throw an
     * uninitialized-property exception.
     */
    public static ClassLoader classLoader;
    public static Application application;
    public static Object cachedTarget;
    public static Method cachedMethod;
    public static RemotePlayer remotePlayer;
    public static HookHandler hookHandler;
    public static LaunchedJob job;

    public static DexKitBridge dexKitBridge;

    /**
     * Lazily created coroutine scope that launchJob uses; its factory runs on first access.
     */
    public static final Lazy lazyProvider;

    /**
     * Returns the first declared method named loadLyrics taking one parameter whose type accepts
     * paramClass, else the first one-parameter void method accepting it, else null; reflection
     * gives declared methods in no fixed order, so when several match the winner is not fixed.
     */
    public static Method findLoadLyricsMethod(Class clazz, Class paramClass) {
        Method[] methods = clazz.getDeclaredMethods();
        Method found = null;
        for (Method method : methods) {
            if (Intrinsics.areEqual(method.getName(), "loadLyrics") && method.getParameterCount() == 1 && method.getParameterTypes()[0].isAssignableFrom(paramClass)) {
                found = method;
                break;
            }
        }

        if (found != null) {
            // Needed so private or package-private methods can be invoked later through
            // reflection.
            found.setAccessible(true);
            return found;
        }

        // Fall back to any single-parameter void method that accepts the given type
        Method[] fallbackMethods = clazz.getDeclaredMethods();
        Method fallback = null;
        for (Method method : fallbackMethods) {
            // This pass ignores the name, so any one-argument void method that accepts paramClass
            // qualifies.
            if (method.getParameterCount() == 1 && method.getParameterTypes()[0].isAssignableFrom(paramClass) && Intrinsics.areEqual(method.getReturnType(), void.class)) {
                fallback = method;
                break;
            }
        }

        if (fallback != null) {
            fallback.setAccessible(true);
            return fallback;
        }
        return null;
    }

    /**
     * Looks up buildTimeRangeToLyricsMap taking exactly paramClass; when that lookup throws, it
     * scans for the first non-static void method whose single parameter type equals paramClass,
     * and returns null if none matches.
     */
    public static Method findBuildTimeRangeMethod(Class clazz, Class paramClass) {
        Object declaredMethod;
        try {
            declaredMethod = clazz.getDeclaredMethod("buildTimeRangeToLyricsMap", paramClass);
        } catch (Throwable e) {
            // A NoSuchMethodException or SecurityException is captured as a failure value and
            // treated as not found rather than propagated.
            declaredMethod = new ResultFailure(e);
        }

        Method direct = (Method) (declaredMethod instanceof ResultFailure ? null : declaredMethod);
        if (direct == null) {
            Method[] methods = clazz.getDeclaredMethods();
            Method candidate = null;
            for (Method method : methods) {
                // Unlike findLoadLyricsMethod, the parameter type must be exactly paramClass, not
                // a supertype of it.
                if (!Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 1 && Intrinsics.areEqual(method.getParameterTypes()[0], paramClass) && Intrinsics.areEqual(method.getReturnType(), void.class)) {
                    candidate = method;
                    break;
                }
            }

            if (candidate != null) {
                candidate.setAccessible(true);
            }
            return candidate;
        }

        direct.setAccessible(true);
        return direct;
    }

    /**
     * Chains lazy sequence steps starting from DexKitClassSearch.search(), narrowed to clazz by a
     * ClassMatcher, and collects the final results; nothing is evaluated until toList forces the
     * chain.
     */
    public static List collectMetadataEntries(Class clazz) {
        kotlin.sequences.Sequence mapStep = DexKitClassSearch.INSTANCE.search();
        DexKitQuery firstQuery = new DexKitQuery(22);
        Transform firstTransform = new Transform(mapStep, firstQuery, 0);
        DexKitQuery secondQuery = new DexKitQuery(2);
        Transform secondTransform = new Transform(firstTransform, secondQuery, 1);
        DexKitQuery filterQuery = new DexKitQuery(21);
        Filter filter = new Filter(secondTransform, false, filterQuery);
        ClassMatcher classMatcher = new ClassMatcher(1, clazz);
        EmptyHolder emptyHolder = EmptyHolder.INSTANCE;
        Transform matched = new Transform(filter, classMatcher);
        DexKitQuery thirdQuery = new DexKitQuery(3);
        Transform thirdTransform = new Transform(matched, thirdQuery, 0);
        DexKitQuery fourthQuery = new DexKitQuery(4);
        ClassMatcher resultMatcher = new ClassMatcher(3, fourthQuery);

        return kotlin.sequences.SequencesKt.toList(new Transform(thirdTransform, resultMatcher, 1));
    }

    /**
     * Launches the module job in the lazy scope unless a previous job exists and is still active,
     * so a running job is not duplicated; a finished or cancelled job is replaced.
     */
    public static void launchJob() {
        Job current = MusicHookModule.job;
        if (current != null && current.isActive()) {
            return;
        }

        MusicHookModule.job = Checks.launch((CoroutineScope) lazyProvider.getValue(), new ModuleJobBlock(null));
    }

    public final void attach(HookModule module) {
        // Copied first because registerPackageHook reads this.info to pick its scope.
        this.info = module.info;

        Object result;
        try {
            this.registerPackageHook();
            result = KotlinUnit.INSTANCE;
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        // Any failure is logged through Logger with this module's name instead of propagating, so
        // attach itself does not throw.
        Throwable error = ResultUtils.exceptionOrNull(result);
        if (error != null) {
            ArrayList logsList = Logger.entries;
            Logger.log("An exception occurred in " + this, error, 4);
        }
    }

    /**
     * Picks a class loader from the module info, then from the app context, and returns the first
     * public static one-argument method of MediaMetadataCompat whose return type name contains
     * MediaMetadata, or null.
     */
    public final Method findMediaMetadataMethod() {
        ModuleInfo moduleInfo = this.info;
        ClassLoader classLoader;

        if (moduleInfo != null) {
            classLoader = moduleInfo.classLoader;
        } else {
            classLoader = null;
        }
        if (classLoader == null) {
            Context context = AndroidContext.appContext();
            if (context != null) {
                classLoader = context.getClassLoader();
            } else {
                classLoader = null;
            }
        }

        Class metadataClass = StreamingTimeMap.load(classLoader, "android.support.v4.media.MediaMetadataCompat");
        Method[] declaredMethods = metadataClass.getDeclaredMethods();

        for (Method method : declaredMethods) {
            // The contains check is case-sensitive, because its ignoreCase flag is false.
            if (Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 1
                    && kotlin.text.StringsKt.contains(method.getReturnType().getSimpleName(), "MediaMetadata", false)) {
                return method;
            }
        }

        return null;
    }

    /**
     * Hooks every declared constructor of the player class, its seekToPosition(long) method and
     * the controller's onPlaybackStateChanged taking any first argument and two ints, each with
     * its own DexKitQuery callback. Any throwable, such as a class that fails to load, is rethrown
     * unchecked.
     */
    public final void hookPlayerMethods() {
        try {
            ClassLoader loader = MusicHookModule.classLoader;
            if (loader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("classLoader");
                // Unreachable, since the call above always throws; it tells the compiler this path
                // ends.
                throw null;
            }

            Class playerClass = loader.loadClass("com.apple.android.music.playback.player.ExoMediaPlayer");
            Constructor[] ctorArr = playerClass.getDeclaredConstructors();

            // Every constructor is hooked, so each way of building a player is intercepted.
            for (Constructor ctor : ctorArr) {
                HookBuilder hookBuilder = HookModule.hookConstructor(Reflection.describe(ctor));
                DexKitQuery dexKitQuery = new DexKitQuery(14);
                hookBuilder.intercept(dexKitQuery);
                hookBuilder.hook();
            }

            int flag = Flags.FLAG;
            MethodQueryBuilder builder = ClassQueries.of(playerClass).query();
            builder.name = "seekToPosition";
            builder.params(DebugRegistry.typeOf(long.class));
            HookBuilder hookBuilder = hookMethod((MethodDescriptor) Utils.unwrap(builder.build()));
            DexKitQuery query = new DexKitQuery(0);
            hookBuilder.intercept(query);
            hookBuilder.hook();

            ClassLoader controllerLoader = MusicHookModule.classLoader;
            if (controllerLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("classLoader");
                throw null;
            }

            Class localMediaPlayerCtl = controllerLoader.loadClass("com.apple.android.music.playback.controller.LocalMediaPlayerController");
            MethodQueryBuilder stateQuery = ClassQueries.of(localMediaPlayerCtl).query();
            stateQuery.name = "onPlaybackStateChanged";
            Object[] params = new Object[3];
            Class<Integer> intClass = int.class;
            TypeDescriptor descriptor = DebugRegistry.typeOf(intClass);
            TypeDescriptor intType = DebugRegistry.typeOf(intClass);
            // ANY leaves the first parameter type unconstrained, while the other two must be int.
            params[0] = Matchers.ANY;
            params[1] = descriptor;
            params[2] = intType;
            stateQuery.params(params);

            HookBuilder stateHookBuilder = hookMethod((MethodDescriptor) Utils.unwrap(stateQuery.build()));
            DexKitQuery stateCallback = new DexKitQuery(1);
            stateHookBuilder.intercept(stateCallback);
            stateHookBuilder.hook();
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unchanged, so callers see checked
            // exceptions without this method declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * In package scope, gets or creates this module's registry entry keyed by toString() and
     * stores the hook query in it; other scopes skip this. cachedFlag is set to TRUE only if it is
     * still unset.
     */
    public final void registerPackageHook() {
        DexKitQuery hook = new DexKitQuery(6);

        ModuleInfo moduleInfo = this.info;
        HookScope scope = null;
        if (moduleInfo != null)
            scope = moduleInfo.scope;
        if (scope == HookScope.PACKAGE) {
            LinkedHashMap map = AndroidContext.modules;
            HookRegistryState entry = (HookRegistryState) map.get(toString());

            if (entry == null) {
                entry = new HookRegistryState();
                map.put(toString(), entry);
            }

            entry.registry = hook;
        }

        if (HookRegistryState.cachedFlag == null) {
            HookRegistryState.cachedFlag = Boolean.TRUE;
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable passes through; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    static {
        // The scope factory runs only when launchJob first reads lazyProvider.
        LazyFactory factory = new LazyFactory(2);
        lazyProvider = LazyKt.lazy(factory);

        Object loadResult;
        try {
            // A missing or failing native library is logged and swallowed, so class initialization
            // still completes.
            System.loadLibrary("dexkit");
            loadResult = KotlinUnit.INSTANCE;
        } catch (Throwable e) {
            loadResult = new ResultFailure(e);
        }

        Throwable th = ResultUtils.exceptionOrNull(loadResult);

        if (th != null) {
            ArrayList logsList = Logger.entries;
            Logger.log("load dexkit failed", th);
        }
    }
}
