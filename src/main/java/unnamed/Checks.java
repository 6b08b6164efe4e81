package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Two things share this name: the static Kotlin intrinsics the code calls, and a serial kind (the
 * value SerialDescriptor.getKind() returns; KindHolder.CLASS, PrimitiveKinds.INT, CheckProvider.DEFAULT).
 */
public class Checks {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static LazyValue lazy(Function0<?> initializer) {
        return new LazyValue(initializer);
    }

    /** kotlinx launch(scope, block): the block is dispatched at once, as a child of the scope's job. */
    public static LaunchedJob launch(CoroutineScope scope, Object block) {
        LaunchedJob job = new LaunchedJob(CoroutineContextKt.newCoroutineContext(scope, EmptyCoroutineContext.INSTANCE));
        job.start(CoroutineStart.DEFAULT, job, (Function2) block);
        return job;
    }

    /** kotlinx SerialDescriptor.toString: "name(element: elementSerialName, ...)". */
    public static String describe(SerialDescriptor descriptor) {
        StringBuilder out = new StringBuilder(descriptor.getSerialName()).append('(');
        for (int i = 0; i < descriptor.getElementsCount(); i++) {
            if (i > 0) {
                out.append(", ");
            }
            out.append(descriptor.getElementName(i)).append(": ").append(descriptor.getElementDescriptor(i).getSerialName());
        }
        return out.append(')').toString();
    }
}
