/*
 * Static holder of class handles for ActivityThread and ClientTransaction, plus two property
 * references and a lazy value.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ReflectionCache {
    public static final ClassHandle activityThreadClass;
    public static final ClassHandle clientTransactionClass;
    public static final PropertyHandle[] PROPERTIES;
    public static final ReflectionCache INSTANCE;
    public static final Lazy lazyDelegate;

    static {
        // Each property reference names its getter by JVM signature, one for each of the two
        // classes below.
        PropertyRef activityThreadRef = new PropertyRef(ReflectionCache.class, "ActivityThreadClass", "getActivityThreadClass()Ljava/lang/Class;");
        RefRegistry.INSTANCE.getClass();
        PROPERTIES = new PropertyHandle[]{activityThreadRef, new PropertyRef(ReflectionCache.class, "ClientTransactionClass", "getClientTransactionClass()Ljava/lang/Class;")};
        // INSTANCE is created before the handles, so no instance construction can depend on them
        // being set.
        INSTANCE = new ReflectionCache();
        activityThreadClass = new ClassHandle("android.app.ActivityThread");
        clientTransactionClass = new ClassHandle("android.app.servertransaction.ClientTransaction");
        ValueFactory factory = new ValueFactory(5);
        // ValueFactory(5) runs only when the lazy value is first read, not during class loading.
        lazyDelegate = LazyKt.lazy(factory);
    }
}
