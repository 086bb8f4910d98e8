/*
 * Creates an account from a phone number or an email. register validates the password and picks
 * the identifier field by the username's format. It adds the fields that path needs, then queues a
 * POST built by RequestParamsBuilder whose reply becomes RegisterResponseCode.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.common.VolleyQueueManager;
import com.mitano.lib_userplatform.bean.PhoneInfo;
import com.mitano.lib_userplatform.bean.RegisterBean;
import com.mitano.lib_userplatform.bean.RegisterResponseCode;
import com.mitano.lib_userplatform.common.InputValidator;
import com.mitano.lib_userplatform.common.RequestParamsBuilder;
import com.mitano.lib_userplatform.request.GsonRequest;

import java.util.Map;

class RegisterRequester {
    private Activity activity;

    private String appId;

    public RegisterRequester(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    public void register(String username, String password, @Nullable String verifyCode, Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
        if (TextUtils.isEmpty(username)) {
            throw new Exception("please input phoneNumber");
        }
        if (TextUtils.isEmpty(password)) {
            throw new Exception("please input passWord");
        }
        // Password checks run before the username is classified, so with a bad password the
        // username format is never reported.
        if (!InputValidator.isPasswordLengthValid(password)) {
            throw new Exception("The password length is 6--20");
        }
        RegisterBean body = new RegisterBean();
        if (InputValidator.isPhoneNumber(username)) {
            body.setPhoneNumber(username);
            // A verification code is required only on the phone path; when it is missing the
            // half-filled bean is dropped by the throw, so nothing is sent.
            if (TextUtils.isEmpty(verifyCode)) {
                throw new Exception("please input verifyCode");
            }
            body.setVerifyCode(verifyCode);
        } else if (InputValidator.isEmail(username)) {
            body.setEmail(username);
            // The type comes from a substring test anywhere in the address. An email containing
            // mail.company.example gets type 1 and any other valid email gets type 2; verifyCode
            // is ignored on this path.
            if (username.contains("mail.company.example")) {
                body.setType(1);
            } else {
                body.setType(2);
            }
        } else {
            throw new Exception("Username Error");
        }
        body.setPassword(password);
        body.setPhoneInfo(new PhoneInfo(activity));
        Map<String, String> map = RequestParamsBuilder.buildParams(appId, body, activity);
        GsonRequest request = new GsonRequest(activity, Request.Method.POST, "https://passport.accounts.example/userapi/appUserRegisterServlet", map, RegisterResponseCode.class, listener, errorListener);
        VolleyQueueManager.getInstance().addToRequestQueue(request);
    }
}
