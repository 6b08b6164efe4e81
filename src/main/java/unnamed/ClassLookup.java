/*
 * Tests whether loader finds the named class without initializing it; any throwable counts as
 * absent.
 */
package unnamed;

public final class ClassLookup {
    public static boolean hasClass(ClassLoader loader, String name) {
        try {
            Class.forName(name, false, loader);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
