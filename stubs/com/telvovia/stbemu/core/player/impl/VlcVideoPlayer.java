package com.telvovia.stbemu.core.player.impl;

import android.view.View;

import unnamed.PlayerHost;
import unnamed.PlayerOptions;
import unnamed.VideoPlayer;

/**
 * Stand-in for the "vlc" player engine: libVLC (org.videolan.android:libvlc-all), native code that cannot run on the JVM under Robolectric.
 * It plays through android.media.MediaPlayer like the built-in player.
 */
public class VlcVideoPlayer extends VideoPlayer {
    public VlcVideoPlayer(View view, PlayerHost host, PlayerOptions options) {
        super(view, host, options);
    }
}
