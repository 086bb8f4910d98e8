/*
 * Swaps the backgrounds of the AuthCodeView's container and send button between the focused and
 * normal drawables as the code field gains or loses focus, so both parts look highlighted
 * together.
 */
package com.mitano.lib_userplatform.common;

import android.view.View;

import com.mitano.lib_userplatform.R;

class AuthFocusListener implements View.OnFocusChangeListener {
    final AuthCodeView owner;

    AuthFocusListener(AuthCodeView authCodeView) {
        owner = authCodeView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.container.setBackgroundResource(R.drawable.edittext_focus_bg);
            owner.sendCodeButton.setBackgroundResource(R.drawable.textview_focus_bg);
        } else {
            owner.container.setBackgroundResource(R.drawable.edittext_normal_bg);
            owner.sendCodeButton.setBackgroundResource(R.drawable.textview_normal_bg);
        }
    }
}
