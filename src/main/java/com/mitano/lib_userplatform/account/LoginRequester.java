/*
 * Logs a user in with either a phone number or an email, plus a password. login validates the
 * inputs, decides which identifier field to fill, wraps the result with device info, and queues a
 * POST whose decrypted reply becomes a LoginResponseCode.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.common.VolleyQueueManager;
import com.mitano.lib_userplatform.bean.LoginBean;
import com.mitano.lib_userplatform.bean.LoginResponseCode;
import com.mitano.lib_userplatform.bean.PhoneInfo;
import com.mitano.lib_userplatform.common.InputValidator;
import com.mitano.lib_userplatform.common.RequestParamsBuilder;
import com.mitano.lib_userplatform.request.GsonRequest;

import java.util.Map;

class LoginRequester {
    private Activity activity;

    private String appId;

    public LoginRequester(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    public void login(String username, String password, Response.Listener listener, Response.ErrorListener errorListener) throws Exception {

        if (TextUtils.isEmpty(username)) {
            throw new Exception("please input username");
        }
        if (password == null || "".equals(password)) {
            throw new Exception("please input passWord");
        }
        // The password rule is checked before the username format, so a bad password is reported
        // even when the username is also invalid.
        if (!InputValidator.isLoginPasswordValid(password)) {
            throw new Exception("The password length is 6--20");
        }

        LoginBean body = new LoginBean();
        // The phone test runs first, so a username matching both patterns is sent as a phone
        // number; only one of the two identifier fields is ever set on the bean.
        if (InputValidator.isPhoneNumber(username)) {
            body.setPhoneNumber(username);
        } else if (InputValidator.isEmail(username)) {
            body.setEmail(username);
        } else {
            throw new Exception("Username Incorrect");
        }
        body.setPassword(password);
        body.setPhoneInfo(new PhoneInfo(activity));
        Map<String, String> map = RequestParamsBuilder.buildParams(appId, body, activity);
        GsonRequest request = new GsonRequest(activity,
                Request.Method.POST,
                "https://passport.accounts.example/userapi/appUserLogonServlet",
                map,
                LoginResponseCode.class,
                listener,
                errorListener);

        VolleyQueueManager.getInstance().addToRequestQueue(request);
    }

}
