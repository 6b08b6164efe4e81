// Stand-in for the Xposed API's android.content.res.XModuleResources: a module's Resources.
package android.content.res;

import android.util.DisplayMetrics;

public class XModuleResources extends Resources {
    public XModuleResources(AssetManager assets, DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);
    }
}
