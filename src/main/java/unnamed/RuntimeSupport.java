package unnamed;

public final class RuntimeSupport {
    /** XPOSED when the Xposed bridge is visible to the module's loader. */
    public static HookEnvironment environment() {
        // Looked up through this class's own loader, not the thread's context loader.
        return ClassLookup.hasClass(RuntimeSupport.class.getClassLoader(), "de.robv.android.xposed.XposedBridge") ? HookEnvironment.XPOSED : HookEnvironment.UNKNOWN;
    }

    public static Class javaClassOf(ClassHandle handle) {
        return handle.getJavaClass();
    }
}
