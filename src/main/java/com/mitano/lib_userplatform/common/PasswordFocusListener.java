/*
 * Puts the focus background on the PasswordInputView's container while the password field has
 * focus, and restores the normal background when focus leaves.
 */
package com.mitano.lib_userplatform.common;

import android.view.View;

import com.mitano.lib_userplatform.R;

class PasswordFocusListener implements View.OnFocusChangeListener {

    final PasswordInputView owner;

    PasswordFocusListener(PasswordInputView passwordInputView) {
        owner = passwordInputView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.container.setBackgroundResource(R.drawable.edittext_focus_bg);
        } else {
            owner.container.setBackgroundResource(R.drawable.edittext_normal_bg);
        }
    }
}
