/*
 * Public entry point for phone-based password reset: it creates a package-private
 * ForgotPasswordRequester per call and lets that requester's validation exceptions reach the
 * caller unchanged.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Response;

public class ForgotPasswordService {

    public void forgotPassword(Activity activity, String appId, String phoneNumber, String newPassword, String verifyCode, Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
        new ForgotPasswordRequester(activity, appId).forgotPassword(phoneNumber, newPassword, verifyCode, listener, errorListener);
    }
}
