package unnamed;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.IXposedHookZygoteInit;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

/** The class the host calls at the zygote's start and for each package load (named in assets/xposed_init). */
public final class HookStart implements IXposedHookZygoteInit, IXposedHookLoadPackage {
    @Override
    public void initZygote(StartupParam startupParam) {
        start();
        // Flag bit 1 without bit 0: a zygote load with no package param.
        HookEntry.hookPackage(null, 2);
    }

    @Override
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) {
        // Runs on every call, so the registry is set again for each package load.
        start();
        // Flag bit 0 marks a package load, passed together with its param.
        HookEntry.hookPackage(lpparam, 1);
    }

    private static void start() {
        // Being called by the host is what tells HookEntry that a hook API is present.
        HookRegistry.enabled = true;
        // A load of the module's own package initializes its context.
        HookRegistry.processName = ModuleContext.modulePackageName();
    }
}
