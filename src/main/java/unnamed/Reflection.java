/*
 * Wraps a reflected constructor in a new MethodDescriptor and defines a log tag string.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class Reflection {
    public static final String TAG = "KavaRef";

    public static MethodDescriptor describe(Constructor constructor) {
        return new MethodDescriptor(constructor);
    }
}
