package unnamed;

/** What a hooker is attached to: the loaded app's class loader and the scope of its hooks. */
public final class ModuleInfo {
    public final ClassLoader classLoader;
    public final HookScope scope;

    public ModuleInfo(ClassLoader classLoader, HookScope scope) {
        this.classLoader = classLoader;
        this.scope = scope;
    }
}
