package unnamed;

public enum HookScope {
    PACKAGE
}
