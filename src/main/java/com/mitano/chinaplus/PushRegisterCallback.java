/*
 * Receives the push registration result: a successful registration passes its device token to the
 * AppController's sendPushToken, and a failure is ignored.
 */
package com.mitano.chinaplus;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {

    final AppController controller;

    PushRegisterCallback(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String deviceToken) {
        controller.sendPushToken(deviceToken);
    }

    @Override
    public void onFailure(String s, String s1) {

    }
}
