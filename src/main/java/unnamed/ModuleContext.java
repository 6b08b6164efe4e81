package unnamed;

import java.util.LinkedHashSet;

import io.github.proify.lyricon.amprovider.R;

/** The module's view of the process it was loaded into. */
public final class ModuleContext {
    public static final ModuleContext INSTANCE = new ModuleContext();
    /** The module app's own class loader, once the host has loaded the module's package. */
    public static ClassLoader moduleClassLoader;
    public final LinkedHashSet loadedPackages = new LinkedHashSet();

    public static String modulePackageName() {
        // The package of the generated R class, which is the module's own package name.
        return R.class.getPackage().getName();
    }

    /**
     * kind is ignored; a later call replaces the stored class loader.
     */
    public static void initModule(ClassLoader classLoader, ProcessKind kind) {
        moduleClassLoader = classLoader;
    }

    public void onPackageLoaded(String packageName) {
        loadedPackages.add(packageName);
    }
}
