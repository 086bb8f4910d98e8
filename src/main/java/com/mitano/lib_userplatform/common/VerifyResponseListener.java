/*
 * Shows the server's message for a verification-code reply and starts the AuthCodeView countdown
 * only when the reply state is the string "0".
 */
package com.mitano.lib_userplatform.common;

import com.android.volley.Response;
import com.mitano.lib_userplatform.bean.VerifyResponseResponseCode;

class VerifyResponseListener implements Response.Listener<VerifyResponseResponseCode> {
    final AuthCodeView owner;

    VerifyResponseListener(AuthCodeView authCodeView) {
        owner = authCodeView;
    }

    @Override
    public void onResponse(VerifyResponseResponseCode rsp) {
        ResponseMessages.showToast(owner.activity, rsp.getMessage());
        if ("0".equals(rsp.getState())) {
            owner.startCountdown();
        }
    }
}
