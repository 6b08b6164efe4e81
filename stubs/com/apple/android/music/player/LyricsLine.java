// Stand-in for the music app's lyric line: times in ms, its words, and a translation or null.
package com.apple.android.music.player;

import java.util.List;

public final class LyricsLine {
    public final long begin;
    public final long end;
    public final String text;
    public final String translation;
    public final List<LyricsWord> words;

    public LyricsLine(long begin, long end, String text, String translation, List<LyricsWord> words) {
        this.begin = begin;
        this.end = end;
        this.text = text;
        this.translation = translation;
        this.words = words;
    }
}
