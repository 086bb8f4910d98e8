/*
 * Handles a tap on AuthCodeView's send-code button: it copies the phone text into the owner,
 * rejects an empty or malformed number with a toast, and otherwise asks CheckCodeSendHelper to
 * send a code, passing the owner's listeners for the reply.
 */
package com.mitano.lib_userplatform.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mitano.lib_userplatform.R;

class SendCodeClickListener implements View.OnClickListener {
    final AuthCodeView owner;

    SendCodeClickListener(AuthCodeView authCodeView) {
        owner = authCodeView;
    }

    @Override
    public void onClick(View v) {
        // Needs a phone view set through setPhoneView; the number is read for every clicked view,
        // before the id check.
        owner.phoneNumber = owner.phoneEditText.getText().toString();
        if (v.getId() == R.id.button_verifyCode) {
            if (TextUtils.isEmpty(owner.phoneNumber)) {
                Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.inputUsername),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            if (!InputValidator.isPhoneNumber(owner.phoneNumber)) {
                Toast.makeText(owner.activity, owner.activity.getResources()
                                .getString(R.string.please_input_correct_phone_number),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // No request is sent while a countdown runs, so no second code can be requested
                // until it ends.
                if (!CountdownTimer.getInstance().isRunning()) {
                    owner.verifyCode.sendCheckCode(owner.activity, owner.sourceTag, owner.phoneNumber, String.valueOf(owner.type),
                            owner.codeResponseListener, owner.errorListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
