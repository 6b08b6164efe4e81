/*
 * Immutable track description holding a media id, title, artist, duration and generation number,
 * compared and hashed by value over all five fields. Two tracks with the same metadata but a
 * different generation are unequal. The no-argument constructor yields an empty id, a null title
 * and artist, and zero duration and generation.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BridgeTrack {

    public final String mediaId;
    public final String title;
    public final String artist;
    public final long duration;

    /**
     * Part of equality and hashing, so it tells apart track snapshots that are otherwise
     * identical.
     */
    public final long generation;

    public BridgeTrack(String mediaId, String title, String artist, long duration, long generation) {
        this.mediaId = mediaId;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BridgeTrack)) {
            return false;
        } else {
            BridgeTrack o = (BridgeTrack) other;
            if (!Intrinsics.areEqual(this.mediaId, o.mediaId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, o.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.artist, o.artist)) {
                return false;
            } else if (this.duration != o.duration) {
                return false;
            } else {
                return this.generation == o.generation;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier fold; mediaId is hashed without a null check, so it must be
        // non-null, while a null title or artist counts as 0.
        int result = this.mediaId.hashCode();
        int hash = result * 31;
        String titleValue = this.title;
        int mixed = (hash + (titleValue == null ? 0 : titleValue.hashCode())) * 31;
        String artistValue = this.artist;
        hash = (mixed + (artistValue == null ? 0 : artistValue.hashCode())) * 31;
        mixed = hash + Long.hashCode(this.duration);
        return mixed * 31 + Long.hashCode(this.generation);
    }

    @Override
    public final String toString() {
        return "BridgeTrack(mediaId=" + this.mediaId + ", title=" + this.title + ", artist=" + this.artist + ", duration=" + this.duration + ", generation=" + this.generation + ')';
    }

    public BridgeTrack() {
        this("", (String) null, (String) null, 0L, 0L);
    }
}
