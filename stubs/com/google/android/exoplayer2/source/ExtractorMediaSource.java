// Stand-in for ExoPlayer 2.9's ExtractorMediaSource (not served): a progressive file (mp3, mp4, ...), which MediaPlayer demuxes itself.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource extends BaseMediaSource {

    /**
     * Only its type is named; load errors reach Player.EventListener.onPlayerError.
     */
    @Deprecated
    public interface EventListener {
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, dataSourceFactory);
        }
    }

    /**
     * MediaPlayer picks the container format itself, so the extractors are not used, and errors
     * go to the player's listeners rather than to eventListener.
     */
    @Deprecated
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this(uri, dataSourceFactory);
    }

    private ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        super(uri, dataSourceFactory);
    }
}
