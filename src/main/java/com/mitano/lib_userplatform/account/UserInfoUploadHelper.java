package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.mitano.lib_userplatform.bean.UserInfo;
import com.mitano.lib_userplatform.common.ResultCallback;

public class UserInfoUploadHelper {
    /**
     * upload user info
     * @param activity activity object
     * @param appId the app id
     * @param session the session
     * @param userInfo the user info
     * @param callback result callback
     */
    public  void uploadUserInfo(Activity activity, String appId, String session, UserInfo userInfo, final ResultCallback callback){
        new UserInfoUploader(activity,appId).uploadUserInfo(session, userInfo,callback);
    }
}
