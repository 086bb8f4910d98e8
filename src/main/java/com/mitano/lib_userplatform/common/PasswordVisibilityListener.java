/*
 * Switches the PasswordInputView's field between the visible-password and masked input types when
 * the checkbox changes.
 */
package com.mitano.lib_userplatform.common;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final PasswordInputView owner;

    PasswordVisibilityListener(PasswordInputView passwordInputView) {
        owner = passwordInputView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Each variation is combined with TYPE_CLASS_TEXT because a variation flag alone
            // selects no input class.
            owner.passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
            Editable e = owner.passwordEditText.getText();
            // Places the cursor after the last character, so typing continues at the end after the
            // switch.
            Selection.setSelection(e, e.length());
        } else {
            owner.passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
            Editable e = owner.passwordEditText.getText();
            Selection.setSelection(e, e.length());
        }
    }
}
