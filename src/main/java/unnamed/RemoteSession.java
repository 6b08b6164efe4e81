/*
 * One connected session, owning a RemotePlayback that is created with it.
 */
package unnamed;

public final class RemoteSession {
    public final RemotePlayback playback = new RemotePlayback();
}
