package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Response;

public class UserInfoService {
    /**
     * A new requester per call. An empty session makes this throw.
     */
    public void getUserInfo(Activity activity, String appId, String session, Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
        new UserInfoRequester(activity, appId).getUserInfo(session, listener, errorListener);
    }

}
