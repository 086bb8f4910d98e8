package com.mitano.chinaplus.live;

import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.entity.AudioProgressEntity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Forwards player events to the AudioPlayer's media listener and keeps its playing flag and
 * one-time seek restore in step with the player.
 */
class PlayerEventListener implements Player.EventListener {

    final AudioPlayer audioPlayer;
    /**
     * Whether ready has been reported since the source was last prepared or the player was last
     * idle or ended, so neither a play/pause change, which is reported again with the same state,
     * nor a rebuffer after a seek or stall is a new preparation.
     */
    boolean prepared;

    PlayerEventListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        if (audioPlayer.mediaEventListener != null)
            audioPlayer.mediaEventListener.onError(e);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (audioPlayer.mediaEventListener != null) {
            audioPlayer.mediaEventListener.onPlayStateChange(audioPlayer.player.getPlayWhenReady());
            audioPlayer.mediaEventListener.onBuffing(playbackState == Player.STATE_BUFFERING);
            // Playing means play-when-ready while neither idle nor ended, so it stays true during
            // buffering. It is only updated when a media listener is set.
            audioPlayer.playing = !(playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) && playWhenReady;
            switch (playbackState) {
                case Player.STATE_READY:
                    if (!prepared)
                        audioPlayer.mediaEventListener.onPrepared();
                    prepared = true;
                    // needsSeekRestore is set again on track end and by AudioPlayer.stop, so the
                    // saved progress for dataUrl is looked up once per start. If no row matches,
                    // no seek is made.
                    if (audioPlayer.needsSeekRestore) {
                        //seek only once
                        audioPlayer.needsSeekRestore = false;
                        audioPlayer.player.setPlayWhenReady(true);
                        AudioProgressEntity entity = DbHelper.getInstance().findFirstWhere(AudioProgressEntity.class, "playUrl", "=", audioPlayer.dataUrl);
                        if (entity != null) {
                            audioPlayer.player.seekTo(entity.getProgress());
                        }
                    }
                    break;
                case Player.STATE_BUFFERING:
                    break;
                case Player.STATE_ENDED:
                    //one track finished
                    audioPlayer.mediaEventListener.onFinish();
                    audioPlayer.needsSeekRestore = true;
                    prepared = false;
                    break;
                case Player.STATE_IDLE:
                    //set stopped
                    audioPlayer.mediaEventListener.onPlayStateChange(false);
                    prepared = false;
                    break;
            }
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Loading changes refresh the buffering indicator, which follows the buffering state
        // above.
        if (audioPlayer.mediaEventListener != null) {
            audioPlayer.mediaEventListener.onBuffing(audioPlayer.player.getPlaybackState() == Player.STATE_BUFFERING);
        }
    }

}
