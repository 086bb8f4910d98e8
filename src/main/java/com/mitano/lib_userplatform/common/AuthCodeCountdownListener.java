/*
 * Mirrors the shared countdown on the AuthCodeView's send-code button: it disables the button when
 * counting starts, shows the remaining seconds followed by a fixed text suffix on each tick, and
 * re-enables the button with its default label when the count ends.
 */
package com.mitano.lib_userplatform.common;

import com.mitano.lib_userplatform.R;

class AuthCodeCountdownListener implements CountdownTimer.CountdownCallback {
    final AuthCodeView owner;

    AuthCodeCountdownListener(AuthCodeView authCodeView) {
        owner = authCodeView;
    }

    @Override
    public void onFinish() {
        owner.sendCodeButton.setEnabled(true);
        owner.sendCodeButton.setText(R.string.get_authcode);
    }

    @Override
    public void onProgress(int second) {
        owner.sendCodeButton.setText(String.valueOf(second) + "s\u540e\u91cd\u65b0\u83b7\u53d6");
    }

    @Override
    public void onStart() {
        owner.sendCodeButton.setEnabled(false);
    }
}
