package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class Utils {
    /** Result.getOrThrow: the value itself, or its failure's exception thrown. */
    public static Object unwrap(Object result) {
        Preconditions.throwOnFailure(result);
        return result;
    }

    public static int[] toIntArray(Collection<Integer> values) {
        return CollectionsKt.toIntArray(values);
    }
}
