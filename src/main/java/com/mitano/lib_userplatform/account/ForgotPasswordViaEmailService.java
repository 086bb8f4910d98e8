/*
 * Public entry point for email-based password reset; each call creates a fresh
 * ForgotPasswordViaEmailRequester bound to the given activity and appId, and delegates to it
 * unchanged.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Response;
import com.mitano.lib_userplatform.bean.Language;

public class ForgotPasswordViaEmailService {
    public void forgotPasswordViaEmail(Activity activity, String appId, String email, Language language, Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
        new ForgotPasswordViaEmailRequester(activity, appId).forgotPasswordViaEmail(email, language, listener, errorListener);
    }
}
