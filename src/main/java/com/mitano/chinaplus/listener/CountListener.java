package com.mitano.chinaplus.listener;

/**
 * Callback that hands an integer count to the implementer through add.
 */
public interface CountListener {
    void add(int count);
}
