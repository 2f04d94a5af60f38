package com.telvovia.stbemu.core.player.impl;

import android.view.View;

import unnamed.PlayerHost;
import unnamed.PlayerOptions;
import unnamed.VideoPlayer;

/**
 * Stand-in for the "ijk" player engine: ijkplayer (Bilibili's FFmpeg-based player), not served by Maven Central.
 * It plays through android.media.MediaPlayer like the built-in player.
 */
public class IjkVideoPlayer extends VideoPlayer {
    public IjkVideoPlayer(View view, PlayerHost host, PlayerOptions options) {
        super(view, host, options);
    }
}
