/*
 * Turns a value into display text, printing the formatter itself, its class and its class handle
 * as "VagueType" and formatting collections element by element.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Formats types for display; this class and its own type are shown as "VagueType". */
public final class TypeNameFormatter {

    public static final TypeNameFormatter INSTANCE = new TypeNameFormatter();

    public static String describe(Object value) {
        if (value instanceof TypeNameFormatter) {
            return "VagueType";
        }
        if (value instanceof Class<?>) {
            Class<TypeNameFormatter> cls = TypeNameFormatter.class;
            // The class resolved through the registry is compared when it is available, otherwise
            // the formatter's own class.
            Class<?> javaClass = RuntimeSupport.javaClassOf(DebugRegistry.kotlinClassOf(TypeNameFormatter.class));
            if (!value.equals(javaClass != null ? javaClass : cls)) {
                return ((Class<?>) value).toString();
            }
            return "VagueType";
        }
        if (value instanceof ClassHandle) {
            return value.equals(DebugRegistry.kotlinClassOf(TypeNameFormatter.class)) ? "VagueType" : value.toString();
        }
        if (value instanceof Collection) {
            Iterable iterable = (Iterable) value;
            // Elements are formatted recursively and nulls kept, so a list of the formatter, null
            // and 3 prints [VagueType, null, 3].
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object obj2 : iterable) {
                arrayList.add(obj2 != null ? describe(obj2) : null);
            }
            return arrayList.toString();
        }

        // A null value reaches here and throws NullPointerException.
        return value.toString();
    }
}
