/*
 * Presents module resources as an ordinary Resources object by building the base class from the
 * module's asset manager, display metrics and configuration. The three values are read by static
 * helpers before the superclass constructor runs. The wrapped object is kept afterwards and
 * appears in toString.
 */
package unnamed;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XModuleResources;
import android.util.DisplayMetrics;

public final class ModuleResources extends Resources {
    public static final int DEFAULT_ID = 0;
    public final XModuleResources xModuleResources;

    public ModuleResources(XModuleResources xModuleResources) {
        // The helpers must be static because instance members cannot be used before the superclass
        // constructor returns.
        super(assetsOf(xModuleResources), displayMetricsOf(xModuleResources), configurationOf(xModuleResources));
        this.xModuleResources = xModuleResources;
    }

    // Each lookup falls back to null when the module resources throw
    private static AssetManager assetsOf(XModuleResources xModuleResources) {
        Object assets;
        try {
            assets = ((Resources) xModuleResources).getAssets();
        } catch (Throwable th) {
            // The throwable is wrapped only so the instanceof test below can tell failure from
            // success; it is then discarded and null is returned.
            assets = new ResultFailure(th);
        }
        return (AssetManager) (assets instanceof ResultFailure ? null : assets);
    }

    private static DisplayMetrics displayMetricsOf(XModuleResources xModuleResources) {
        Object displayMetrics;
        try {
            displayMetrics = ((Resources) xModuleResources).getDisplayMetrics();
        } catch (Throwable th) {
            displayMetrics = new ResultFailure(th);
        }
        return (DisplayMetrics) (displayMetrics instanceof ResultFailure ? null : displayMetrics);
    }

    private static Configuration configurationOf(XModuleResources xModuleResources) {
        Object configuration;
        try {
            configuration = ((Resources) xModuleResources).getConfiguration();
        } catch (Throwable th) {
            configuration = new ResultFailure(th);
        }
        // Same pattern as the two helpers above: a failed read yields a null configuration.
        Object obj = null;
        if (!(configuration instanceof ResultFailure)) {
            obj = configuration;
        }
        return (Configuration) obj;
    }

    @Override // android.content.res.Resources
    public final String toString() {
        return "YukiModuleResources by " + this.xModuleResources;
    }
}
