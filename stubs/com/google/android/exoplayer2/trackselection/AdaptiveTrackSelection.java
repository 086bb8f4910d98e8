// Stand-in for ExoPlayer 2.9's AdaptiveTrackSelection (not served): only its Factory is built; MediaPlayer adapts the bitrate itself.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {

        @Deprecated
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
