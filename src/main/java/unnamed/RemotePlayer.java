package unnamed;

import com.android.systemui.LyricDisplay;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** The module's proxy of the lyrics display's player; once connected, its session's playback feeds the display. */
public final class RemotePlayer {
    public final RemoteConnection connection = new RemoteConnection();
    public final RemoteManager manager = new RemoteManager();
    public volatile RemoteSession session;

    /** Asks every running display to connect; PlayerDisconnectTask gives up on the connect after 4 s. */
    public void connect(CoroutineScope scope) {
        // CONNECTING is set before the listener and the binds, so a quick answer's CONNECTED is
        // not overwritten afterwards.
        connection.setState(ConnectionState.CONNECTING);
        ConnectListener answer = memory -> {
            RemoteSession connected = new RemoteSession();
            // The buffer is mapped before the session is published, so a reader that sees the
            // session also sees mapped memory.
            connected.playback.buffer.map(memory);
            session = connected;
            connection.setState(ConnectionState.CONNECTED);
        };
        // Registered before any display binds, so no answer can arrive with nobody listening.
        manager.listeners.add(answer);
        PlayerDisconnectTask timeout = new PlayerDisconnectTask(this, answer);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (ignored, continuation) -> timeout.run(continuation));
        for (LyricDisplay display : LyricDisplay.running) {
            connection.remotes.add(display);
            display.bind(manager::onConnected);
        }
    }
}
