package unnamed;

/** Type of MusicHookModule.hookHandler, which nothing assigns. */
public final class HookHandler {
}
