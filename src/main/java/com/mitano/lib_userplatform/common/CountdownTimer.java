/*
 * Runs one app-wide countdown in seconds and tells registered listeners when it starts, on each
 * tick, and when it ends. start seeds remainingSeconds from totalSeconds and schedules a
 * CountdownTimerTask on a java.util.Timer. The task posts message codes to the static
 * CountdownHandler, which calls every CountdownCallback in the static list. remainingSeconds is
 * static and volatile because the timer thread writes it while the handler's thread reads it; a
 * nonzero value means a countdown is active.
 */
package com.mitano.lib_userplatform.common;

import android.os.Handler;

import java.util.Timer;
import java.util.Vector;

public class CountdownTimer {
    public static interface CountdownCallback {
        public void onStart();

        public void onProgress(int sec);

        public void onFinish();
    }

    private final static int MSG_PROGRESS = 0x1;
    private final static int MSG_FINISH = 0x2;
    private final static int MSG_START = 0x3;

    private static volatile CountdownTimer instance;

    static volatile int remainingSeconds;
    static Handler handler = new CountdownHandler();
    static Vector<CountdownCallback> callbacks = new Vector<CountdownCallback>();
    Timer timer;
    /**
     * Defaults to 60; a change takes effect only at the next start.
     */
    int totalSeconds = 60;

    private CountdownTimer() {

    }

    public static CountdownTimer getInstance() {

        if (instance == null) {
            synchronized (CountdownTimer.class) {
                if (instance == null) {
                    instance = new CountdownTimer();
                }
            }
        }

        return instance;
    }

    public CountdownTimer setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
        return this;
    }

    public CountdownTimer cancel() {
        if (timer != null) {
            timer.cancel();
        }
        // Resetting to zero lets the next start begin again; cancel sends no finish message.
        remainingSeconds = 0;
        return this;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }


    public CountdownTimer start(long delay, long period) {
        // Ignores the call while a countdown is in progress, so repeated taps cannot stack timers.
        if (remainingSeconds != 0) {
            return this;
        }

        remainingSeconds = totalSeconds;
        timer = new Timer();
        timer.schedule(new CountdownTimerTask(this), delay, period);

        return this;
    }

    public boolean isRunning() {
        return (remainingSeconds > 0);
    }

    public CountdownTimer addCallback(CountdownCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        return this;
    }

    public CountdownTimer removeCallback(CountdownCallback callback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback);
        }

        return this;
    }
}
