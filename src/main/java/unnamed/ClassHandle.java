package unnamed;

/**
 * A class known by name (KClass-like). The class itself is loaded on the first getJavaClass; handles
 * are equal when they name the same class.
 */
public final class ClassHandle {
    public final String className;
    /**
     * Set at once by the Class constructor, otherwise on the first getJavaClass.
     */
    private Class<?> javaClass;

    public ClassHandle(String className) {
        this.className = className;
    }

    public ClassHandle(Class<?> javaClass) {
        this.className = javaClass.getName();
        this.javaClass = javaClass;
    }

    /** The class, or null when it cannot be loaded here. */
    public synchronized Class<?> getJavaClass() {
        if (javaClass == null) {
            try {
                // Resolved with the class loader that loaded ClassHandle.
                javaClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                // A failed load is not remembered; the next call tries again.
                return null;
            }
        }
        return javaClass;
    }

    public boolean equals(Object other) {
        // The loader is ignored: two handles naming the same class are equal.
        return other instanceof ClassHandle && className.equals(((ClassHandle) other).className);
    }

    public int hashCode() {
        return className.hashCode();
    }

    public String toString() {
        return "class " + className;
    }
}
