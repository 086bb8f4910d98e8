/*
 * Public entry point for reading user info; unlike the other services its listener is typed to
 * UserInfoResponseCode, which is the class UserInfoRequester asks GsonRequest to parse.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Response;
import com.mitano.lib_userplatform.bean.UserInfoResponseCode;

public class UserInfoService {
    public void getUserInfo(Activity activity, String appId, String session, Response.Listener<UserInfoResponseCode> listener, Response.ErrorListener errorListener) throws Exception {
        new UserInfoRequester(activity, appId).getUserInfo(session, listener, errorListener);
    }

}
