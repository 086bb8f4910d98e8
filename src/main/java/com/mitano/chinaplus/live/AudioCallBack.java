/*
 * Integer codes for playback states, and the one callback the service uses to report them.
 */
package com.mitano.chinaplus.live;

public interface AudioCallBack {
    int STATE_PAUSED = 0;
    int STATE_PLAYING = 1;
    int STATE_PREPARED = 2;
    int STATE_COMPLETED = 3;
    int STATE_STOPPED = 4;
    int STATE_BUFFERING = 5;
    int STATE_BUFFERED = 6;
    void onCallBack(int state);
}
