// Stand-in for ExoPlayer 2.9's TrackSelector (not served): only its type is named; MediaPlayer picks the tracks itself.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
