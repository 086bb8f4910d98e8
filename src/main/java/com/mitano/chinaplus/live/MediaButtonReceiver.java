package com.mitano.chinaplus.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Headset and lock-screen media keys. Each key press is passed on as the notification button's
 * action, so AudioPlayerService's AudioControlReceiver does the same as for that button:
 * play/pause toggles, next and previous move through the playlist.
 */
public class MediaButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()))
            return;
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // A press sends a down and an up event; only the down one acts.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN)
            return;
        String action;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                action = AudioPlayerService.ACTION_PLAY;
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                action = AudioPlayerService.ACTION_NEXT;
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                action = AudioPlayerService.ACTION_REWIND;
                break;
            default:
                return;
        }
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
