package unnamed;

import kotlin.collections.CollectionsKt;

public final class p3 {
    public static int F(Iterable items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
