package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Body of the module's background job: the remote player's position sync. */
public final class ModuleJobBlock implements Function2<kotlinx.coroutines.CoroutineScope, Continuation<Object>, Object> {
    // The decompiled lambda's completion (always null); kotlinx passes the real one to invoke.
    public ModuleJobBlock(Object completion) {
    }

    public Object invoke(kotlinx.coroutines.CoroutineScope scope, Continuation<Object> continuation) {
        // Each invoke starts the sync again; its result, COROUTINE_SUSPENDED included, goes back
        // to kotlinx unchanged.
        return RemotePlayerPositionSync.INSTANCE.start(scope, continuation);
    }
}
