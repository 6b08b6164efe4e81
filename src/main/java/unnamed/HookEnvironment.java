package unnamed;

public enum HookEnvironment {
    UNKNOWN,
    XPOSED
}
