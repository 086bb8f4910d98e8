/*
 * Receives progress, preparation, completion, error, buffering and play-state updates relayed from
 * the player's events.
 */
package com.mitano.chinaplus.live;

public interface PlaybackListener {
    void onProgress(long position, long duration);
    void onPrepared(boolean live, String program, int position);
    void onFinish();
    void onError(Exception exception);
    void onBuffing(boolean buffering);
    void onPlayStateChange(boolean isPlaying);
}
