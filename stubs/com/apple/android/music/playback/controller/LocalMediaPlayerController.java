// Stand-in for the music app's playback controller; states: 0 stopped, 1 playing, 2 paused.
package com.apple.android.music.playback.controller;

import de.robv.android.xposed.XposedBridge;

public final class LocalMediaPlayerController {
    public void onPlaybackStateChanged(Object player, int oldState, int newState) {
        XposedBridge.invokeHooked(LocalMediaPlayerController.class, "onPlaybackStateChanged", this, new Object[]{player, oldState, newState}, () -> null);
    }
}
