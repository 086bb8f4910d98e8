/*
 * Performs one timer tick: it posts a start message on the first tick, then either posts progress
 * and decrements the count or, at zero, posts finish and cancels the timer.
 */
package com.mitano.lib_userplatform.common;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final CountdownTimer owner;

    CountdownTimerTask(CountdownTimer countdownTimer) {
        owner = countdownTimer;
    }

    @Override
    public void run() {
        // message codes: 1 progress, 2 finish, 3 start
        if (CountdownTimer.remainingSeconds == owner.totalSeconds) {
            CountdownTimer.handler.sendEmptyMessage(3);
        }
        // With 60 total seconds, ticks 1 to 60 post progress and tick 61 posts finish.
        if (CountdownTimer.remainingSeconds == 0) {
            CountdownTimer.handler.sendEmptyMessage(2);
            owner.timer.cancel();
        } else {
            CountdownTimer.handler.sendEmptyMessage(1);

            CountdownTimer.remainingSeconds--;
        }
    }
}
