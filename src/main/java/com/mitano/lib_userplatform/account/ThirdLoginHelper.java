package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Response;
import com.mitano.lib_userplatform.bean.Social;
import com.mitano.lib_userplatform.bean.ThirdToLoginResponseCode;

public class ThirdLoginHelper {
    /**
     *
     * @param activity activity object
     * @param appId your project's appId
     * @param from the account's company,like wechat and weibo
     * @param uid account company's uid
     * @param nickname account's nick name
     * @param headIconUrl user's head icon
     * @param callback the result callback
     * @param errorListener the error callback
     * @throws Exception exception
     */
    public  void thirdLogin(Activity activity, String appId, Social from, String uid, String nickname, String headIconUrl,
                            final Response.Listener<ThirdToLoginResponseCode> callback, Response.ErrorListener errorListener)throws Exception{
        new ThirdLoginRequest(activity,appId).thirdLogin(from,uid,nickname,headIconUrl,callback,errorListener);
    }
}
