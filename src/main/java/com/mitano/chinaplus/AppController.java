/*
 * Sets up shared services when the process starts, in order: xUtils, the database and the Volley
 * queue. It then builds the app-wide state objects and fonts and registers with the push agent.
 * Other code reaches this state through the static getInstance, which is set only in onCreate.
 * Push flows both ways: setPushEnabled turns the push agent on or off, and sendPushToken reports
 * the device token and the notification choice to the server through the shared queue.
 */
package com.mitano.chinaplus;

import android.app.Application;
import android.graphics.Typeface;

import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.common.Temp;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.ui.main.MainActivity;
import com.mitano.chinaplus.util.DataCache;
import com.mitano.chinaplus.util.PrefsUtils;
import com.umeng.message.PushAgent;

import org.xutils.x;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: opens the database and the request queue, registers for push, and holds the
 * app-wide state (session snapshot, fonts, cache, the running main screen).
 */
public class AppController extends Application {
    /**
     * Null until onCreate runs.
     */
    private static AppController instance;

    private Temp temp;
    private DataCache cache;
    private FirebaseAnalytics firebaseAnalytics;
    private MainActivity mainActivity;
    private Typeface typeface, typefaceRegular, typefaceSemibold;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the steps below, so any of them that calls getInstance already finds this
        // object.
        instance = this;

        x.Ext.init(this);
        DbHelper.getInstance().openDatabase();
        // This must come before any addToRequestQueue call, such as the one in sendPushToken,
        // because getRequestQueue throws IllegalStateException until the queue exists.
        VolleyQueueManager.getInstance().initRequestQueue(this);

        temp = new Temp(this);
        cache = new DataCache(this, "DataCache");
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        typefaceRegular = Typeface.create("sans-serif", Typeface.NORMAL);
        typefaceSemibold = Typeface.create("sans-serif-medium", Typeface.NORMAL);

        FacebookSdk.sdkInitialize(this);

        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setNotificationClickHandler(new PushClickHandler(this));
        pushAgent.register(new PushRegisterCallback(this));
    }

    public Temp getTemp() {
        return temp;
    }

    public DataCache getCache() {
        return cache;
    }

    public String getLocale() {
        // temp is built in onCreate, so this, and sendPushToken's Locale param, work only after
        // onCreate has run.
        return temp.getLocale();
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        // The instance is created on first use and reused after that.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return firebaseAnalytics;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public Typeface getTypefaceRegular() {
        return typefaceRegular;
    }

    public Typeface getTypefaceSemibold() {
        return typefaceSemibold;
    }

    /**
     * Titles use the same medium face as getTypefaceSemibold.
     */
    public Typeface getTitleTypeface() {
        return typefaceSemibold;
    }

    /**
     * The main screen while it exists, else null.
     */
    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        // Passing null clears it, which is how getMainActivity comes to return null.
        this.mainActivity = mainActivity;
    }

    /**
     * Turns push on or off, as the "allow_notifications" setting says.
     */
    public void setPushEnabled(boolean enabled) {
        if (enabled) {
            PushAgent.getInstance(this).enable(new PushCallback(this));
        } else {
            PushAgent.getInstance(this).disable(new PushCallback(this));
        }
    }

    /**
     * Registers the push device token with the server; the "allow_notifications" setting chooses
     * subscribe (1) or unsubscribe (2). The reply is not read.
     */
    public void sendPushToken(String deviceToken) {
        Map<String, String> params = new HashMap<>();
        // The setting defaults to true, so a device that never stored it sends "1", subscribe.
        params.put("Operation", PrefsUtils.getBooleanWithDefault(this, "allow_notifications", true) ? "1" : "2");
        params.put("Token", deviceToken);
        params.put("Locale", getLocale());
        params.put("System", "2");
        // Both listeners are empty, so success and failure alike are ignored. The request carries
        // VolleyQueueManager's default tag, so cancelPendingRequests with that tag also cancels
        // it.
        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.SAVE_TOKEN_URL, response -> {
        }, error -> {
        }, params));
    }
}
