/*
 * Renames the signed-in user. changeNickname checks the nickname and session, Unicode-escapes the
 * nickname and marks the payload encoding as unicode. It then encrypts the JSON through its own
 * buildParams and queues a POST parsed into ChangeNickNameResponseCode.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.common.VolleyQueueManager;
import com.mitano.lib_userplatform.bean.ChangeNickNameBean;
import com.mitano.lib_userplatform.bean.ChangeNickNameResponseCode;
import com.mitano.lib_userplatform.bean.PhoneInfo;
import com.mitano.lib_userplatform.common.AesCipher;
import com.mitano.lib_userplatform.common.JsonUtils;
import com.mitano.lib_userplatform.common.UnicodeUtils;
import com.mitano.lib_userplatform.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class NickNameChanger {
    private Activity activity;

    private String appId;


    public NickNameChanger(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    public void changeNickname(String nickName, String session, Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
        String resultUrl = "https://passport.accounts.example/userapi/appModefyUserNameServlet";
        // Only null and the empty string are rejected; a nickname made of spaces passes and is
        // sent as it is.
        if (nickName == null || "".equals(nickName)) {
            throw new Exception("nickname can't be empty");
        }
        if (session == null || "".equals(session)) {
            throw new Exception("session can't be empty");
        }
        ChangeNickNameBean body = new ChangeNickNameBean();
        body.setSession(session);
        // The nickname is escaped by UnicodeUtils before encryption, and paramEncode is set to
        // unicode with it so the payload states how the name was encoded; GsonRequest likewise
        // unescapes every reply.
        body.setNickName(UnicodeUtils.escape(nickName));
        body.setParamEncode("unicode");
        body.setPhoneInfo(new PhoneInfo(activity));
        Map<String, String> map = buildParams(body);

        GsonRequest request = new GsonRequest(activity, Request.Method.POST, resultUrl, map, ChangeNickNameResponseCode.class, listener, errorListener);
        VolleyQueueManager.getInstance().addToRequestQueue(request);
    }

    /**
     * Builds the form fields itself rather than through RequestParamsBuilder. An encryption
     * failure is printed and leaves param as the empty string.
     */
    private Map<String, String> buildParams(ChangeNickNameBean body) {
        String bodyStr = JsonUtils.toJsonWithDate(body);
        String encryptParam = "";
        try {
            encryptParam = AesCipher.encrypt(bodyStr, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("param", encryptParam);
        params.put("appID", appId);
        params.put("companyid", "hyrh");
        return params;
    }
}
