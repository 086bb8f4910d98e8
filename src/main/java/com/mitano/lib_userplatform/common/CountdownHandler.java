/*
 * Relays CountdownTimer's messages to every registered callback on the looper of the thread that
 * first loads CountdownTimer, reading the shared callback list and the remaining seconds from that
 * class.
 */
package com.mitano.lib_userplatform.common;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler {
    @Override
    public void dispatchMessage(Message msg) {
        // The base call runs any message callback or handleMessage first; the switch below runs in
        // every case.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1: // progress
                for (int i = 0; i < CountdownTimer.callbacks.size(); i++) {
                    CountdownTimer.callbacks.get(i).onProgress(CountdownTimer.remainingSeconds);
                }
                break;
            case 2: // finish
                for (int i = 0; i < CountdownTimer.callbacks.size(); i++) {
                    CountdownTimer.callbacks.get(i).onFinish();
                }
                break;
            case 3: // start
                for (int i = 0; i < CountdownTimer.callbacks.size(); i++) {
                    CountdownTimer.callbacks.get(i).onStart();
                }
                break;
            default:
                break;
        }
    }
}
