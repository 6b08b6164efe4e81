package unnamed;

/** A hooker: what it is attached to (info) and the hooks it creates. */
public class HookModule {
    public ModuleInfo info;

    public static HookBuilder hookConstructor(Object target) {
        return hookMethod(target);
    }

    public static HookBuilder hookMethod(Object target) {
        // target must be a MethodDescriptor, or this throws ClassCastException.
        return new HookBuilder(((MethodDescriptor) target).member);
    }
}
