package com.telvovia.stbemu.core.player.impl;

import android.view.View;

import unnamed.PlayerHost;
import unnamed.PlayerOptions;
import unnamed.VideoPlayer;

/**
 * Stand-in for the "mpv" player engine: libmpv, native code with no Maven Central artifact.
 * It plays through android.media.MediaPlayer like the built-in player.
 */
public class MpvVideoPlayer extends VideoPlayer {
    public MpvVideoPlayer(View view, PlayerHost host, PlayerOptions options) {
        super(view, host, options);
    }
}
