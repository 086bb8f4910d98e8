/*
 * Validates the new password on the device and only then sends the change to the account library.
 * The checks run in a fixed order: empty fields, then mismatch, then length. Each failure shows
 * one snackbar and returns before any request is made. The request carries the fixed app name
 * "chinaplus", the old and new passwords and the session held by AppController. Its result comes
 * back through two Volley listeners, and only state "0" closes the screen.
 */
package com.mitano.chinaplus.ui.general;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.databinding.ChangePasswordBinding;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.util.CommonUtil;
import com.mitano.lib_userplatform.account.PasswordChangeService;
import com.mitano.lib_userplatform.bean.ChangePasswordResponseCode;
import com.google.android.material.snackbar.Snackbar;

/**
 * Changes the logged-in user's password. The new password is checked locally (filled in twice,
 * equal, at least 6 characters) before it is sent with the old one and the session; the screen
 * closes once the server answers with state "0".
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private ChangePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.toolbarTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.oldPasswordEt.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.newPasswordEt.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.confirmNewPasswordEt.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.updateButton.setTypeface(AppController.getInstance().getTypefaceSemibold());
        // The activity itself is the click listener, and onClick tells the button apart by
        // identity.
        binding.updateButton.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.updateButton) {
            // The keyboard is hidden before validation, so it closes on every path, whether the
            // input fails or passes.
            CommonUtil.hideKeyboard(this);
            String newPassword = binding.newPasswordEt.getText().toString();
            String confirmation = binding.confirmNewPasswordEt.getText().toString();
            // Only the new password and its confirmation are checked here; the old password field
            // may be empty.
            if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmation)) {
                Snackbar.make(binding.getRoot(), R.string.prompt_field_empty, Snackbar.LENGTH_LONG).show();
                return;
            }
            // The comparison is exact and case-sensitive: "abc123" and "abc123 " count as
            // different and are refused.
            if (!newPassword.equals(confirmation)) {
                Snackbar.make(binding.getRoot(), R.string.prompt_password_not_match, Snackbar.LENGTH_LONG).show();
                return;
            }
            // Reached only once both fields match, so one length check covers both. For example,
            // "12345" (5 characters) is refused and "123456" passes.
            if (newPassword.length() < 6) {
                Snackbar.make(binding.getRoot(), R.string.prompt_password_too_short, Snackbar.LENGTH_LONG).show();
                return;
            }
            // The catch covers exceptions thrown while the request is built and queued. Server and
            // network failures arrive later through the error listener instead.
            try {
                // An empty old password is left out of the request.
                new PasswordChangeService().changePassword(this, "chinaplus",
                        binding.oldPasswordEt.getText().toString(), newPassword,
                        AppController.getInstance().getTemp().getSession(),
                        new Response.Listener<ChangePasswordResponseCode>() {
                            @Override
                            public void onResponse(ChangePasswordResponseCode response) {
                                // The library has already shown the state's message.
                                if ("0".equals(response.getState())) {
                                    finish();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Every Volley failure, whatever its cause, gets the same generic
                                // server-error message.
                                Snackbar.make(binding.getRoot(), R.string.prompt_server_error, Snackbar.LENGTH_LONG).show();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                Snackbar.make(binding.getRoot(), e.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
