/*
 * Static entry point for an Xposed module, plus small helpers. hookPackage bootstraps the hook
 * registry once and classifies the load as zygote, package or resources. It then builds a
 * PackageHookState through HookRegistry and hands it to the registered DexKitQuery and to
 * ModuleContext, logging failures rather than throwing them. The other statics query a font
 * provider, lazily create a shared instance and select FlagOption entries by bitmask. Instances
 * differ only by mode and serve as preference summary, reset and event callbacks.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import dalvik.system.PathClassLoader;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import io.github.proify.lyricon.amprovider.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public class HookEntry implements SummaryCallback, ResetCallback, EventCallback {
    /**
     * Preset instances, distinguished only by their mode number.
     */
    public static final HookEntry modeOne = new HookEntry(1);
    public static final HookEntry modeThree = new HookEntry(3);
    public static final HookEntry modeFour = new HookEntry(4);
    public static final HookEntry modeFive = new HookEntry(5);
    /**
     * While this stays false, every hookPackage call runs the bootstrap block; when true, the
     * block is skipped.
     */
    public static boolean SmileyFaceNetwork;
    public static HookEntry fallbackInstance;
    /**
     * Created on demand by getInstance with mode 17.
     */
    public static HookEntry sharedInstance;
    public final int mode;

    public HookEntry(int mode) {
        this.mode = mode;
    }

    /**
     * Example: flags 3 sets both bits, so the param is dropped. With no param the load counts as
     * zygote and falls back to the boot class loader.
     */
    public static void hookPackage(XC_LoadPackage.LoadPackageParam packageParam, int flags) {
        PackageHookState paoDemon;
        Object result;
        // Bit 1 asks for a package load; bit 2 discards packageParam entirely.
        boolean packageMode = (flags & 1) != 0;
        boolean withoutParam = (flags & 2) != 0;
        XC_LoadPackage.LoadPackageParam effectiveParam = withoutParam ? null : packageParam;
        Object object = KotlinUnit.INSTANCE;
        // The bootstrap sets the log tag and levels, then installs a DexKitQuery as hookState only
        // when a hook API is active.
        if (!SmileyFaceNetwork) {
            try {
                LogConfig.tag = "AMProvider";
                Logger.prepare();
                LogConfig.levels = new Integer[]{1000, 1001, 1002, 1003};
                // If hookState already exists but bootstrapping never finished, the whole call
                // returns before any package is handled.
                if (!HookRegistry.bootstrapped && HookRegistry.hookState != null) {
                    Logger.log("You cannot load a hooker in \"onInit\" or \"onXposedEvent\" method! Aborted", null, 4);
                    return;
                }
                DexKitQuery dexKitQuery = new DexKitQuery(18);
                boolean hooksEnabled = HookRegistry.enabled;
                if (HookRegistry.isActive()) {
                    HookRegistry.hookState = dexKitQuery;
                } else {
                    Logger.log("Could not found any available Hook APIs in current environment! Aborted", null, 2);
                }
                // Set even when no hook API was found, so the abort check above cannot fire on
                // later calls.
                HookRegistry.bootstrapped = true;
                result = object;
            } catch (Throwable th) {
                result = new ResultFailure(th);
            }
            // A throwable from the bootstrap is only logged; the package handling below still
            // runs.
            Throwable error = ResultUtils.exceptionOrNull(result);
            if (error != null) {
                Logger.log("YukiHookAPI try to load hook entry class failed", error, 4);
            }
        }
        ProcessKind packageType = ProcessKind.PACKAGE;
        ProcessKind zygoteType = ProcessKind.ZYGOTE;
        // A package load needs both bit 1 and a param; any other combination is treated as zygote.
        ProcessKind loadType = !packageMode || effectiveParam == null ? zygoteType : packageType;
        String packageName = effectiveParam != null ? effectiveParam.packageName : null;
        String processName = effectiveParam != null ? effectiveParam.processName : null;
        ClassLoader classLoader = effectiveParam != null ? effectiveParam.classLoader : null;
        // Without a param's loader, this falls back to Xposed's boot class loader, or to null if
        // reading it throws.
        if (classLoader == null) {
            Object bootLoader;
            try {
                bootLoader = XposedBridge.BOOTCLASSLOADER;
            } catch (Throwable th) {
                bootLoader = new ResultFailure(th);
            }
            classLoader = (ClassLoader) (bootLoader instanceof ResultFailure ? null : bootLoader);
        }
        ApplicationInfo applicationInfo = effectiveParam != null ? effectiveParam.appInfo : null;
        boolean enabledFlag = HookRegistry.enabled;
        // For the two package names checked here, nothing is hooked when this module's own class
        // loader can find the named R class.
        if (Intrinsics.areEqual(packageName, "com.miui.contentcatcher") || Intrinsics.areEqual(packageName, "com.miui.catcherpatch")) {
            ClassLoader ownClassLoader = HookRegistry.class.getClassLoader();
            if (ownClassLoader != null && ClassLookup.hasClass(ownClassLoader, "android.miui.R")) {
                return;
            }
        }
        // Package and resources loads already reported by HookRegistry.markOnce produce no param.
        // The resources branch builds a param only for this module's own package.
        int ordinal = loadType.ordinal();
        if (ordinal == 0) {
            // Branch 0 registers the zygote under package and process name "android" with the
            // chosen loader.
            paoDemon = HookRegistry.registerPackage(zygoteType, "android", "android", classLoader, null, null, 48);
        } else if (ordinal == 1) {
            if (HookRegistry.markOnce(packageName, packageType)) {
                paoDemon = null;
            } else {
                paoDemon = HookRegistry.registerPackage(packageType, packageName, processName, classLoader, applicationInfo, null, 32);
            }
        } else {
            if (ordinal != 2) {
                throw new UnexpectedStateException();
            }
            ProcessKind resourcesType = ProcessKind.RESOURCES;
            if (HookRegistry.markOnce(packageName, resourcesType)) {
                paoDemon = null;
            } else {
                ModuleContext.INSTANCE.getClass();
                paoDemon = !Intrinsics.areEqual(packageName, ModuleContext.modulePackageName()) ? null : HookRegistry.registerPackage(resourcesType, packageName, null, null, null, null, 28);
            }
        }
        if (paoDemon != null) {
            try {
                ProcessKind paramType = paoDemon.type;
                // The DexKitQuery sees zygote params, and non-zygote params only when their loader
                // is a PathClassLoader; others go straight to the module callbacks below.
                if (paramType == zygoteType || (paramType != zygoteType && (paoDemon.classLoader instanceof PathClassLoader))) {
                    DexKitQuery query = HookRegistry.hookState;
                    if (query != null) {
                        LinkedHashMap states = HookRegistry.packageStates;
                        // Holders are keyed by package name, with the zygote stored under
                        // "android-zygote", so one ParamHolder per key is reused across loads.
                        String key = paramType == zygoteType ? "android-zygote" : paoDemon.packageName;
                        ParamHolder trampolineBridge = (ParamHolder) states.get(key);
                        if (trampolineBridge == null) {
                            trampolineBridge = new ParamHolder();
                            String newKey = paoDemon.type != zygoteType ? paoDemon.packageName : "android-zygote";
                            states.put(newKey, trampolineBridge);
                        }
                        // Each load overwrites the holder's param before the query handles it.
                        trampolineBridge.param = paoDemon;
                        query.handle(trampolineBridge);
                    }
                }
                // When the loaded package equals HookRegistry.processName, the module initialises
                // with that package's loader and type.
                if (paoDemon.type != zygoteType && paoDemon.packageName.equals(HookRegistry.processName)) {
                    ModuleContext.INSTANCE.getClass();
                    ModuleContext.initModule(paoDemon.classLoader, paoDemon.type);
                }
                // Only package loads notify onPackageLoaded; zygote and resources loads do not.
                if (paoDemon.type == packageType) {
                    ModuleContext.INSTANCE.onPackageLoaded(paoDemon.packageName);
                }
            } catch (Throwable th3) {
                object = new ResultFailure(th3);
            }
            // object is still KotlinUnit.INSTANCE unless dispatch threw, so only real failures are
            // logged, and none are rethrown.
            Throwable hookError = ResultUtils.exceptionOrNull(object);
            if (hookError != null) {
                Logger.log("An exception occurred in the Hooking Process of YukiHookAPI", hookError, 4);
            }
        }
    }

    /**
     * Wraps the single query in a one-element list; a null query throws NullPointerException.
     * Inside a trace section it resolves the provider and fetches its fonts. A missing provider
     * returns FontQueryResult(0) at once.
     */
    public static FontQueryResult queryFontFamily(Context context, FontQuery query) throws PackageManager.NameNotFoundException {
        List queries = Collections.unmodifiableList(new ArrayList(Arrays.asList(Objects.requireNonNull(query))));
        ProviderCache providerCache = FontProviderHelper.CACHE;
        SupportUtil.beginTrace("FontProvider.getFontFamilyResult");
        try {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < queries.size(); i++) {
                FontQuery request = (FontQuery) queries.get(i);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    request.getClass();
                    Checks checks = CheckProvider.DEFAULT;
                }
                PackageManager packageManager = context.getPackageManager();
                context.getResources();
                ProviderInfo providerInfo = FontProviderHelper.getProvider(packageManager, request);
                if (providerInfo == null) {
                    return new FontQueryResult(0);
                }
                arrayList.add(FontProviderHelper.queryFonts(context, request, providerInfo.authority));
            }
            return new FontQueryResult(arrayList);
        } finally {
            // Runs on every exit path, including the early return and thrown
            // NameNotFoundException, pairing with the beginTrace call above.
            Trace.endSection();
        }
    }

    /**
     * Creates sharedInstance with mode 17 on the first call and returns that same object
     * afterwards.
     */
    public static HookEntry getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new HookEntry(17);
        }
        return sharedInstance;
    }

    /**
     * Keeps each FlagOption whose mask shares a bit with flags. The result type follows the match
     * count: an empty set, a singleton, or an insertion-ordered LinkedHashSet. Example: masks 1
     * and 4 with flags 5 keep both in a LinkedHashSet, and flags 0 always gives the empty set.
     */
    public static Set filterByFlags(int flags) {
        ArrayList arrayList = new ArrayList();
        EntryList entries = FlagOption.entries;
        entries.getClass();
        ArrayIterator iterator = new ArrayIterator(entries.values);
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if ((((FlagOption) next).mask & flags) != 0) {
                arrayList.add(next);
            }
        }
        int size = arrayList.size();
        if (size == 0) {
            return kotlin.collections.SetsKt.emptySet();
        }
        if (size != 1) {
            // mapCapacity sizes the hash set so every match fits without rehashing.
            LinkedHashSet set = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(arrayList.size()));
            CollectionHelper.copyInto(arrayList, set);
            return set;
        }
        Set singleton = Collections.singleton(arrayList.get(0));
        singleton.getClass();
        return singleton;
    }

    /**
     * Ignores every event code and payload.
     */
    @Override
    public void onEvent(int i, Object obj) {
    }

    /**
     * Reset is a no-op.
     */
    @Override
    public void onReset() {
    }

    /**
     * Shows the preference's text, or the not_set string when that text is null or empty.
     */
    @Override
    public CharSequence getSummary(Preference preference) {
        // Throws ClassCastException for any preference that is not an EditTextPreference.
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        String text = editTextPreference.text;
        if (TextUtils.isEmpty(text)) {
            return editTextPreference.getContext().getString(R.string.not_set);
        }
        return text;
    }
}
