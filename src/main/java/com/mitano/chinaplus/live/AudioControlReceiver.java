/*
 * Turns notification button broadcasts into calls on the owning AudioPlayerService, picking the
 * call from the intent's action string. Close pauses the player, reports 0 to the service callback
 * and removes the notification; play toggles between stopping and starting playback; previous and
 * next call the service's matching methods.
 */
package com.mitano.chinaplus.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Listen to notifications interaction
 */
class AudioControlReceiver extends BroadcastReceiver {

    final AudioPlayerService service;

    AudioControlReceiver(AudioPlayerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any action other than the four cases below passes through the switch with no effect.
        switch (action) {
            case "CP_CLOSE":
                if (service.player != null)
                    service.player.pause();
                if (service.audioCallBack != null) {
                    service.audioCallBack.onCallBack(0);
                }
                service.cancelNotification();
                break;
            case "CP_PLAY":
                if (service.isPlaying())
                    service.stop();
                else {
                    // When nothing is playing, the service's live flag decides whether the live
                    // stream or the current playlist item starts.
                    if (service.live)
                        service.playLiveStream();
                    else
                        service.playPlaylistItem();
                }
                break;
            case "CP_PRE":
                service.playPrevious();
                break;
            case "CP_NEXT":
                service.playNext();
                break;
        }
    }
}
