/*
 * Base for the app's activities that ties each lifecycle step to the analytics and push SDKs.
 * onCreate gives the analytics config the application context, reports app start to the push agent
 * and marks the window secure. onResume starts page and lifecycle tracking and reports a screen
 * state with app version, title and class name, and onPause ends the same tracking.
 */
package com.mitano.chinaplus.ui.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.mitano.chinaplus.AppController;
import com.facebook.appevents.AppEventsLogger;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;

public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config.setContext(AppController.getInstance());
        PushAgent.getInstance(this).onAppStart();
        // FLAG_SECURE keeps every subclass's window out of screenshots and off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is the simple class name, the same as in onResume, so start and end events
        // pair up per screen.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        Config.pauseCollectingLifecycleData();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        Config.collectLifecycleData(this);
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("app.screeninfo.version", AppController.getInstance().getTemp().getVersion());
        contextData.put("app.screeninfo.name", getTitle());
        contextData.put("app.screeninfo.module", this.getClass().getSimpleName());
        Analytics.trackState((String) getTitle(), contextData);
        AppEventsLogger.activateApp(this);
    }
}
