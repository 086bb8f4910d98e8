/*
 * Uploads a user's profile changes. uploadUserInfo validates the session and the optional postcode
 * and birthday, then bundles the session, PhoneInfo and UserInfo into an UpLoadInfoBean. It
 * serializes and encrypts that bean and executes a UserInfoRequest built from name-value pairs.
 * Unlike the Volley senders, the result goes to one ResultCallback, and an encryption failure is
 * rethrown rather than swallowed.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;
import android.text.TextUtils;

import com.mitano.lib_userplatform.bean.PhoneInfo;
import com.mitano.lib_userplatform.bean.UpLoadInfoBean;
import com.mitano.lib_userplatform.bean.UpLoadUserInfoResponseCode;
import com.mitano.lib_userplatform.bean.UserInfo;
import com.mitano.lib_userplatform.common.AesCipher;
import com.mitano.lib_userplatform.common.InputValidator;
import com.mitano.lib_userplatform.common.JsonUtils;
import com.mitano.lib_userplatform.common.ResultCallback;
import com.mitano.lib_userplatform.common.UserInfoRequest;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class UserInfoUploader {

    private String appId;
    private Activity activity;

    public UserInfoUploader(Activity activity,String appId){
        this.activity = activity;
        this.appId = appId;
    }

    /**
     * upload user info
     * @param session the session
     * @param userInfo the user info
     * @param callback result callback
     */
    @SneakyThrows
    public void uploadUserInfo(String session, UserInfo userInfo,ResultCallback callback) {
        // Because of @SneakyThrows, checked exceptions from checkInput and from encryption escape
        // to the caller even though none are declared. Validation errors therefore arrive as
        // thrown exceptions, not through callback.
        checkInput(session,userInfo);
        UpLoadInfoBean bean = new UpLoadInfoBean();
        bean.setSession(session);
        bean.setPhoneInfo(new PhoneInfo(activity));
        bean.setUserInfo(userInfo);
        String param = JsonUtils.toJsonWithDate(bean);
        String encodeParam="";
        try {
            encodeParam = AesCipher.encrypt(param,activity);
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        paramList.add(new BasicNameValuePair("param",encodeParam));
        paramList.add(new BasicNameValuePair("appID",appId));
        paramList.add(new BasicNameValuePair("companyid", "hyrh"));
        // The head icon URL is added as a pair only when it is non-empty. The same key name,
        // "headiconURL", is also passed to UserInfoRequest.
        if(!TextUtils.isEmpty(userInfo.getHeadiconURL()))
        paramList.add(new BasicNameValuePair("headiconURL",userInfo.getHeadiconURL()));
         new UserInfoRequest(activity, "https://accounts.example/chinaapi/appModefyUserInfoServlet", paramList,"headiconURL",
                UpLoadUserInfoResponseCode.class, callback).execute();
    }

    /**
     * userInfo must not be null, since its getters are called directly. Postcode and birthday are
     * optional: each is validated only when it is neither empty nor null, so a postcode of ""
     * passes.
     */
    private void checkInput(String session,UserInfo userInfo)throws Exception{
        if(session==null||"".equals(session)){
            throw new Exception("session can't be empty");
        }
        if((!"".equals(userInfo.getPostCode()))&&userInfo.getPostCode()!=null&&!InputValidator.isPostCode(userInfo.getPostCode())){
            throw new Exception("postcode format error");
        }

        if((!"".equals(userInfo.getBirthday()))&&userInfo.getBirthday()!=null&&!InputValidator.isBirthday(userInfo.getBirthday())){
            throw new Exception("birthday format error");
        }
    }
}
