/*
 * Holds a remote connection's state, starting DISCONNECTED, and its bound displays; the volatile
 * state and copy-on-write list let other threads read them without locking.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.android.systemui.LyricDisplay;

public final class RemoteConnection {
    public volatile ConnectionState state = ConnectionState.DISCONNECTED;
    public final List<LyricDisplay> remotes = new CopyOnWriteArrayList<>();

    public void setState(ConnectionState state) {
        this.state = state;
    }
}
