/*
 * Holder of a DexKitQuery, two insertion-ordered maps and one shared, nullable cached flag.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class HookRegistryState {
    public static Boolean cachedFlag;
    public DexKitQuery registry;
    public final LinkedHashMap scopes = new LinkedHashMap();
    public final LinkedHashMap processes = new LinkedHashMap();
}
