package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Response;

public class SessionValidatorHelper {

    /**
     *
     * @param activity activity object
     * @param appId your project's appId
     * @param session the session
     * @param listener the result callback
     * @param errorListener the error callback
     * @throws Exception exception
     */
    public  void validateSession(Activity activity,String appId,String session,Response.Listener listener, Response.ErrorListener errorListener)throws Exception{
        new SessionValidator(activity,appId).validateSession(session,listener,errorListener);
    }
}
