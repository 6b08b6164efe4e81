/*
 * Final snapshot of a color list, a configuration and a theme's identity hash.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemeConfig {

    public final ColorStateList colors;
    public final Configuration configuration;
    public final int themeHash;

    public ThemeConfig(ColorStateList colors, Configuration configuration, Resources.Theme theme) {
        this.colors = colors;
        this.configuration = configuration;
        // Keeps only the theme's hash code, 0 when the theme is null, not the theme itself.
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
