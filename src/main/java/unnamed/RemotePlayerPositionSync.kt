/*
 * Polls the position about every 41 ms by reflectively invoking a cached method on a cached
 * target, then copies it into the remote session's playback state and shared buffer. Stops once
 * the scope is inactive or the module is uninitialized.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

object RemotePlayerPositionSync {
    suspend fun start(scope: CoroutineScope) {
        while (true) {
            if (!scope.isActive || !MusicHookModule.initialized) return
            try {
                // A missing method or a non-Long result gives position 0.
                val position = (MusicHookModule.cachedMethod?.invoke(MusicHookModule.cachedTarget) as? Long) ?: 0L
                MusicHookModule.remotePlayer?.session?.playback?.apply {
                    this.mode = PositionUpdateMode.Manually
                    this.position = position
                    if (buffer.isReady.get()) {
                        try {
                            // Negative positions are stored as 0 at offset 0.
                            buffer.buffer?.putLong(0, position.coerceAtLeast(0L))
                        } catch (e: Exception) {
                            Log.e("RemotePlayerProxy", "Failed to set position", e)
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
            // This runs even after a swallowed failure, so errors never make the loop spin.
            delay(41)
        }
    }
}
