package com.google.android.exoplayer2;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.VideoView;

import java.util.List;

/**
 * Stand-in for ExoPlayer 2.x's SimpleExoPlayer, which no registry here serves: only the members the
 * app calls. It hands the playing on to the platform's VideoView that StyledPlayerView gives it.
 */
public class SimpleExoPlayer {
    private VideoView videoView;
    private MediaItem mediaItem;

    protected SimpleExoPlayer(Builder builder) {
    }

    /**
     * Called by StyledPlayerView.setPlayer with the VideoView to play through.
     */
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        this.videoView = (VideoView) surfaceView;
    }

    /**
     * Plays the first item of the list.
     */
    public void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition) {
        this.mediaItem = mediaItems.get(0);
        if (resetPosition && this.videoView != null) {
            this.videoView.seekTo(0);
        }
    }

    public void prepare() {
        if (this.videoView != null && this.mediaItem != null) {
            this.videoView.setVideoURI(this.mediaItem.uri);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.videoView == null) {
            return;
        }
        if (playWhenReady) {
            this.videoView.start();
        } else {
            this.videoView.pause();
        }
    }

    /**
     * Stops playing and frees the VideoView's media player.
     */
    public void release() {
        if (this.videoView != null) {
            this.videoView.stopPlayback();
            this.videoView = null;
        }
    }

    public static final class Builder {
        private boolean buildCalled;

        public Builder(Context context) {
        }

        /**
         * Builds the player; a builder builds once.
         */
        public SimpleExoPlayer build() {
            if (this.buildCalled) {
                throw new IllegalStateException();
            }
            this.buildCalled = true;
            return new SimpleExoPlayer(this);
        }
    }
}
