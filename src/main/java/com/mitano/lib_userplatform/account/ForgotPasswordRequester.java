/*
 * Resets an account password by phone number. forgotPassword checks the three inputs in a fixed
 * order, packs them with device info into a bean, has RequestParamsBuilder turn that into form
 * parameters, and queues a POST whose reply is parsed as ForgotPasswordResponseCode. Validation
 * failures are thrown as plain Exceptions before any request is built, so the listeners are only
 * handed over for requests that were actually queued.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.common.VolleyQueueManager;
import com.mitano.lib_userplatform.bean.ForgotPasswordBean;
import com.mitano.lib_userplatform.bean.ForgotPasswordResponseCode;
import com.mitano.lib_userplatform.bean.PhoneInfo;
import com.mitano.lib_userplatform.common.InputValidator;
import com.mitano.lib_userplatform.common.RequestParamsBuilder;
import com.mitano.lib_userplatform.request.GsonRequest;

import java.util.Map;

class ForgotPasswordRequester {

    private Activity activity;

    private String appId;

    public ForgotPasswordRequester(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    public void forgotPassword(String phoneNumber, String newPassword, String verifyCode, Response.Listener listener, Response.ErrorListener errorListener) throws Exception {

        // Presence checks run before the format checks, so a missing field is reported as missing
        // rather than as a format error; the first failing check wins.
        if (phoneNumber == null || "".equals(phoneNumber)) {
            throw new Exception("please input phoneNumber");
        }
        if (newPassword == null || "".equals(newPassword)) {
            throw new Exception("please input newPassword");
        }
        if (verifyCode == null || "".equals(verifyCode)) {
            throw new Exception("please input verifyCode");
        }
        if (!InputValidator.isPhoneNumber(phoneNumber)) {
            throw new Exception("phoneNumber format error");
        }
        if (!InputValidator.isPasswordLengthValid(newPassword)) {
            throw new Exception("The password length is 8--20");
        }
        ForgotPasswordBean body = new ForgotPasswordBean();
        body.setPhoneNumber(phoneNumber);
        body.setVerifyCode(verifyCode);
        body.setNewPassword(newPassword);
        // The same activity goes into PhoneInfo and into GsonRequest, which uses it to decrypt the
        // reply and to post to its UI thread.
        body.setPhoneInfo(new PhoneInfo(activity));
        Map<String, String> map = RequestParamsBuilder.buildParams(appId, body, activity);
        GsonRequest request = new GsonRequest(activity,
                Request.Method.POST,
                "https://passport.accounts.example/userapi/appFindPasswordServlet",
                map,
                ForgotPasswordResponseCode.class,
                listener,
                errorListener);

        VolleyQueueManager.getInstance().addToRequestQueue(request);
    }

}
