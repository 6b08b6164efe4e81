// Stand-in for the music app's other lyrics class (obfuscated name M), whose buildTimeRangeToLyricsMap is handed the lines.
package com.apple.android.music.player;

import java.util.List;

import de.robv.android.xposed.XposedBridge;

public final class M {
    public void buildTimeRangeToLyricsMap(List<LyricsLine> lines) {
        XposedBridge.invokeHooked(M.class, "buildTimeRangeToLyricsMap", this, new Object[]{lines}, () -> null);
    }
}
