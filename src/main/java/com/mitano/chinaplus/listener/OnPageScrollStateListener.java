package com.mitano.chinaplus.listener;

/**
 * Callback that receives a page scroll state as an int value.
 */
public interface OnPageScrollStateListener {
    void onPageScrollStateChanged(int state);
}
