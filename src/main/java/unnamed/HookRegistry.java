/*
 * Keeps process-wide hook state in static fields. registerPackage creates or updates a
 * PackageHookState per package name, filing a null name under "android", and records whether the
 * caller is the zygote. markOnce lets callers act once per tag and process kind, and isActive
 * requires both a known environment and the enabled flag.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import dalvik.system.PathClassLoader;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.text.StringsKt;

/** Tracks per-package hook state for the current process. */
public final class HookRegistry {

    public static boolean enabled;

    public static boolean bootstrapped;

    public static boolean zygoteProcess;

    public static DexKitQuery hookState;

    public static final LinkedHashMap packageStates = new LinkedHashMap();

    public static final LinkedHashSet seenKeys = new LinkedHashSet();

    public static final LinkedHashMap registeredPackages = new LinkedHashMap();

    public static String processName = "";

    public static String dataDir = "";

    public static PackageHookState registerPackage(ProcessKind processType, String packageName, String processName, ClassLoader classLoader, ApplicationInfo appInfo, HookOptions options, int flags) {
        // Flag bits 4, 8 and 16 reset processName to empty and classLoader and appInfo to null,
        // ignoring the passed values; processName here is the parameter, which shadows the static
        // field, so the static one is not changed by this method.
        if ((flags & 4) != 0) {
            processName = "";
        }
        if ((flags & 8) != 0) {
            classLoader = null;
        }
        if ((flags & 16) != 0) {
            appInfo = null;
        }

        // Set on every call, whether or not an entry is returned.
        zygoteProcess = processType == ProcessKind.ZYGOTE;
        LinkedHashMap map = registeredPackages;
        String str = packageName == null ? "android" : packageName;
        PackageHookState pkg = (PackageHookState) map.get(str);

        if (pkg != null) {
            // type always follows the latest call; the other fields change only when a usable
            // value is given.
            pkg.type = processType;

            if (packageName != null && !StringsKt.isBlank(packageName)) {
                pkg.packageName = packageName;
            }

            if (processName != null && !StringsKt.isBlank(processName)) {
                pkg.processName = processName;
            }

            // An existing entry takes a new loader only from the zygote or when it is a
            // PathClassLoader; any other loader is ignored and the old one stays.
            if (classLoader != null && (processType == ProcessKind.ZYGOTE || (classLoader instanceof PathClassLoader))) {
                pkg.classLoader = classLoader;
            }

            if (appInfo != null) {
                pkg.appInfo = appInfo;
            }

            return pkg;
        } else {
            // A new entry is always created for the zygote, and otherwise only when a class loader
            // is given; a non-zygote call without one stores nothing and returns null.
            if (processType == ProcessKind.ZYGOTE) {
                if (packageName != null) {
                    str = packageName;
                }

                if (processName != null) {
                } else {
                    processName = "android";
                }

                // A missing loader falls back to the system class loader, and a missing process
                // name becomes "android".
                ClassLoader sysLoader = classLoader == null ? ClassLoader.getSystemClassLoader() : classLoader;
                PackageHookState newPkg = new PackageHookState();
                newPkg.type = processType;
                newPkg.packageName = str;
                newPkg.processName = processName;
                newPkg.classLoader = sysLoader;
                newPkg.appInfo = appInfo;

                if (packageName == null) {
                    packageName = "android";
                }

                map.put(packageName, newPkg);
                return newPkg;
            } else if (classLoader != null) {
                if (packageName != null) {
                    str = packageName;
                }

                if (processName != null) {
                } else {
                    processName = "android";
                }

                ClassLoader sysLoader = classLoader == null ? ClassLoader.getSystemClassLoader() : classLoader;
                PackageHookState newPkg = new PackageHookState();
                newPkg.type = processType;
                newPkg.packageName = str;
                newPkg.processName = processName;
                newPkg.classLoader = sysLoader;
                newPkg.appInfo = appInfo;

                if (packageName == null) {
                    packageName = "android";
                }

                map.put(packageName, newPkg);
                return newPkg;
            }

            return null;
        }
    }


    public static boolean markOnce(String tag, ProcessKind processType) {
        // Returns false the first time a tag and process kind are seen, recording the pair, and
        // true afterwards; e.g. two calls with the same tag and kind return false then true. A
        // null tag returns false and records nothing.
        if (tag == null) return false;
        String key = tag + ":" + processType;
        if (seenKeys.contains(key)) return true;

        seenKeys.add(tag + ":" + processType);
        return false;
    }

    public static boolean isActive() {
        return RuntimeSupport.environment() != HookEnvironment.UNKNOWN && enabled;
    }
}
