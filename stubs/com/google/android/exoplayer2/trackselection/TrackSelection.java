// Stand-in for ExoPlayer 2.9's TrackSelection (not served): only the Factory type is named; MediaPlayer picks the tracks itself.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
