/*
 * Lets a user ask for a password reset email. onClick hides the keyboard, checks that the entered
 * address is non-empty and contains an @, then calls ForgotPasswordViaEmailService with the
 * literal "chinaplus" string and English as the language. A "0" state closes the screen. A network
 * error shows the generic server error and keeps the user on this screen.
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
import com.mitano.chinaplus.databinding.ActivityRetrievePasswordBinding;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.util.CommonUtil;
import com.mitano.lib_userplatform.account.ForgotPasswordViaEmailService;
import com.mitano.lib_userplatform.bean.ForgotPasswordViaEmailResponseCode;
import com.mitano.lib_userplatform.bean.Language;
import com.google.android.material.snackbar.Snackbar;

public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Bound in onCreate and used by the click handler to read the email field and to anchor
     * Snackbars.
     */
    private ActivityRetrievePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_retrieve_password);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title text is cleared so that only the custom toolbarTitle view shows a title.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.toolbarTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.emailEt.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.tip.setTypeface(AppController.getInstance().getTypefaceRegular());
        // The button gets the semibold face like the title, while the field and tip use the
        // regular face.
        binding.buttonRetrieve.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.buttonRetrieve.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen, and the event still reaches the
            // superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.buttonRetrieve) {
            // The keyboard is hidden first so that it does not cover the Snackbars below.
            CommonUtil.hideKeyboard(this);
            String email = binding.emailEt.getText().toString();
            if (TextUtils.isEmpty(email)) {
                Snackbar.make(binding.getRoot(), R.string.prompt_field_empty, Snackbar.LENGTH_LONG).show();
                return;
            }

            // This only checks that an @ is present; an address such as "a@" passes and is left
            // for the server to judge.
            if (!email.contains("@")) {
                Snackbar.make(binding.getRoot(), R.string.prompt_email_incorrect, Snackbar.LENGTH_LONG).show();
                return;
            }

            try{
                ForgotPasswordViaEmailService forgotPasswordViaEmailService = new ForgotPasswordViaEmailService();
                forgotPasswordViaEmailService.forgotPasswordViaEmail(
                        this,
                        "chinaplus",
                        email,
                        Language.English,
                        new Response.Listener<ForgotPasswordViaEmailResponseCode>() {
                            @Override
                            public void onResponse(ForgotPasswordViaEmailResponseCode response){
                                // Any state other than "0" keeps the screen open and shows no
                                // message.
                                if ("0".equals(response.getState())) {
                                    finish();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A network error shows the generic server error, and the entered
                                // email stays in the field for a retry.
                                Snackbar.make(binding.getRoot(), R.string.prompt_server_error, Snackbar.LENGTH_LONG).show();
                            }
                        }
                );
            } catch (Exception e) {
                // Exceptions thrown while building the request are only logged, so the user sees
                // no feedback.
                e.printStackTrace();
            }
        }
    }
}
