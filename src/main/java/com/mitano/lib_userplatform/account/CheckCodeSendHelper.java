package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Response;

public class CheckCodeSendHelper {
    /**
     *  send check code
     * @param activity activity object
     * @param appId your project's appId
     * @param phoneNumber the cellphone number
     * @param type check code type
     * @param listener result callback
     * @param errorListener error callback
     * @throws Exception
     */
    public  void sendCheckCode(Activity activity, String appId, String phoneNumber, String type, Response.Listener listener, Response.ErrorListener errorListener)throws Exception{
        new CheckCodeSender(activity,appId).sendCheckCode(phoneNumber,type,listener,errorListener);
    }
}
