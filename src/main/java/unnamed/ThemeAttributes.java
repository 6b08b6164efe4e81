/*
 * Holds a fixed array of twelve int attribute ids in the order given.
 */
package unnamed;

public abstract class ThemeAttributes {
    public static final int[] THEME_ATTRS = new int[]{
            16842948,
            16842987,
            16842993,
            2130969040,
            2130969041,
            2130969042,
            2130969043,
            2130969044,
            2130969195,
            2130969491,
            2130969552,
            2130969562
    };
}
