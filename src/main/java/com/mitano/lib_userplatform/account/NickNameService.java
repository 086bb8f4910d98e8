/*
 * Public entry point for changing the nickname; makes a NickNameChanger per call and forwards the
 * nickname, session and listeners to it.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Response;

public class NickNameService {
    public void changeNickname(Activity activity, String appId, String nickName, String session, Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
        new NickNameChanger(activity, appId).changeNickname(nickName, session, listener, errorListener);
    }

}
