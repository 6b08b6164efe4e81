package unnamed;

public final class StreamingTimeMap {
    /** The class of that name through loader (null: the boot loader), not initialized. */
    public static Class load(ClassLoader loader, String name) {
        try {
            // false: the class's static initializers do not run on load.
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Class " + name + " not found", e);
        }
    }
}
