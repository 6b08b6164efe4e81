// Stand-in for the support library's MediaMetadataCompat as the music app bundles it: the app wraps each track's
// framework MediaMetadata through fromMediaMetadata.
package android.support.v4.media;

import android.media.MediaMetadata;

import de.robv.android.xposed.XposedBridge;

public final class MediaMetadataCompat {
    public final MediaMetadata metadata;

    private MediaMetadataCompat(MediaMetadata metadata) {
        this.metadata = metadata;
    }

    public static MediaMetadataCompat fromMediaMetadata(Object metadataObj) {
        return XposedBridge.invokeHooked(MediaMetadataCompat.class, "fromMediaMetadata", null, new Object[]{metadataObj},
                () -> new MediaMetadataCompat((MediaMetadata) metadataObj));
    }
}
