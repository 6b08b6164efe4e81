package unnamed;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

/** The class the host calls for each package load (named in assets/xposed_init). */
public final class HookStart implements IXposedHookLoadPackage {
    @Override
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) {
        // Being called by the host is what tells HookEntry that a hook API is present.
        HookRegistry.enabled = true;
        HookEntry.hookPackage(lpparam, 1);
    }
}
