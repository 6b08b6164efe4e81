package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/** kotlinx StandaloneCoroutine: the job Checks.launch starts. */
public final class LaunchedJob extends AbstractCoroutine<Unit> implements Job {
    public LaunchedJob(CoroutineContext context) {
        // The flags are kotlinx's initParentJob and active: the job attaches to its parent and
        // starts out active.
        super(context, true, true);
    }

    // An uncaught failure goes to the context's exception handler instead of vanishing.
    protected boolean handleJobException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        return true;
    }
}
