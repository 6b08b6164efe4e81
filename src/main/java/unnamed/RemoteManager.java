package unnamed;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RemoteManager {
    public final Collection<ConnectListener> listeners = new CopyOnWriteArrayList<>();

    /** The display end's answer; a listener removed after the connect timed out no longer hears it. */
    public void onConnected(ByteBuffer memory) {
        // The loop walks a snapshot, so a listener removed during it is still called this pass.
        for (ConnectListener waiting : listeners) {
            waiting.onConnected(memory);
        }
    }
}
