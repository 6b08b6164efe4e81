// Stand-in for the support library's MediaMetadataCompat as the music app bundles it: the app wraps each track's
// framework MediaMetadata through fromMediaMetadata.
package android.support.v4.media;

import de.robv.android.xposed.XposedBridge;

public final class MediaMetadataCompat {
    /**
     * Ignores the metadata's fields, unlike the support library, which copies them.
     */
    public static MediaMetadataCompat fromMediaMetadata(Object metadataObj) {
        return XposedBridge.invokeHooked(MediaMetadataCompat.class, "fromMediaMetadata", null, new Object[]{metadataObj}, MediaMetadataCompat::new);
    }
}
