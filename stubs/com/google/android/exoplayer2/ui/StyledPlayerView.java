package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Stand-in for ExoPlayer 2.x's StyledPlayerView, which no registry here serves: a platform
 * VideoView that the SimpleExoPlayer set on it plays through.
 */
public class StyledPlayerView extends VideoView {
    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(SimpleExoPlayer player) {
        player.setVideoSurfaceView(this);
    }
}
