package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Kind 0: ListenerRegistry's handler on the main thread. */
public final class MainHandler extends Handler {
    public final int kind;

    public MainHandler(int kind) {
        super(Looper.getMainLooper());
        this.kind = kind;
    }
}
