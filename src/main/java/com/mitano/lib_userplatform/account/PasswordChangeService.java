/*
 * Public entry point for changing a password; the @Nullable oldPassword goes, together with the
 * new password and the session, to a fresh PasswordChanger.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.android.volley.Response;

public class PasswordChangeService {

    public void changePassword(Activity activity, String appId, @Nullable String oldPassword, String newPassword, String session, Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
        new PasswordChanger(activity, appId).changePassword(oldPassword, newPassword, session, listener, errorListener);
    }
}
