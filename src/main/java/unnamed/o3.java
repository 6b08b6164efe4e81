package unnamed;

import kotlin.collections.CollectionsKt;

public final class o3 {
    public static void E() {
        CollectionsKt.throwIndexOverflow();
    }
}
