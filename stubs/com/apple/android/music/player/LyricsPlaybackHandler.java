// Stand-in for a music app class that only DexKit's search finds (its name ends in PlaybackHandler): it is handed
// the current track's lines.
package com.apple.android.music.player;

import java.util.List;

import de.robv.android.xposed.XposedBridge;

public final class LyricsPlaybackHandler {
    public void onLyricsLoaded(List<LyricsLine> lines) {
        XposedBridge.invokeHooked(LyricsPlaybackHandler.class, "onLyricsLoaded", this, new Object[]{lines}, () -> null);
    }
}
