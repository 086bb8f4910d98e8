/*
 * Public entry point for logout; builds a LogoutRequester per call and passes the session and
 * listeners through unchanged.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Response;

public class LogoutService {
    public void logout(Activity activity, String appId, String session, Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
        new LogoutRequester(activity, appId).logout(session, listener, errorListener);
    }

}
