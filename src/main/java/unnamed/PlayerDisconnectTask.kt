/*
 * Waits four seconds after a connection attempt and, if the connection is still CONNECTING, marks
 * it DISCONNECTED and unregisters the listener.
 */
package unnamed

import kotlinx.coroutines.delay

class PlayerDisconnectTask(private val player: RemotePlayer, private val listener: ConnectListener) {
    suspend fun run() {
        delay(4000)
        // A connection that left CONNECTING during the delay is left untouched.
        if (player.connection.state == ConnectionState.CONNECTING) {
            player.connection.setState(ConnectionState.DISCONNECTED)
            player.manager.listeners.remove(listener)
            // Visits each registered player; no per-player action is taken
            for (remote in player.connection.remotes) {
            }
        }
    }
}
