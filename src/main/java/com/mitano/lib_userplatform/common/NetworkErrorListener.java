/*
 * Handles a failed verification-code request for AuthCodeView by showing a fixed toast on its
 * current activity and logging the error message.
 */
package com.mitano.lib_userplatform.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NetworkErrorListener implements Response.ErrorListener {
    final AuthCodeView owner;

    NetworkErrorListener(AuthCodeView authCodeView) {
        owner = authCodeView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ResponseMessages.showToast(owner.activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!");
        Logger.log("onErrorResponse error = " + error.getMessage());
    }
}
