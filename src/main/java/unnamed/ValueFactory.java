package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers: kind 5 the current ActivityThread (null where there is none), kind 8 the
 * serializer of LyricAgent's nameTypeNames (String[]).
 */
public final class ValueFactory implements Function0 {
    public final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 5:
                try {
                    // Looked up by reflection; any failure, including a missing class, yields
                    // null.
                    return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
                } catch (Throwable th) {
                    return null;
                }
            default:
                // Every kind other than 5 builds this serializer, a new one on each call.
                return new ArraySerializer(String.class, StringSerializer.INSTANCE);
        }
    }
}
