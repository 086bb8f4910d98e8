/*
 * Implements the push library's operation callback for an AppController; onSuccess and onFailure
 * both have empty bodies, so results are dropped.
 */
package com.mitano.chinaplus;

import com.umeng.message.IUmengCallback;

class PushCallback implements IUmengCallback {

    final AppController controller;

    PushCallback(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(String s, String s1) {

    }
}
