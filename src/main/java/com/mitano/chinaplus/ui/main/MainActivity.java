package com.mitano.chinaplus.ui.main;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.common.RegistrationIntentService;
import com.mitano.chinaplus.common.RequestCodes;
import com.mitano.chinaplus.databinding.ActivityMainBinding;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.entity.VersionBean;
import com.mitano.chinaplus.live.AudioPlayerService;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.ui.detail.FavoriteActivity;
import com.mitano.chinaplus.ui.detail.NewsActivity;
import com.mitano.chinaplus.ui.detail.SendStoriesActivity;
import com.mitano.chinaplus.ui.detail.WebActivity;
import com.mitano.chinaplus.util.PrefsUtils;
import com.mitano.chinaplus.util.UpdateChecker;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The main screen: the category tabs (MainFragment) in container_body, the drawer
 * (NavDrawerFragment) and the bound radio player service. Screens opened from here are started
 * for REQUEST_CODE_1010, so a news screen's "back to home" result comes back here.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, ServiceConnection {
    private static final String MAIN_FRAGMENT = "MainFragment";
    private static final String DETAIL_FRAGMENT = "DetailFragment";

    private ActivityMainBinding binding;
    private MainFragment mainFragment;
    private NavDrawerFragment navDrawerFragment;
    private AudioPlayerService playerService;
    private boolean bound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        AppController.getInstance().setMainActivity(this);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        binding.toolbarLeftButton.setOnClickListener(this);
        binding.toolbarRightButton.setOnClickListener(this);
        binding.toolbarTagButton.setOnClickListener(this);
        binding.iconTitle.setOnClickListener(this);

        if (savedInstanceState == null) {
            mainFragment = MainFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_body, mainFragment, MAIN_FRAGMENT)
                    .commitNow();
            // Once per start: the GCM token, the update check and the next start's splash.
            startService(new Intent(this, RegistrationIntentService.class));
            checkUpdate();
            getSplash();
        } else {
            mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag(MAIN_FRAGMENT);
        }
        navDrawerFragment = (NavDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);

        // Drawer rows: the tabs in order, then favorites and send stories.
        navDrawerFragment.model.setDrawerItemClickListener((view, position) -> {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            int itemSize = navDrawerFragment.getItemSize();
            if (position == itemSize - 1) {
                startNewActivity(new Intent(this, SendStoriesActivity.class));
            } else if (position == itemSize - 2) {
                startNewActivity(new Intent(this, FavoriteActivity.class));
            } else if (position < itemSize - 2) {
                mainFragment.binding.ViewPager.setCurrentItem(position);
            }
        });
        mainFragment.setOnPageChangeListener(position -> navDrawerFragment.setCurrentPos(position));

        bound = bindService(new Intent(this, AudioPlayerService.class), this, BIND_AUTO_CREATE);
        if (savedInstanceState == null) {
            openPushTarget(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openPushTarget(intent);
    }

    /**
     * A push notification names either a link ("url", "title") or a news item ("news", or
     * "newsId" with "newsList"); it is opened on top of this screen.
     */
    private void openPushTarget(Intent intent) {
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            Intent web = new Intent(this, WebActivity.class);
            web.putExtra("title", intent.getStringExtra("title"));
            web.putExtra("url", url);
            startNewActivity(web);
        } else if (intent.getSerializableExtra("news") != null) {
            NewsEntity news = (NewsEntity) intent.getSerializableExtra("news");
            ArrayList<NewsEntity> newsList = new ArrayList<>();
            newsList.add(news);
            Intent newsIntent = new Intent(this, NewsActivity.class);
            newsIntent.putExtra("newsId", news.getNewsId());
            newsIntent.putExtra("newsList", newsList);
            startNewActivity(newsIntent);
        } else if (!TextUtils.isEmpty(intent.getStringExtra("newsId"))) {
            Intent newsIntent = new Intent(this, NewsActivity.class);
            newsIntent.putExtra("newsId", intent.getStringExtra("newsId"));
            newsIntent.putExtra("newsList", intent.getSerializableExtra("newsList"));
            startNewActivity(newsIntent);
        }
    }

    /**
     * A newer version on the server is offered with its download link; otherwise nothing shows.
     */
    private void checkUpdate() {
        UpdateChecker.checkUpdate(this, new UpdateChecker.UpdateListener() {
            @Override
            public void hasUpdate(VersionBean versionBean) {
                if (isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(R.string.update_title)
                        .setMessage(getString(R.string.update_message, versionBean.getCurrentName()))
                        .setPositiveButton(R.string.update_download, (dialog, which) -> startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(versionBean.getDownloadUrl()))))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }

            @Override
            public void noUpdate() {
            }
        });
    }

    /**
     * Keeps the server's splash (image, slogan, seconds shown, link) for WelcomeActivity's next
     * start; a splash without an image clears it.
     */
    private void getSplash() {
        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.GET,
                ApiUrls.SPLASH_URL, response -> {
            JSONObject data = response.optJSONObject("Data");
            if (!"success".equals(response.optString("Status"))) {
                return;
            }
            if (data == null || TextUtils.isEmpty(data.optString("ImageUrl"))) {
                PrefsUtils.clearSplashData(this);
            } else {
                PrefsUtils.putStringSafe(this, "ImageUrl", data.optString("ImageUrl"));
                PrefsUtils.putStringSafe(this, "Slogan", data.optString("Slogan"));
                PrefsUtils.putInt(this, "Duration", data.optInt("Duration", 1));
                PrefsUtils.putStringSafe(this, "AndroidUrl", data.optString("AndroidUrl"));
            }
        }, error -> {
        }, null));
    }

    @Override
    public void onClick(View view) {
        if (view == binding.toolbarLeftButton) {
            binding.drawerLayout.openDrawer(GravityCompat.START);
        } else if (view == binding.toolbarTagButton) {
            startNewActivity(new Intent(this, TagActivity.class));
        } else if (view == binding.toolbarRightButton) {
            startNewActivity(new Intent(this, com.mitano.chinaplus.ui.general.SearchActivity.class));
        } else if (view == binding.iconTitle) {
            showHome();
        }
    }

    /**
     * Closes the drawer and any detail page and goes back to the first tab.
     */
    private void showHome() {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        getSupportFragmentManager().popBackStack(DETAIL_FRAGMENT, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (mainFragment.binding.ViewPager.getAdapter() != null) {
            mainFragment.binding.ViewPager.setCurrentItem(0);
        }
    }

    public void startNewActivity(Intent intent) {
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_1010);
    }

    /**
     * Shows a detail page over the tabs; an earlier one is dropped first. Back closes it.
     */
    public void startDetailFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack(DETAIL_FRAGMENT, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .add(R.id.container_body, fragment, DETAIL_FRAGMENT)
                .addToBackStack(DETAIL_FRAGMENT)
                .commit();
    }

    public void reloadDrawer() {
        navDrawerFragment.reload();
    }

    public AudioPlayerService getPlayerService() {
        return playerService;
    }

    public void notifyLikeCountChange(String newsId) {
        mainFragment.notifyLikeChange(newsId);
    }

    public void setShowToolbar(boolean show) {
        binding.containerToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void keepScreenOn(boolean keepOn) {
        if (keepOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * A screen started from here that ends with RESULT_OK or REQUEST_CODE_1011 (its title icon)
     * brings the user back to the home tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.REQUEST_CODE_1010
                && (resultCode == RESULT_OK || resultCode == RequestCodes.REQUEST_CODE_1011)) {
            showHome();
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service instanceof AudioPlayerService.LocalBinder) {
            playerService = ((AudioPlayerService.LocalBinder) service).getService();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        playerService = null;
    }

    @Override
    protected void onDestroy() {
        if (bound) {
            unbindService(this);
            bound = false;
        }
        playerService = null;
        if (AppController.getInstance().getMainActivity() == this) {
            AppController.getInstance().setMainActivity(null);
        }
        super.onDestroy();
    }
}
