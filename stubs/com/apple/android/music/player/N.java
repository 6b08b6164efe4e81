// Stand-in for the music app's lyrics controller (obfuscated name N): loadLyrics receives the current track's lines.
package com.apple.android.music.player;

import java.util.List;

import de.robv.android.xposed.XposedBridge;

public final class N {
    public List<LyricsLine> lines = List.of();

    public void loadLyrics(List<LyricsLine> lines) {
        XposedBridge.invokeHooked(N.class, "loadLyrics", this, new Object[]{lines}, () -> {
            this.lines = lines;
            return null;
        });
    }
}
