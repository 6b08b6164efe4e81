// Stand-in for the music app's player class: constructors, seekToPosition(long) and the position getter.
package com.apple.android.music.playback.player;

import de.robv.android.xposed.XposedBridge;

public final class ExoMediaPlayer {
    private long position;

    public ExoMediaPlayer() {
        XposedBridge.invokeHooked(ExoMediaPlayer.class, "<init>", this, new Object[0], () -> null);
    }

    public ExoMediaPlayer(long startPosition) {
        position = startPosition;
        XposedBridge.invokeHooked(ExoMediaPlayer.class, "<init>", this, new Object[]{startPosition}, () -> null);
    }

    public void seekToPosition(long positionMs) {
        XposedBridge.invokeHooked(ExoMediaPlayer.class, "seekToPosition", this, new Object[]{positionMs}, () -> {
            position = positionMs;
            return null;
        });
    }

    public long getCurrentPosition() {
        return position;
    }
}
