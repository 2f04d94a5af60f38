package com.telvovia.stbemu.core.player.impl;

import android.view.View;

import unnamed.PlayerHost;
import unnamed.PlayerOptions;
import unnamed.VideoPlayer;

/**
 * Stand-in for the app's "exo" player on ExoPlayer (androidx.media3:media3-exoplayer): the app's own class is not in this source, and media3-exoplayer asks for androidx.core 1.8.0 where the pom keeps 1.6.0 for aapt v1.
 * It plays through android.media.MediaPlayer like the built-in player.
 */
public class ExoVideoPlayer extends VideoPlayer {
    public ExoVideoPlayer(View view, PlayerHost host, PlayerOptions options) {
        super(view, host, options);
    }
}
