/*
 * Ends a session on the server. logout checks the session token, wraps it with device info,
 * encrypts the JSON through its private buildParams, and queues a POST parsed into
 * LogoutResponseCode.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.common.VolleyQueueManager;
import com.mitano.lib_userplatform.bean.LogoutBean;
import com.mitano.lib_userplatform.bean.LogoutResponseCode;
import com.mitano.lib_userplatform.bean.PhoneInfo;
import com.mitano.lib_userplatform.common.AesCipher;
import com.mitano.lib_userplatform.common.JsonUtils;
import com.mitano.lib_userplatform.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class LogoutRequester {

    private Activity activity;

    private String appId;


    public LogoutRequester(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    public void logout(String session, Response.Listener listener, Response.ErrorListener errorListener) throws Exception {

        if (session == null || "".equals(session)) {
            throw new Exception("session is  empty");
        }

        LogoutBean body = new LogoutBean();
        body.setSession(session);
        body.setPhoneInfo(new PhoneInfo(activity));
        Map<String, String> map = buildParams(body);

        GsonRequest request = new GsonRequest(activity, Request.Method.POST, "https://passport.accounts.example/userapi/appUserLogoutServlet", map, LogoutResponseCode.class, listener, errorListener);
        VolleyQueueManager.getInstance().addToRequestQueue(request);
    }

    /**
     * Serialises the bean with JsonUtils.toJsonWithDate, encrypts it through AesCipher using the
     * activity, and returns the three form fields param, appID and companyid.
     */
    private Map<String, String> buildParams(LogoutBean body) {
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
        // companyid is a fixed literal, sent on every logout whatever the appId.
        params.put("companyid", "hyrh");
        return params;
    }


}
