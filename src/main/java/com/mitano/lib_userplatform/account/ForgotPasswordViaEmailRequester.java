/*
 * Asks the server to start a password reset for an email address. The address is checked for
 * presence and format, then wrapped with the chosen language and device info. RequestParamsBuilder
 * turns the bean into parameters, and it is sent as a queued POST whose reply is parsed into
 * ForgotPasswordViaEmailResponseCode. A failed check throws before anything is queued.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.common.VolleyQueueManager;
import com.mitano.lib_userplatform.bean.ForgotPasswordViaEmailBean;
import com.mitano.lib_userplatform.bean.ForgotPasswordViaEmailResponseCode;
import com.mitano.lib_userplatform.bean.Language;
import com.mitano.lib_userplatform.bean.PhoneInfo;
import com.mitano.lib_userplatform.common.InputValidator;
import com.mitano.lib_userplatform.common.RequestParamsBuilder;
import com.mitano.lib_userplatform.request.GsonRequest;

import java.util.Map;

public class ForgotPasswordViaEmailRequester {
    private Activity activity;

    private String appId;

    public ForgotPasswordViaEmailRequester(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    public void forgotPasswordViaEmail(String email, Language language, Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
        // TextUtils.isEmpty treats null and the empty string alike, so both report a missing email
        // rather than a format error.
        if (TextUtils.isEmpty(email)) {
            throw new Exception("please input email");
        }
        if (!InputValidator.isEmail(email)) {
            throw new Exception("Email incorrect");
        }
        ForgotPasswordViaEmailBean body = new ForgotPasswordViaEmailBean();
        body.setEmail(email);
        // language is used without a null check, so a null Language throws a NullPointerException
        // here, after the email checks have passed.
        body.setLanguage(language.rawValue);
        body.setPhoneInfo(new PhoneInfo(activity));
        Map<String, String> map = RequestParamsBuilder.buildParams(appId, body, activity);
        GsonRequest request = new GsonRequest(activity,
                Request.Method.POST,
                "https://passport.accounts.example/userapi/appResetEmailPasswordServlet",
                map,
                ForgotPasswordViaEmailResponseCode.class,
                listener,
                errorListener);

        VolleyQueueManager.getInstance().addToRequestQueue(request);
    }
}
