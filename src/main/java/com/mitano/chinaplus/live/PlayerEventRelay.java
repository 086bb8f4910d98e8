/*
 * Turns the player's media events into service actions and outgoing notices. It starts playback
 * when a source is prepared, moves on or shuffles when an item finishes, pauses on errors, and
 * forwards progress, buffering and play state to the service's listeners. It reads and writes the
 * service's package-private fields directly, such as live, position, playlist and buffering, so it
 * depends on the service keeping position and playlist in step.
 */
package com.mitano.chinaplus.live;

import com.mitano.chinaplus.entity.RadioStatusChangeEvent;
import com.mitano.exo.listener.MediaEventListener;
import com.mitano.lib_userplatform.common.ResponseMessages;

import org.greenrobot.eventbus.EventBus;

class PlayerEventRelay implements MediaEventListener {
    final AudioPlayerService playerService;

    PlayerEventRelay(AudioPlayerService playerService) {
        this.playerService = playerService;
    }

    @Override
    public void onProgressChange(long position, long duration) {
        if (playerService.playbackListener!=null) {
            playerService.playbackListener.onProgress(position, duration);
        }
    }

    @Override
    public void onBuffing(boolean buffering) {
        // Stored so isBuffering can report it; true maps to STATE_BUFFERING and false to
        // STATE_BUFFERED.
        playerService.buffering = buffering;
        if (playerService.audioCallBack != null)
            playerService.audioCallBack.onCallBack(buffering?
                    AudioCallBack.STATE_BUFFERING : AudioCallBack.STATE_BUFFERED);
        if (playerService.playbackListener != null)
            playerService.playbackListener.onBuffing(buffering);
    }

    @Override
    public void onPlayStateChange(boolean isPlaying) {
        if (playerService.playbackListener != null)
            playerService.playbackListener.onPlayStateChange(isPlaying);
        // The event carries the current entry's radio and program ids, or empty strings when
        // position is outside the list.
        if (playerService.playlist!=null) {
            RadioStatusChangeEvent event = new RadioStatusChangeEvent();
            event.setLive(playerService.live);
            event.setPlaying(isPlaying);
            if (playerService.position>=0 && playerService.position<playerService.playlist.size()) {
                event.setRadioId(playerService.playlist.get(playerService.position).getRadioId());
                event.setProgramId(playerService.playlist.get(playerService.position).getProgramId());
            } else {
                event.setRadioId("");
                event.setProgramId("");
            }
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Preparation is the signal that starts playback: play runs first, so initNotification then
     * builds the layouts with the pause icon.
     */
    @Override
    public void onPrepared() {
        playerService.buffering = false;
        playerService.play();
        playerService.initNotification();
        if (playerService.audioCallBack != null)
            playerService.audioCallBack.onCallBack(AudioCallBack.STATE_PREPARED);

        if (playerService.playbackListener != null) {
            // On-demand labels join title, time and day: title "News", time "10 00" and day
            // "Mon-Fri" give "News 1000 Mon/Fri"; live streams and an out-of-range position use
            // the service's program text.
            if (!playerService.live && playerService.playlist!=null && playerService.playlist.size()>0
                    && playerService.position>=0 && playerService.position<playerService.playlist.size())  {
                playerService.playbackListener.onPrepared(false,
                        String.format("%s %s %s",
                                playerService.playlist.get(playerService.position).getProgramTitle(),
                                playerService.playlist.get(playerService.position).getTime().replace(" ", ""),
                                playerService.playlist.get(playerService.position).getDay().replace("-", "/")),
                        playerService.position);
            } else {
                playerService.playbackListener.onPrepared(playerService.live, playerService.program, playerService.position);
            }
        }
    }

    @Override
    public void onFullscreen() {

    }

    @Override
    public void onError(Exception exception) {
        // Pausing first updates the icon and the callbacks; the toast then shows the exception
        // message appended directly after the fixed text.
        playerService.pause();
        ResponseMessages.showToast(playerService, "An Error occurred" + exception.getMessage());

        if (playerService.playbackListener != null)
            playerService.playbackListener.onError(exception);
    }

    @Override
    public void onFinish() {
        if (playerService.playlist!=null && playerService.playlist.size()>0) {
            if (playerService.shuffle) {
                playerService.playPlaylist(playerService.playlist, playerService.randomPosition());
            } else {
                // Without shuffle the next index wraps: at position 2 of 3, next is 3 and becomes
                // 0, and a position of -1 gives 0.
                int next = playerService.position+1;
                if (next<0)
                    next = 0;
                if (next>=playerService.playlist.size())
                    next = 0;
                playerService.playPlaylist(playerService.playlist, next);
            }
            // The completion callbacks fire after the next item has already been asked to load.
            if (playerService.audioCallBack != null)
                playerService.audioCallBack.onCallBack(AudioCallBack.STATE_COMPLETED);
            if (playerService.playbackListener != null)
                playerService.playbackListener.onFinish();
        } else {
            // With an empty playlist nothing follows, so only the labels return to their defaults
            // and no completion callback fires.
            playerService.program = "Radio";
            playerService.title = "Harbor FM";
        }
    }

    @Override
    public void onClose() {

    }
}
