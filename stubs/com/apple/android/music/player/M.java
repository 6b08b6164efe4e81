// Stand-in for the music app's other lyrics class (obfuscated name M), which maps each line's start time to the line.
package com.apple.android.music.player;

import java.util.List;
import java.util.TreeMap;

import de.robv.android.xposed.XposedBridge;

public final class M {
    public final TreeMap<Long, LyricsLine> timeRanges = new TreeMap<>();

    public void buildTimeRangeToLyricsMap(List<LyricsLine> lines) {
        XposedBridge.invokeHooked(M.class, "buildTimeRangeToLyricsMap", this, new Object[]{lines}, () -> {
            for (LyricsLine line : lines) {
                timeRanges.put(line.begin, line);
            }
            return null;
        });
    }
}
