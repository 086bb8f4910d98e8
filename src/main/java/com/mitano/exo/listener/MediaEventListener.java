package com.mitano.exo.listener;

/**
 * Events of one media playback: the player's states, and the fullscreen and close buttons of
 * ExoPlayerView's controller.
 */
public interface MediaEventListener {
    void onPlayStateChange(boolean isPlaying);

    void onBuffing(boolean isBuffing);

    /**
     * Once per media, when it first can play.
     */
    void onPrepared();

    /**
     * Every second while playing; times in milliseconds.
     */
    void onProgressChange(long position, long duration);

    void onFinish();

    void onError(Exception exception);

    void onFullscreen();

    void onClose();
}
