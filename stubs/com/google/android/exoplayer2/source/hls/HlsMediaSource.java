// Stand-in for ExoPlayer 2.9's HlsMediaSource (not served): an HLS playlist (.m3u8), which MediaPlayer plays itself.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource extends BaseMediaSource {

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri playlistUri) {
            return new HlsMediaSource(playlistUri, dataSourceFactory);
        }
    }

    /**
     * Errors go to the player's listeners rather than to eventListener.
     */
    @Deprecated
    public HlsMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory, Handler eventHandler,
                          MediaSourceEventListener eventListener) {
        this(manifestUri, dataSourceFactory);
    }

    private HlsMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory) {
        super(manifestUri, dataSourceFactory);
    }
}
