package unnamed;

import android.content.pm.ApplicationInfo;

/** One package load as HookRegistry.registerPackage records it. */
public final class PackageHookState {
    /**
     * Mutable fields, null until set; nothing here checks them.
     */
    public ProcessKind type;
    public String packageName;
    public String processName;
    public ClassLoader classLoader;
    public ApplicationInfo appInfo;
}
