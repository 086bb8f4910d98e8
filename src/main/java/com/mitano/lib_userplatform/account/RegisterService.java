/*
 * Public entry point for registration; verifyCode is @Nullable because only phone-number usernames
 * need it, and each call delegates to a new RegisterRequester.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.android.volley.Response;

public class RegisterService {
    public void register(Activity activity,String appId, String username, String password, @Nullable String verifyCode, Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
        new RegisterRequester(activity,appId).register(username,password,verifyCode,listener,errorListener);
    }
}
