/*
 * Playback fields of one remote session, volatile for cross-thread reads, plus its own
 * shared-memory buffer.
 */
package unnamed;

public final class RemotePlayback {
    public volatile PositionUpdateMode mode;
    public volatile long position;
    public volatile boolean playing;
    public volatile BridgeTrack track;
    public final SharedBuffer buffer = new SharedBuffer();
}
