/*
 * Public entry point for login; creates a LoginRequester for the given activity and appId on every
 * call and passes its thrown validation errors on to the caller.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Response;

public class LoginService {
    public void login(Activity activity, String appId, String username, String password, Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
        new LoginRequester(activity, appId).login(username, password, listener, errorListener);
    }

}
