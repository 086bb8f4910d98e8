// Stand-in for ExoPlayer 2.9's Player interface (not served): the playback states, the listener and the controls the app calls.
package com.google.android.exoplayer2;

public interface Player {

    /** No media is prepared, after stop() or an error. */
    int STATE_IDLE = 1;
    /** Media is prepared but cannot play from the current position yet. */
    int STATE_BUFFERING = 2;
    /** Playback can start or go on at once. */
    int STATE_READY = 3;
    /** The media played to its end. */
    int STATE_ENDED = 4;

    /**
     * Receives the player's events on the thread that prepared it. Every method has an empty
     * default, so a listener overrides only what it needs.
     */
    interface EventListener {

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onSeekProcessed() {
        }
    }

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    int getPlaybackState();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    void stop();

    void release();

    long getDuration();

    long getCurrentPosition();
}
