package unnamed;

/** Extra options of a package registration; HookEntry passes none. */
public final class HookOptions {
}
