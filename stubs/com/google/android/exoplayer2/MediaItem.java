package com.google.android.exoplayer2;

import android.net.Uri;

/**
 * Stand-in for ExoPlayer 2.x's MediaItem, which no registry here serves: a media URI, built with
 * its Builder.
 */
public final class MediaItem {
    final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static final class Builder {
        private Uri uri;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(this.uri);
        }
    }
}
