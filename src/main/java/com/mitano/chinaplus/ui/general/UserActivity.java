/*
 * Shows the signed-in user's account screen: avatar and nickname, and buttons for profile,
 * favorites, reviews, stories and logout. Login state and the session come from AppController's
 * shared temp holder. onCreate closes the screen when no one is logged in, and onResume reloads
 * the user info each time the screen returns. Favorites and reviews start with REQUEST_CODE_1010,
 * and onActivityResult passes their outcome on to this activity's caller and closes, so those
 * results travel through this screen.
 */
package com.mitano.chinaplus.ui.general;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.databinding.UserActivityBinding;
import com.mitano.chinaplus.common.RequestCodes;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.ui.detail.FavoriteActivity;
import com.mitano.chinaplus.ui.detail.MyReviewsActivity;
import com.mitano.chinaplus.ui.detail.MyStoriesActivity;
import com.mitano.lib_userplatform.account.LogoutService;
import com.mitano.lib_userplatform.account.UserInfoService;
import com.mitano.lib_userplatform.bean.UserInfo;
import com.mitano.lib_userplatform.bean.UserInfoResponseCode;

public class UserActivity extends BaseActivity implements View.OnClickListener{
    private UserActivityBinding binding;

    private void getUserInfo() {
        UserInfoService userInfoService = new UserInfoService();
        try {
            userInfoService.getUserInfo(this, "chinaplus", AppController.getInstance().getTemp().getSession(), new Response.Listener<UserInfoResponseCode>() {
                @Override
                public void onResponse(UserInfoResponseCode response) {

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Only results from the REQUEST_CODE_1010 screens are handled. RESULT_OK is forwarded with its
     * intent, and REQUEST_CODE_1011 arriving as a result code is forwarded without data. Any other
     * pairing leaves this screen open. For example, FavoriteActivity finishing with RESULT_OK
     * makes this activity finish with RESULT_OK and the same intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.REQUEST_CODE_1010 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (requestCode == RequestCodes.REQUEST_CODE_1010 && resultCode == RequestCodes.REQUEST_CODE_1011) {
            setResult(resultCode);
            finish();
        }
    }
    @Override
    public void onClick(View view) {
        // The profile and stories screens start without a request code, so their results never
        // reach onActivityResult.
        if (view == binding.userButton) {
            Intent intent = new Intent(this, PersonalActivity.class);
            startActivity(intent);
        } else if (view == binding.logoutButton) {
            // The server ends the session too (its answer is not awaited). The session is cleared
            // before closing, so the caller sees the logged-out state when it resumes.
            try {
                // Both listeners are null, so the server's reply is ignored and a failure is only
                // printed.
                new LogoutService().logout(this, "chinaplus", AppController.getInstance().getTemp().getSession(), null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppController.getInstance().getTemp().logout();
            finish();
        } else if (view == binding.myFavoriteButton) {
            // Favorites and reviews share one request code, so onActivityResult cannot tell them
            // apart and treats them the same way.
            startActivityForResult(new Intent(this, FavoriteActivity.class), RequestCodes.REQUEST_CODE_1010);
        } else if (view == binding.myReviewsButton) {
            startActivityForResult(new Intent(this, MyReviewsActivity.class), RequestCodes.REQUEST_CODE_1010);
        } else if (view == binding.myStoriesButton ) {
            startActivity(new Intent(this, MyStoriesActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be set before the toolbar, fonts and listeners below, which all reach
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user);

        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        binding.toolbarTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.username.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.textView2.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.textView3.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.textView4.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.logoutText.setTypeface(AppController.getInstance().getTypefaceRegular());

        binding.userButton.setOnClickListener(this);
        binding.logoutButton.setOnClickListener(this);
        binding.myFavoriteButton.setOnClickListener(this);
        binding.myReviewsButton.setOnClickListener(this);
        binding.myStoriesButton.setOnClickListener(this);

        // finish() does not end onCreate, so getUserInfo below still runs for a logged-out user.
        // Android then destroys the activity without calling onResume.
        if (!AppController.getInstance().getTemp().isLogin()) {
            finish();
        }

        getUserInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This runs on every return to the screen, for example after PersonalActivity closes, so
     * changes made there show up here. The login check is repeated because a logout elsewhere may
     * have cleared the session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppController.getInstance().getTemp().isLogin()) {
            try {
                UserInfoService userInfoService = new UserInfoService();
                userInfoService.getUserInfo(this, "chinaplus", AppController.getInstance().getTemp().getSession(), new Response.Listener<UserInfoResponseCode>() {
                    @Override
                    public void onResponse(UserInfoResponseCode response) {
                        // On state "0" the head icon URL, username and nickname are stored in the
                        // shared holder before the avatar and nickname views are filled.
                        if (response.getState().equals("0")) {
                            UserInfo userInfo = response.getUserInfo();
                            AppController.getInstance().getTemp().updateInfo(userInfo.getHeadiconURL(), userInfo.getUsername(), userInfo.getNickname());
                            // Glide is given the application context, so the load is not tied to
                            // this activity's lifecycle.
                            Glide.with(AppController.getInstance())
                                    .load(userInfo.getHeadiconURL())
                                    .dontAnimate()
                                    .centerCrop()
                                    .into(binding.avatar);
                            binding.username.setText(userInfo.getNickname());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no login, the avatar falls back to the bundled user icon and the nickname is
            // left as it is.
            binding.avatar.setImageResource(R.mipmap.icon_user);
        }
    }
}
