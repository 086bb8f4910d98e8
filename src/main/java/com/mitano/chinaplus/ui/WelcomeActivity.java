/*
 * Runs the splash screen. It reads cached splash settings from preferences and loads the splash
 * image with Glide; a failed load, a loaded image or no image at all each lead to getCategory,
 * which fetches the category list and then calls goMain. goMain schedules the switch to
 * MainActivity after the delay, opening NewsActivity on top when the app was launched through an
 * app link. Tapping the splash link opens WebActivity and cancels the pending switch, and onResume
 * moves on to the main screen when the user comes back.
 */
package com.mitano.chinaplus.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.databinding.WelcomeBinding;
import com.mitano.chinaplus.entity.CategoryEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.ui.detail.NewsActivity;
import com.mitano.chinaplus.ui.detail.WebActivity;
import com.mitano.chinaplus.ui.main.MainActivity;
import com.mitano.chinaplus.util.PrefsUtils;
import com.facebook.FacebookSdk;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class WelcomeActivity extends AppCompatActivity {

    private WelcomeBinding binding;
    private Handler handler;
    private Runnable runnable;
    private boolean isWebOpen = false;
    private Uri targetUrl;

    private void showWelcomeScreen() {
        final String imageUrl = PrefsUtils.getStringOrEmpty(this, "ImageUrl");
        final String Slogan = PrefsUtils.getStringOrEmpty(this, "Slogan");
        // Duration is in seconds with a default of 1; it is multiplied by 1000 only after the
        // image loads, so a value of 3 waits 3000 ms.
        final int Duration = PrefsUtils.getInt2(this, "Duration", 1);
        final String AndroidUrl = PrefsUtils.getStringOrEmpty(this, "AndroidUrl");
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(AppController.getInstance())
                    .load(imageUrl)
                    .dontAnimate()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // A failed image load falls back to the fixed one-second wait instead
                            // of the configured duration.
                            getCategory(1000);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            if (!TextUtils.isEmpty(AndroidUrl)) {
                                // The clickable area is shown only when the image actually loaded
                                // and a link is configured.
                                binding.clickView.setVisibility(View.VISIBLE);
                                binding.clickView.setOnClickListener(view -> {
                                    // Setting this before cancelling makes any later goMain return
                                    // without scheduling, and makes onResume go to the main screen
                                    // on return from the web page.
                                    isWebOpen = true;
                                    if (handler != null && runnable != null) {
                                        handler.removeCallbacks(runnable);
                                    }
                                    Intent intent = new Intent(WelcomeActivity.this, WebActivity.class);
                                    intent.putExtra("title", Slogan);
                                    intent.putExtra("url", AndroidUrl);
                                    startActivity(intent);
                                });
                            }
                            getCategory(Duration * 1000);
                            return false;
                        }
                    }).into(binding.welcomeImage);
        } else {
            getCategory(1000);
        }
    }

    private void getCategory(int delay) {
        // Success, a non-success status, a JSONException and a network error each end in goMain
        // with the same delay, so the splash moves on whether or not the list was refreshed.
        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(
                GetJsonObjectRequest.Method.GET,
                ApiUrls.CATEGORY_LIST_URL,
                response -> {
                    try {
                        if (response.getString("Status").equals("success")) {
                            Type type = new TypeToken<List<CategoryEntity>>() {
                            }.getType();
                            List<CategoryEntity> list = new Gson().fromJson(response.getString("data"), type);
                            AppController.getInstance().getTemp().setCategoryEntities(list);
                            // Stored categories are wiped and rewritten from the fresh list, so
                            // the copy goMain reads after a later failed request matches the last
                            // successful one.
                            DbHelper.getInstance().deleteAll(CategoryEntity.class);
                            for (CategoryEntity entity : list) {
                                DbHelper.getInstance().save(entity);
                            }
                            goMain(delay);
                        } else {
                            // goMain only schedules a delayed start, so the server's message can
                            // still be shown on the splash before it leaves.
                            goMain(delay);
                            Snackbar.make(binding.getRoot(), response.getString("Message"), Snackbar.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        goMain(delay);
                    }
                },
                error -> goMain(delay),
                null));
    }

    private void goMain(int delay) {
        // When the request failed, nothing was set in memory, so the categories saved by an
        // earlier successful run are loaded instead.
        if (AppController.getInstance().getTemp().getCategoryEntities() == null) {
            List<CategoryEntity> list = DbHelper.getInstance().findAll(CategoryEntity.class);
            AppController.getInstance().getTemp().setCategoryEntities(list);
        }
        // After a tap on the splash link, onResume goes on to the main screen on the way back.
        if (isWebOpen) {
            return;
        }
        // MainActivity is started before NewsActivity, so the article opens on top and going back
        // from it lands on the main screen.
        runnable = () -> {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            if (targetUrl != null) {
                NewsEntity entity = new NewsEntity();
                // The article list holds a single entry whose only field is the URL-encoded
                // inbound app link.
                entity.setTargetUrl(URLEncoder.encode(targetUrl.toString()));
                ArrayList<NewsEntity> newsList = new ArrayList<>();
                newsList.add(entity);
                Intent intent = new Intent(this, NewsActivity.class);
                intent.putExtra("newsList", newsList);
                startActivity(intent);
            }
            finish();
        };
        // handler and runnable are kept in fields so the splash-link click and onDestroy can
        // cancel the pending switch.
        handler = new Handler();
        handler.postDelayed(runnable, delay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (WelcomeBinding) DataBindingUtil.setContentView(this, com.mitano.chinaplus.R.layout.activity_welcome);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        showWelcomeScreen();
        FacebookSdk.sdkInitialize(this);
        // targetUrl is read after the request starts, but it is used only inside the posted
        // runnable, which cannot run before onCreate returns on the main thread.
        targetUrl = bolts.AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Returning from WebActivity after a splash tap goes straight to the main screen, skipping
        // the remaining wait.
        if (isWebOpen) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null && runnable != null) {
            // Cancelling stops a delayed switch from starting MainActivity after the splash has
            // been destroyed.
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }
}
