/*
 * Wraps a class in a new TypeDescriptor or ClassHandle on every call, caching nothing.
 */
package unnamed;

public final class DebugRegistry {
    public static TypeDescriptor typeOf(Class type) {
        return new TypeDescriptor(type);
    }

    public static ClassHandle kotlinClassOf(Class type) {
        return new ClassHandle(type);
    }
}
