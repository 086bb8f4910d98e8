/*
 * Binds a password field and a show-password checkbox found under pwd_container in an activity's
 * layout, and attaches listeners that change the container background on focus and toggle whether
 * the text is visible. init must run before the other methods, because they use the views it looks
 * up.
 */
package com.mitano.lib_userplatform.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.mitano.lib_userplatform.R;

public class PasswordInputView {
    private Activity activity;
    View container;
    EditText passwordEditText;
    private CheckBox showPasswordCheckBox;

    private CompoundButton.OnCheckedChangeListener checkedListener = new PasswordVisibilityListener(
            this);

    private View.OnFocusChangeListener focusListener = new PasswordFocusListener(this);

    public void init(Activity activity) {
        this.activity = activity;
        container = activity.getWindow().getDecorView().findViewById(R.id.pwd_container);
        passwordEditText = (EditText) container.findViewById(R.id.txt_password);
        passwordEditText.setOnFocusChangeListener(focusListener);
        showPasswordCheckBox = ((CheckBox) container.findViewById(R.id.btn_showpwd));
        showPasswordCheckBox.setOnCheckedChangeListener(checkedListener);
    }

    public String getPassword() {
        return passwordEditText.getText().toString();
    }

    public boolean validatePassword() {
        // TextUtils.isEmpty rejects only the empty string, so a password made of spaces passes.
        if (TextUtils.isEmpty(passwordEditText.getText().toString())) {
            ResponseMessages.showToast(activity, activity.getString(R.string.inputPassword));
            return false;
        }

        return true;
    }

    public void setPassword(String password) {
        // A null argument leaves the current text as it is rather than clearing it.
        if(password!=null){
            passwordEditText.setText(password);
        }
    }
}
