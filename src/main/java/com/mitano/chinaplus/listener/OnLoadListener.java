package com.mitano.chinaplus.listener;

/**
 * Single no-argument callback that implementers receive through onLoad.
 */
public interface OnLoadListener {
    void onLoad();
}
