/*
 * Drives a verification-code input area inside an activity's layout through one shared instance.
 * show2 records the type and binds the views under auth_code_container, wiring the focus and click
 * listeners. The click listener reads the phone number and requests a code through
 * CheckCodeSendHelper, and a successful reply starts the shared CountdownTimer, whose callbacks
 * update the send button. resume and onPause add and remove the countdown callback, and the
 * listener classes read and write the package-private fields here.
 */
package com.mitano.lib_userplatform.common;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mitano.lib_userplatform.R;
import com.mitano.lib_userplatform.account.CheckCodeSendHelper;
import com.mitano.lib_userplatform.bean.VerifyResponseResponseCode;

public class AuthCodeView {
    /**
     * Created lazily with double-checked locking; volatile makes the fully constructed object
     * visible to other threads.
     */
    private static volatile AuthCodeView instance;
    View container;
    int type;
    String sourceTag;
    Activity activity;
    CheckCodeSendHelper verifyCode;
    String phoneNumber;
    TextView phoneEditText;
    TextView sendCodeButton;

    private EditText authCodeEditText;

    private AuthCodeView() {
    }

    public static AuthCodeView getInstance() {

        if (instance == null) {
            synchronized (AuthCodeView.class) {
                if (instance == null) {
                    instance = new AuthCodeView();
                }
            }
        }

        return instance;
    }

    private void initView() {
        phoneEditText = null;
        phoneNumber = "";
    }

    public String getInputAuthCode() {
        return authCodeEditText.getText().toString();
    }

    /**
     * Shows a toast and returns false only for an empty field, so text made of spaces passes.
     */
    public boolean checkAuthCodeInput() {
        if ("".equals(authCodeEditText.getText().toString())) {
            Toast.makeText(activity, activity.getString(R.string.please_input_authcode),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void startCountdown() {
        // The first tick fires after 100 ms and then once a second; if a countdown is already
        // running, start returns without restarting it.
        CountdownTimer.getInstance().addCallback(countdownListener).start(100L, 1000L);
    }

    public void getAuthCode() {
        // Simulates a tap so that the same validation and send path runs as for a user press.
        sendCodeButton.performClick();
    }

    public View getContainer() {
        return container;
    }

    public void setPhoneView(TextView phoneView) {
        phoneEditText = phoneView;
    }

    public void onPause() {
        CountdownTimer.getInstance().removeCallback(countdownListener);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


    private void bindViews(Activity activity, String sourceTag) {
        // Clears the previous phone view and number because the single instance is reused;
        // setPhoneView must then be called before the send button is clicked.
        initView();
        this.sourceTag = sourceTag;
        this.activity = activity;
        container = activity.getWindow().getDecorView().findViewById(
                R.id.auth_code_container);
        authCodeEditText = (EditText) container.findViewById(R.id.txt_Verfy);
        authCodeEditText.setOnFocusChangeListener(focusListener);
        sendCodeButton = (TextView) container.findViewById(R.id.button_verifyCode);
        sendCodeButton.setOnClickListener(clickListener);

        verifyCode = new CheckCodeSendHelper();
    }

    public void resume(Activity activity, int type) {
        this.activity = activity;
        CountdownTimer.getInstance().addCallback(countdownListener);

        // Restores the button from the timer's state, because ticks that happened while the
        // callback was removed were not delivered here.
        if (CountdownTimer.getInstance().isRunning()) {
            sendCodeButton.setEnabled(false);

            sendCodeButton.setText(String.valueOf(CountdownTimer.getInstance()
                    .getRemainingSeconds()));
        } else {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText(R.string.get_authcode);
        }
    }

    private View.OnFocusChangeListener focusListener = new AuthFocusListener(this);

    private CountdownTimer.CountdownCallback countdownListener = new AuthCodeCountdownListener(this);

    private View.OnClickListener clickListener = new SendCodeClickListener(this);

    Response.Listener<VerifyResponseResponseCode> codeResponseListener = new VerifyResponseListener(this);

    Response.ErrorListener errorListener = new NetworkErrorListener(this);

    public void show2(Activity activity, int type, String sourceTag) {
        this.type = type;
        bindViews(activity, sourceTag);
    }
}
