/*
 * Changes the password of a signed-in session. changePassword validates the new password and the
 * session, includes the old password only when one is given, and sends the bean through
 * RequestParamsBuilder as a queued POST whose reply becomes ChangePasswordResponseCode.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.common.VolleyQueueManager;
import com.mitano.lib_userplatform.bean.ChangePasswordBean;
import com.mitano.lib_userplatform.bean.ChangePasswordResponseCode;
import com.mitano.lib_userplatform.bean.PhoneInfo;
import com.mitano.lib_userplatform.common.InputValidator;
import com.mitano.lib_userplatform.common.RequestParamsBuilder;
import com.mitano.lib_userplatform.request.GsonRequest;

import java.util.Map;

class PasswordChanger {
    private Activity activity;

    private String appId;

    public PasswordChanger(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    public void changePassword(@Nullable String oldPassword, String newPassword, String session, Response.Listener listener, Response.ErrorListener errorListener) throws Exception {

        // The new password and the session must both be non-empty before the length rule is
        // applied; the old password is never validated here.
        if (TextUtils.isEmpty(newPassword)) {
            throw new Exception("please input newPassWord");
        }
        if (TextUtils.isEmpty(session)) {
            throw new Exception("session can't be empty");
        }
        if (!InputValidator.isPasswordLengthValid(newPassword)) {
            throw new Exception("The password length is 6--20");
        }
        ChangePasswordBean body = new ChangePasswordBean();
        // A null or empty old password leaves the bean field unset rather than setting an empty
        // value, so callers may pass null.
        if (!TextUtils.isEmpty(oldPassword)) {
            body.setOldPassword(oldPassword);
        }
        body.setNewPassword(newPassword);
        body.setSession(session);
        body.setPhoneInfo(new PhoneInfo(activity));
        Map<String, String> map = RequestParamsBuilder.buildParams(appId, body, activity);
        GsonRequest request = new GsonRequest(activity, Request.Method.POST, "https://passport.accounts.example/userapi/appModefyPasswordServlet", map, ChangePasswordResponseCode.class, listener, errorListener);
        VolleyQueueManager.getInstance().addToRequestQueue(request);
    }

}
