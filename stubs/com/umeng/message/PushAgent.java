// Stand-in for the Umeng push SDK (not served): registers this device and keeps its token and settings; no network.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * The device token is the system property {@code umeng.device_token} when it is set; otherwise one
 * is made on the first registration and kept in the app's preferences, so it stays the same across
 * launches. Callbacks are delivered on the main thread.
 */
public class PushAgent {
    public static final String TOKEN_PROPERTY = "umeng.device_token";
    private static final String TAG = "PushAgent";
    private static final String PREFS = "umeng_push";
    private static final String KEY_TOKEN = "device_token";
    private static final String KEY_ENABLED = "enabled";

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();
    private int appStarts;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One per application (a new application, as in a new test, gets a new one). */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        final String token = deviceToken();
        Log.i(TAG, "registered, device token " + token);
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(token));
        }
    }

    public void enable(final IUmengCallback callback) {
        prefs().edit().putBoolean(KEY_ENABLED, true).apply();
        if (callback != null) {
            mainHandler.post(callback::onSuccess);
        }
    }

    public void disable(final IUmengCallback callback) {
        prefs().edit().putBoolean(KEY_ENABLED, false).apply();
        if (callback != null) {
            mainHandler.post(callback::onSuccess);
        }
    }

    /** The device token of this app's registration. */
    public String getRegistrationId() {
        return deviceToken();
    }

    /** Counts the launches of the app, which the SDK reports with the push statistics. */
    public void onAppStart() {
        appStarts++;
        Log.i(TAG, "app start " + appStarts + ", push " + (prefs().getBoolean(KEY_ENABLED, true) ? "enabled" : "disabled"));
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    /** The handler that a tapped notification's message is given to (see UmengNotificationClickHandler.handleMessage). */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    private String deviceToken() {
        String token = System.getProperty(TOKEN_PROPERTY);
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        SharedPreferences prefs = prefs();
        token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.currentTimeMillis());
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
