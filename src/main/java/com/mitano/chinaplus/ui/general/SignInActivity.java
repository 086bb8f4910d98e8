/*
 * Signs the user in, either with email and password through LoginService, or through Facebook,
 * Google Plus, Instagram or Twitter via ThirdLoginHelper. Every successful path stores the
 * session, avatar and nickname in AppController's temp object, posts local tags to the server,
 * reports an analytics state change and finishes. onCreate runs initSDK before inflating the
 * layout and initButton after it, because initButton registers the Facebook callback on the
 * CallbackManager that initSDK creates. The Google flow runs connect, then onConnectionFailed with
 * a resolution under RC_SIGN_IN, then onActivityResult, then connect again and finally
 * onConnected; onStop disconnects.
 */
package com.mitano.chinaplus.ui.general;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.adobe.mobile.Analytics;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.databinding.SignInBinding;
import com.mitano.chinaplus.util.CommonUtil;
import com.mitano.chinaplus.util.InstagramAuthDialog;
import com.mitano.chinaplus.util.PrefsUtils;
import com.mitano.chinaplus.util.TwitterAuthHelper;
import com.mitano.chinaplus.entity.TagEntity;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.lib_userplatform.account.LoginService;
import com.mitano.lib_userplatform.account.ThirdLoginHelper;
import com.mitano.lib_userplatform.bean.LoginResponseCode;
import com.mitano.lib_userplatform.bean.Social;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.Plus;
import com.google.android.material.snackbar.Snackbar;
import com.ziyeyouhu.library.KeyboardTouchListener;
import com.ziyeyouhu.library.KeyboardUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SignInActivity extends BaseActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for the Google resolution; onActivityResult reconnects only for this code.
     */
    private static final int RC_SIGN_IN = 1;

    /**
     * Bundle keys under which onSaveInstanceState writes the two resolve flags.
     */
    private static final String KEY_IS_RESOLVING = "is_resolving";
    private static final String KEY_SHOULD_RESOLVE = "should_resolve";

    private SignInBinding binding;

    private CallbackManager callbackManager;
    private KeyboardUtil keyboardUtil;

    private GoogleApiClient googleApiClient;
    private boolean mIsResolving = false;
    /**
     * Cleared when a resolution is cancelled and when Google connects.
     */
    private boolean mShouldResolve = false;

    private InstagramAuthDialog instagramApp;
    private TwitterAuthHelper twitterApp;

    /**
     * One helper instance serves all four social sign-in paths.
     */
    private ThirdLoginHelper thirdToLoginRequest;


    /**
     * Each empty field shows the same snackbar and stops before any request. Only state "0" counts
     * as success here; any other state shows nothing.
     */
    private void SignInNow() {
        CommonUtil.hideKeyboard(this);

        String email = binding.emailEt.getText().toString();
        if (TextUtils.isEmpty(email)) {
            Snackbar.make(binding.getRoot(),
                    R.string.prompt_field_empty, Snackbar.LENGTH_LONG).show();
            return;
        }
        String password = binding.passwordEt.getText().toString();
        if (TextUtils.isEmpty(password)) {
            Snackbar.make(binding.getRoot(),
                    R.string.prompt_field_empty, Snackbar.LENGTH_LONG).show();
            return;
        }
        try {
            // Saved before the request, so the field is prefilled next time even if this login
            // fails.
            PrefsUtils.putStringSafe(SignInActivity.this,"lastLoginEmail",email);
            LoginService lService = new LoginService();
            lService.login(SignInActivity.this,"chinaplus", email, password, (Response.Listener<LoginResponseCode>) response -> {
                    if ("0".equals(response.getState())) {
                        // The session is stored first, then passed to syncTag; finish comes last.
                        AppController.getInstance().getTemp().login(response.getSession(), response.getHeadiconUrl(), response.getNickname());
                        syncTag(response.getSession());
                        stateChange(response.getNickname());
                        finish();
                    }
            }, error -> {
                    // Network or server failures all show the same generic message.
                    Snackbar.make(binding.getRoot(),
                            R.string.prompt_server_error, Snackbar.LENGTH_LONG).show();

            });
        } catch (Exception e) {
            e.printStackTrace();
            Snackbar.make(binding.getRoot(), e.getMessage(), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Needs callbackManager from initSDK and the toolbar set by setSupportActionBar, so onCreate
     * calls it last.
     */
    private void initButton() {
        // Asks only for public_profile. The result reaches facebookCallback through the
        // callbackManager, which onActivityResult feeds.
        binding.facebookLoginButton.setReadPermissions("public_profile");
        binding.facebookLoginButton.registerCallback(callbackManager, facebookCallback);
        binding.facebookLoginButton.setOnClickListener(this);

        binding.showPasswordIcon.setOnClickListener(this);
        binding.clearEmailIcon.setOnClickListener(this);
        binding.clearPasswordIcon.setOnClickListener(this);

        binding.signInButton.setOnClickListener(this);
        binding.signUpText.setOnClickListener(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.titleText.setOnClickListener(this);

        thirdToLoginRequest = new ThirdLoginHelper();

        // Prefills the email that SignInNow saved on the last attempt.
        String lastEmail = PrefsUtils.getStringOrEmpty(SignInActivity.this,"lastLoginEmail");
        if(!TextUtils.isEmpty(lastEmail)){
            binding.emailEt.setText(lastEmail);
        }



    }

    /**
     * The Facebook SDK is initialised before the callback manager is made and before the layout
     * holding the Facebook login button is inflated.
     */
    private void initSDK(){
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());//Initialize the Facebook SDK

        callbackManager = CallbackManager.Factory.create();

        // Google sign-in is only set up when Google Play services are available
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            // The client stays null without Play services, so onActivityResult and onStop check
            // for null.
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Plus.API)
                    .addScope(new Scope("profile"))
                    .addScope(new Scope("email"))
                    .addScope(new Scope("https://www.googleapis.com/auth/plus.login"))
                    .addScope(new Scope("https://www.googleapis.com/auth/plus.me"))
                    .build();

        }
        // The listener fields are assigned in field initialisers, which run before onCreate, so
        // they are already set here.
        instagramApp = new InstagramAuthDialog(this, "YOUR_INSTAGRAM_CLIENT_ID", "YOUR_INSTAGRAM_CLIENT_SECRET");
        instagramApp.setOnAuthFinishedListener(onAuthFinishedListener);
        twitterApp = new TwitterAuthHelper(this, "YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        twitterApp.setOnTwitterAuthFinishListener(onTwitterAuthFinishListener);



    }

    /**
     * Sends one analytics action, with state "member" and user.id set to the value passed in,
     * which every caller takes from the nickname.
     */
    private void stateChange(String user) {

        Map<String, Object> userState = new HashMap<>();
        userState.put("user.state", "member");
        userState.put("user.id", user);
        Analytics.trackAction("user-state-change", userState);
    }

    private void syncTag(final String session) {
        List<TagEntity> list = DbHelper.getInstance().findAll(TagEntity.class);
        // A null or empty tag table sends nothing.
        if (list != null && list.size() > 0) {
            StringBuilder builder = new StringBuilder();

            for (TagEntity entity : list) {
                builder.append(entity.getTagId()).append(",");
            }
            // Drops the trailing comma; for example ids 3 and 7 build "3,7," and become "3,7".
            builder = new StringBuilder(builder.substring(0, builder.length() - 1));
            Map<String, String> params = new HashMap<>();
            params.put("processID", "tagsSynchronized");
            params.put("TagIds", builder.toString());
            params.put("Session", session);

            // Posted with both listeners empty, so the result is ignored and the activity may
            // finish before it returns.
            GetJsonObjectRequest request = new GetJsonObjectRequest(Request.Method.POST,
                    ApiUrls.TAG_INFO_URL,
                    (Response.Listener<JSONObject>) response -> {

                    }, error -> {

            }, params);

            VolleyQueueManager.getInstance().
                    addToRequestQueue(request);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to Facebook's callback manager, which is how the Facebook login
        // result reaches facebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            if (googleApiClient != null) {
                // A cancelled resolution stops resolving. OK connects again, which leads back to
                // onConnected or onConnectionFailed.
                if (resultCode != RESULT_OK) {
                    mShouldResolve = false;
                } else {
                    googleApiClient.connect();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard if it is showing; only otherwise does it leave the
        // screen.
        if (keyboardUtil.isShow) {
            keyboardUtil.hideKeyboardLayout();
            keyboardUtil.hideSystemKeyBoard();
            keyboardUtil.hideAllKeyBoard();
        } else
            super.onBackPressed();
    }

    /**
     * Handles Facebook login: it fetches /me, then signs in through ThirdLoginHelper with the
     * profile id, name and a picture URL built from the token's user id.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // Facebook profile picture URL
            final String profilePicture = "http://graph.facebook.com/" +
                    loginResult.getAccessToken().getUserId() + "/picture?type=large";
            // Request the user's Facebook profile
            GraphRequest request = new GraphRequest(
                    loginResult.getAccessToken(),
                    "/me",
                    null,
                    HttpMethod.GET,
                    response -> {
                            // JSON lookups that fail for "id" or "name" throw and land in the
                            // catch below, which shows the message.
                            try {
                                thirdToLoginRequest.thirdLogin(
                                        SignInActivity.this,
                                        "chinaplus",
                                        Social.Facebook,
                                        response.getJSONObject().getString("id"),
                                        response.getJSONObject().getString("name"),
                                        profilePicture,
                                        response1 -> {
                                            // States "0" and "17" are both treated as success; any
                                            // other state shows the server's message in a toast.
                                            if ("0".equals(response1.getState()) ||
                                                    "17".equals(response1.getState())) {
                                                AppController.getInstance().getTemp().login(
                                                        response1.getSession(),
                                                        response1.getHeadiconUrl(),
                                                        response1.getNickname());

                                                Toast.makeText(SignInActivity.this, R.string.prompt_success, Toast.LENGTH_LONG).show();

                                                syncTag(response1.getSession());
                                                stateChange(response1.getNickname());

                                                finish();
                                            } else {
                                                Toast.makeText(SignInActivity.this, response1.getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                        }, error -> Snackbar.make(binding.getRoot(),
                                    error.getMessage(), Snackbar.LENGTH_LONG).show());
                            } catch (Exception e) {

                                Snackbar.make(binding.getRoot(),
                                        e.getMessage(), Snackbar.LENGTH_LONG).show();
                                e.printStackTrace();
                            }
                        }
            );

            // Runs in the background; the lambda above gets the response later.
            request.executeAsync();
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException exception) {
            Snackbar.make(binding.getRoot(),
                    getString(R.string.error_facebook_login_fail) + exception.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        }
    };

    @Override
    public void onClick(View view) {
        // Tapping clearEmailIcon starts Google sign-in. Play services are checked again at tap
        // time, and connect leads to onConnected or onConnectionFailed.
        if (view == binding.clearEmailIcon) {// Google sign-in

            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                googleApiClient.connect();
            } else {
                Snackbar.make(binding.getRoot(),
                        R.string.error_no_play_services,
                        Snackbar.LENGTH_LONG).show();
            }
        } else if (view == binding.clearPasswordIcon) {

            // Tapping clearPasswordIcon opens Instagram authorisation, whose result comes to
            // onAuthFinishedListener.
            if (instagramApp != null) {
                instagramApp.showAuthDialog();
            }

        } else if (view == binding.signInButton) {
            SignInNow();
        } else if (view == binding.signUpText) {
            startActivity(new Intent(SignInActivity.this, SignUpActivity.class));
        } else if (view == binding.titleText) {
            startActivity(new Intent(SignInActivity.this, RetrievePasswordActivity.class));
        } else if (view == binding.showPasswordIcon ) { // Twitter sign-in
            try {
                twitterApp.startAuthorization();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(SignInActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the "user" object's id, username and profile_picture from the Instagram result. States
     * other than "0" or "17" show nothing, and onFailed does nothing.
     */
    private InstagramAuthDialog.AuthCallback onAuthFinishedListener = new InstagramAuthDialog.AuthCallback() {
        @Override
        public void onSuccess(JSONObject instaUser) {
            try {
                JSONObject data = instaUser.getJSONObject("user");

                thirdToLoginRequest.thirdLogin(
                        SignInActivity.this,
                        "chinaplus",
                        Social.Instagram,
                        data.getString("id"),
                        data.getString("username"),
                        data.getString("profile_picture"),
                        response1 -> {
                            if ("0".equals(response1.getState()) ||
                                    "17".equals(response1.getState())) {

                                AppController.getInstance().getTemp().login(
                                        response1.getSession(),
                                        response1.getHeadiconUrl(),
                                        response1.getNickname());

                                syncTag(response1.getSession());
                                stateChange(response1.getNickname());

                                finish();
                            }
                        }, error -> Snackbar.make(binding.getRoot(),
                    error.toString(), Snackbar.LENGTH_LONG).show());
            } catch (Exception e) {
                Snackbar.make(binding.getRoot(),
                        e.toString(), Snackbar.LENGTH_LONG).show();
                e.printStackTrace();
            }

        }

        @Override
        public void onFailed() {
        }
    };

    private TwitterAuthHelper.OnTwitterAuthFinishListener onTwitterAuthFinishListener = new TwitterAuthHelper.OnTwitterAuthFinishListener() {
        @Override
        public void onFailed(final Exception exception) {
            // Posted to the UI thread, so the toast works whatever thread calls onFailed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SignInActivity.this,
                            exception.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onSuccess(long id, String name, String avatarURL) {
            try {
                thirdToLoginRequest.thirdLogin(
                        SignInActivity.this,
                        "chinaplus",
                        Social.Twitter,
                        String.valueOf(id),
                        name,
                        avatarURL, response -> {
                            if ("0".equals(response.getState()) ||
                                    "17".equals(response.getState())) {

                                AppController.getInstance().getTemp().login(
                                        response.getSession(),
                                        response.getHeadiconUrl(),
                                        response.getNickname());

                                Toast.makeText(SignInActivity.this, R.string.prompt_success, Toast.LENGTH_LONG).show();

                                syncTag(response.getSession());
                                stateChange(response.getNickname());

                                finish();
                            } else {
                                Toast.makeText(SignInActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }, error -> Snackbar.make(binding.getRoot(),
                    error.toString(), Snackbar.LENGTH_LONG).show());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reads the current Plus person three times from the connected client, for id, display name
     * and image URL.
     */
    @Override
    public void onConnected(Bundle bundle) {
        mShouldResolve = false;

        try {
            thirdToLoginRequest.thirdLogin(
                    this,
                    "chinaplus",
                    Social.Google,
                    Plus.PeopleApi.getCurrentPerson(googleApiClient).getId(),
                    Plus.PeopleApi.getCurrentPerson(googleApiClient).getDisplayName(),
                    Plus.PeopleApi.getCurrentPerson(googleApiClient).getImage().getUrl(),
                    response -> {
                            if ("0".equals(response.getState()) ||
                                    "17".equals(response.getState())) {
                                AppController.getInstance().getTemp().login(
                                        response.getSession(),
                                        response.getHeadiconUrl(),
                                        response.getNickname());
                                Toast.makeText(SignInActivity.this, R.string.prompt_success, Toast.LENGTH_LONG).show();
                                syncTag(response.getSession());
                                stateChange(response.getNickname());
                                finish();

                            } else {
                                Toast.makeText(SignInActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }, error -> Snackbar.make(binding.getRoot(),
                    error.getMessage(), Snackbar.LENGTH_LONG).show());
        } catch (Exception e) {

            Snackbar.make(binding.getRoot(),
                    e.getMessage(), Snackbar.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // With a resolution, the system UI is launched and its result returns under RC_SIGN_IN. If
        // that intent cannot be sent, it connects again. Without a resolution, an error is shown.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                googleApiClient.connect();
            }
        } else {
            Snackbar.make(binding.getRoot(),
                    R.string.error_google_login_fail,
                    Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, see initSDK.
        initSDK();

        binding = DataBindingUtil.setContentView(SignInActivity.this,R.layout.activity_sign_in);
        setSupportActionBar(binding.toolbar);

        binding.toolbarTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.emailEt.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.passwordEt.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.signInButton.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.signUpText.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.titleText.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.textTip.setTypeface(AppController.getInstance().getTypefaceRegular());


        // Attaches the custom keyboard to rootV with emailEt as the other field; touching
        // passwordEt brings it up through KeyboardTouchListener.
        keyboardUtil = new KeyboardUtil(SignInActivity.this, binding.rootV, null);
        keyboardUtil.setOtherEdittext(new EditText[]{binding.emailEt});

        binding.passwordEt.setOnTouchListener(new KeyboardTouchListener(keyboardUtil,
                6,
                -1));


        initButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Whenever the screen comes back while a session exists, it closes itself.
        if (AppController.getInstance().getTemp().isLogin()) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both flags are written under the KEY_ constants.
        outState.putBoolean(KEY_IS_RESOLVING, mIsResolving);
        outState.putBoolean(KEY_SHOULD_RESOLVE, mShouldResolve);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Disconnects every time the activity stops; the next Google tap connects again.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }
}
