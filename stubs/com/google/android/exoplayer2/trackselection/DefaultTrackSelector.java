// Stand-in for ExoPlayer 2.9's DefaultTrackSelector (not served): passed to ExoPlayerFactory; MediaPlayer picks the tracks itself.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
