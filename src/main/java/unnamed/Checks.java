package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * A serial kind (the value SerialDescriptor.getKind() returns; KindHolder.CLASS, PrimitiveKinds.INT,
 * CheckProvider.DEFAULT), with kotlinx launch and the SerialDescriptor text as static helpers.
 */
public class Checks {
    /** kotlinx launch(scope, block): the block is dispatched at once, as a child of the scope's job. */
    public static LaunchedJob launch(CoroutineScope scope, Object block) {
        // The job's context comes from the scope's; kotlinx adds Dispatchers.Default when the
        // scope has no dispatcher.
        LaunchedJob job = new LaunchedJob(CoroutineContextKt.newCoroutineContext(scope, EmptyCoroutineContext.INSTANCE));
        // The job is also the block's receiver, so the block runs with the job as its scope.
        job.start(CoroutineStart.DEFAULT, job, (Function2) block);
        return job;
    }

    /** kotlinx SerialDescriptor.toString: "name(element: elementSerialName, ...)". */
    public static String describe(SerialDescriptor descriptor) {
        StringBuilder out = new StringBuilder(descriptor.getSerialName()).append('(');
        // Example: name "P" with element "x" of "kotlin.Int" gives "P(x: kotlin.Int)"; no elements
        // give "P()".
        for (int i = 0; i < descriptor.getElementsCount(); i++) {
            if (i > 0) {
                out.append(", ");
            }
            out.append(descriptor.getElementName(i)).append(": ").append(descriptor.getElementDescriptor(i).getSerialName());
        }
        return out.append(')').toString();
    }
}
