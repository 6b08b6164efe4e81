package unnamed;

public final class Utils {
    /** Result.getOrThrow: the value itself, or its failure's exception thrown. */
    public static Object unwrap(Object result) {
        Preconditions.throwOnFailure(result);
        // Reached only on success, where the value is returned as is.
        return result;
    }
}
