package unnamed;

import android.util.Log;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class LazyFactory implements Function0<Object> {
    /**
     * Selects what invoke builds: 2 a scope, 6 a LoggerBackend, any other value a Log availability
     * check.
     */
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    public Object invoke() {
        switch (kind) {
            case 2:
                // The module's scope: one failing job does not cancel the others.
                CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault());
                return (CoroutineScope) () -> context;
            case 6:
                return new LoggerBackend();
            default:
                // android.util.Log is usable only where its native side exists (not on a plain JVM,
                // even with the android classes on the class path).
                try {
                    // The answer is ignored; only whether the call links matters.
                    Log.isLoggable("KavaRef", Log.WARN);
                    return Boolean.TRUE;
                } catch (LinkageError e) {
                    return Boolean.FALSE;
                }
        }
    }
}
