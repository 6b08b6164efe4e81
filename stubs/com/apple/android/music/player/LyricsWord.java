// Stand-in for the music app's timed word of a lyric line (begin in ms).
package com.apple.android.music.player;

public final class LyricsWord {
    public final String text;
    public final long begin;

    public LyricsWord(String text, long begin) {
        this.text = text;
        this.begin = begin;
    }
}
