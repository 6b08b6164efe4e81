/*
 * Reads the pool size once at class load from a system property.
 */
package unnamed;

import kotlin.text.StringsKt;

public abstract class JsonPoolConfig {
    public static final int POOL_SIZE;

    static {
        // A missing property, one that is not an integer, or any throwable while reading it falls
        // back to 2097152. For example, "abc" parses to null.
        Object result;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            result = property != null ? StringsKt.toIntOrNull(property) : null;
        } catch (Throwable th) {
            result = new ResultFailure(th);
        }
        Integer num = (Integer) (result instanceof ResultFailure ? null : result);
        POOL_SIZE = num != null ? num.intValue() : 2097152;
    }
}
