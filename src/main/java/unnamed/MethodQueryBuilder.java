package unnamed;

import java.lang.reflect.Method;
import java.util.Arrays;

/** Finds a method by name and parameters in a class or its superclasses. */
public final class MethodQueryBuilder {
    public final Class type;
    public String name;
    public Object[] params;

    public MethodQueryBuilder(Class type) {
        this.type = type;
    }

    public void params(Object... params) {
        this.params = params;
    }

    /** The first match as a MethodDescriptor, else a ResultFailure; a param is a TypeDescriptor or Matchers.ANY. */
    public Object build() {
        // The class itself is searched before its superclasses, so an override wins; interfaces
        // are never searched.
        for (Class c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // params must be set before build; a name left null matches nothing.
                if (method.getName().equals(name) && matches(method.getParameterTypes())) {
                    return new MethodDescriptor(method);
                }
            }
        }
        return new ResultFailure(new NoSuchMethodException("Method " + name + TypeNameFormatter.describe(Arrays.asList(params)) + " not found in " + type));
    }

    private boolean matches(Class[] types) {
        if (types.length != params.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // Types compare by identity, so a subtype or the boxed form of a parameter type does
            // not match.
            if (params[i] != Matchers.ANY && ((TypeDescriptor) params[i]).type != types[i]) {
                return false;
            }
        }
        return true;
    }
}
