package com.telvovia.stbemu.core.player.impl;

import android.view.View;

import unnamed.PlayerHost;
import unnamed.PlayerOptions;
import unnamed.VideoPlayer;

/**
 * Stand-in for the "exo" player engine: ExoPlayer (androidx.media3 / com.google.android.exoplayer), left out: the pom keeps androidx.core 1.6.0 for aapt v1 and the GUIDE leaves media3 out.
 * It plays through android.media.MediaPlayer like the built-in player.
 */
public class ExoVideoPlayer extends VideoPlayer {
    public ExoVideoPlayer(View view, PlayerHost host, PlayerOptions options) {
        super(view, host, options);
    }
}
