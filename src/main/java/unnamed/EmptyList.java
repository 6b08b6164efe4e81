package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyList {
    /**
     * One shared immutable list; adding to it throws.
     */
    public static final List INSTANCE = CollectionsKt.emptyList();
}
