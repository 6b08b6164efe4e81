package unnamed;

/** The holder HookRegistry.packageStates keeps per package; param is the latest load. */
public final class ParamHolder {
    /**
     * Null until the first load for the package is recorded.
     */
    public PackageHookState param;
}
