package unnamed;

import android.content.pm.ApplicationInfo;

/** What a hooker is attached to: the loaded app's class loader and info, and the scope of its hooks. */
public final class ModuleInfo {
    public final ClassLoader classLoader;
    public final ApplicationInfo appInfo;
    public final HookScope scope;

    /**
     * All three are held as passed in; none is checked for null.
     */
    public ModuleInfo(ClassLoader classLoader, ApplicationInfo appInfo, HookScope scope) {
        this.classLoader = classLoader;
        this.appInfo = appInfo;
        this.scope = scope;
    }
}
