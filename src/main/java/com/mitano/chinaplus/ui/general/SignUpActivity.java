/*
 * Collects an email and a password typed twice, checks them locally, then registers the account
 * through RegisterService. On a reply whose state is "0" it logs the returned session into the
 * app's shared holder, sends an analytics action and closes. onCreate must run first, because it
 * assigns the binding and keyboard helper that onClick and onBackPressed use. Password fields open
 * the custom keyboard, and back presses go to that keyboard before leaving the screen.
 */
package com.mitano.chinaplus.ui.general;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.adobe.mobile.Analytics;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.databinding.SignUpBinding;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.lib_userplatform.account.RegisterService;
import com.mitano.lib_userplatform.bean.RegisterResponseCode;
import com.google.android.material.snackbar.Snackbar;
import com.ziyeyouhu.library.KeyboardTouchListener;
import com.ziyeyouhu.library.KeyboardUtil;

import java.util.HashMap;

public class SignUpActivity extends BaseActivity implements View.OnClickListener{
    private SignUpBinding binding;
    private KeyboardUtil keyboardUtil;
    /**
     * Sends the "user-state-change" action with user.state set to "member"; it is called only from
     * the success branch of registration.
     */
    private void stateChange() {
        final HashMap<String, Object> analyticsData = new HashMap<>();
        analyticsData.put("user.state", "member");
        Analytics.trackAction("user-state-change", analyticsData);
    }
    /**
     * A back press while the keyboard is up is used up by hiding it, so leaving the screen takes a
     * second press.
     */
    @Override
    public void onBackPressed() {
        // Close the custom keyboard first if it is showing
        if (keyboardUtil.isShow) {
            keyboardUtil.hideKeyboardLayout();
            keyboardUtil.hideSystemKeyBoard();
            keyboardUtil.hideAllKeyBoard();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Checks run in a fixed order and the first failure shows its snackbar and returns, so only
     * one message appears. For example, email "a@b" with "12345" typed twice passes the empty, "@"
     * and match checks and then stops at the length check.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.signUpButton) {
            String email = binding.emailEt.getText().toString();
            if (TextUtils.isEmpty(email)) {
                Snackbar.make(binding.getRoot(), R.string.prompt_field_empty, Snackbar.LENGTH_LONG).show();
                return;
            }
            // Only the presence of "@" is tested, so a value such as "@" alone passes.
            if (!email.contains("@")) {
                Snackbar.make(binding.getRoot(), R.string.prompt_email_incorrect, Snackbar.LENGTH_LONG).show();
                return;
            }
            String password = binding.passwordEt.getText().toString();
            if (TextUtils.isEmpty(password)) {
                Snackbar.make(binding.getRoot(), R.string.prompt_field_empty, Snackbar.LENGTH_LONG).show();
                return;
            }
            String password2 = binding.passwordREt.getText().toString();
            if (TextUtils.isEmpty(password2)) {
                Snackbar.make(binding.getRoot(), R.string.prompt_field_empty, Snackbar.LENGTH_LONG).show();
                return;
            }
            // Equality is tested before length, so a short pair that differs reports the mismatch,
            // not the length.
            if (!password.equals(password2)) {
                Snackbar.make(binding.getRoot(), R.string.prompt_password_not_match, Snackbar.LENGTH_LONG).show();
                return;
            }
            if (password.length() < 6) {
                Snackbar.make(binding.getRoot(), R.string.prompt_password_too_short, Snackbar.LENGTH_LONG).show();
                return;
            }
            // register works asynchronously through the two listeners. The catch only covers
            // exceptions thrown while sending, and it prints them without telling the user.
            try {
                new RegisterService()
                        .register(this, "chinaplus", email, password, null,
                                new Response.Listener<RegisterResponseCode>() {
                                    @Override
                                    public void onResponse(RegisterResponseCode response) {
                                        // Only state "0" is acted on; for any other state nothing
                                        // happens and the screen stays open.
                                        if ("0".equals(response.getState())) {
                                            // success
                                            AppController.getInstance().getTemp().login(response.getSession());
                                            stateChange();
                                            finish();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Network or server failures use a Toast bound to the
                                        // activity, while validation messages use snackbars on the
                                        // root view.
                                        Toast.makeText(SignUpActivity.this, R.string.prompt_server_error, Toast.LENGTH_LONG).show();
                                    }
                                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);

        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        binding.signUpButton.setOnClickListener(this);

        binding.toolbarTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.emailEt.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.passwordEt.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.passwordREt.setTypeface(AppController.getInstance().getTypefaceRegular());

        // Both password fields attach the custom keyboard on touch with the same arguments, while
        // the email field is handed to setOtherEdittext instead.
        keyboardUtil = new KeyboardUtil(SignUpActivity.this, binding.rootV, null);
        keyboardUtil.setOtherEdittext(new EditText[]{binding.emailEt});
        binding.passwordEt.setOnTouchListener(new KeyboardTouchListener(keyboardUtil,
                6, -1));
        binding.passwordREt.setOnTouchListener(new KeyboardTouchListener(keyboardUtil,
                6, -1));

    }

    /**
     * The toolbar up arrow arrives as android.R.id.home and closes the screen; the item is still
     * passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
