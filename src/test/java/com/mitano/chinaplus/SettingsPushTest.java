/*
 * Drives the settings screen, Umeng and GCM push handling, token registration, the update check,
 * splash storage and the install referrer through Robolectric, against the server that TestBackend
 * starts before each test. setUp makes any bind to AudioPlayerService succeed and hooks a listener
 * into the shared Volley queue that records every finished request, which tearDown unhooks so the
 * singleton queue carries no listener into the next test. Tests trigger app behaviour, wait with
 * TestBackend.await until the request or state they check appears, then assert on the recorded
 * requests, shared preferences, started intents or shown dialogs.
 */
package com.mitano.chinaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.common.VolleyQueueManager;
import com.google.android.gms.iid.InstanceID;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.common.GcmListenerService;
import com.mitano.chinaplus.common.RegistrationIntentService;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.entity.AudioProgressEntity;
import com.mitano.chinaplus.live.AudioPlayerService;
import com.mitano.chinaplus.ui.detail.NewsActivity;
import com.mitano.chinaplus.ui.general.SettingsActivity;
import com.mitano.chinaplus.ui.main.MainActivity;
import com.mitano.chinaplus.util.PrefsUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings, Umeng and GCM push, the update check, the splash data and the install referrer.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPushTest {
    private Application app;
    /**
     * Base URL of the running TestBackend, used to build the exact URLs expected in the download
     * and splash assertions.
     */
    private String server;
    /** The app's finished requests, in order. */
    private final List<Request<?>> finished = new ArrayList<>();
    /**
     * Appends each finished request to the list, so the helpers below can look for a request by
     * URL or body after it has completed.
     */
    private final RequestQueue.RequestFinishedListener<Object> listener = finished::add;

    @Before
    public void setUp() {
        server = TestBackend.start().url();
        app = RuntimeEnvironment.getApplication();
        // A created AudioPlayerService supplies a real binder, and Robolectric hands that binder
        // to any bindService call naming this component, so activities that bind to the player
        // connect inside the test.
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlayerService.class), service.onBind(new Intent()));
        // The queue is a singleton shared across tests, which is why the listener must be removed
        // again in tearDown.
        VolleyQueueManager.getInstance().getRequestQueue().addRequestFinishedListener(listener);
    }

    @After
    public void tearDown() {
        VolleyQueueManager.getInstance().getRequestQueue().removeRequestFinishedListener(listener);
    }

    /** The body of the finished SaveToken request for this token, or null. */
    private String savedToken(String token) {
        // Iterates over a copy so that a request finishing meanwhile does not change the list
        // being walked.
        for (Request<?> request : new ArrayList<>(finished)) {
            try {
                // A request without a body counts as an empty string; getBody and the UTF-8
                // decoding can throw checked exceptions, which are turned into an AssertionError
                // that fails the test.
                String body = request.getBody() == null ? "" : new String(request.getBody(), "UTF-8");
                // The token is matched in its Uri.encode form because it appears URL-encoded in
                // the form body.
                if (request.getUrl().endsWith("/SaveToken") && body.contains("Token=" + Uri.encode(token))) {
                    return body;
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    /**
     * True once any recorded request's URL ends with the path, for example "/appUpdate".
     */
    private boolean finished(String path) {
        for (Request<?> request : new ArrayList<>(finished)) {
            if (request.getUrl().endsWith(path)) {
                return true;
            }
        }
        return false;
    }

    private MainActivity startMain(Intent intent) {
        // setup() takes the activity through create, start and resume, so its start-up requests
        // and services are already triggered on return.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void settingsTextSizeCleanCacheAndNotifications() throws Exception {
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        main.findViewById(R.id.bottom_setting).performClick();
        // Robolectric only records started activities, so the recorded intent is replayed into
        // buildActivity to get a live SettingsActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content);

        ListPreference textSize = (ListPreference) fragment.findPreference("text_size");
        assertEquals("Normal", textSize.getSummary());
        // The change listener is called directly with the list value "3" and must return true to
        // accept it; the summary then reads "Extra large".
        assertTrue(textSize.getOnPreferenceChangeListener().onPreferenceChange(textSize, "3"));
        assertEquals("Extra large", textSize.getSummary());

        // Fill the app cache, the Volley cache and the database so the clean-cache action can be
        // checked against all three stores.
        AppController.getInstance().getCache().put("mostread", "{\"Status\":\"success\"}");
        Cache.Entry entry = new Cache.Entry();
        entry.data = "{}".getBytes();
        VolleyQueueManager.getInstance().getRequestQueue().getCache().put("news", entry);
        AudioProgressEntity progress = new AudioProgressEntity();
        progress.setPlayUrl("http://audio.example/a.mp3");
        progress.setProgress(1000);
        DbHelper.getInstance().save(progress);
        Preference cleanCache = fragment.findPreference("clean_cache");
        assertNotNull(cleanCache.getSummary());
        cleanCache.performClick(fragment.getPreferenceScreen());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog runs the clean; the assertions that follow expect "mostread", the
        // "news" Volley entry and every AudioProgressEntity row to be gone.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> true);
        assertTrue(android.text.TextUtils.isEmpty(AppController.getInstance().getCache().getAsString("mostread")));
        // A fresh put after the clean must still be readable, showing the app cache keeps working
        // once cleared.
        AppController.getInstance().getCache().put("mostread", "{\"Status\":\"again\"}");
        assertEquals("{\"Status\":\"again\"}", AppController.getInstance().getCache().getAsString("mostread"));
        assertNull(VolleyQueueManager.getInstance().getRequestQueue().getCache().get("news"));
        assertEquals(0, DbHelper.getInstance().count2(AudioProgressEntity.class));

        // Turning notifications off disables push and registers the token again as "off".
        shadowOf(app).clearStartedServices();
        CheckBoxPreference notifications = (CheckBoxPreference) fragment.findPreference("allow_notifications");
        notifications.performClick(fragment.getPreferenceScreen());
        assertFalse(notifications.isChecked());
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        // Turning the box off must also write enabled=false into the umeng_push preferences.
        assertFalse(app.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).getBoolean("enabled", true));
        // handleIntent runs the registration work synchronously on the test thread.
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).create().handleIntent();
        // Fetching the token the same way lets savedToken find its SaveToken request; with
        // notifications off that body must carry Operation=2.
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId), "GCM", null);
        TestBackend.await(() -> savedToken(token) != null);
        assertTrue(savedToken(token).contains("Operation=2"));
    }

    @Test
    public void umengTokenAtStartAndTappedCustomMessageOpensTheNews() throws Exception {
        // Only the app's start is needed for the Umeng registration id to be sent with
        // Operation=1.
        String token = PushAgent.getInstance(app).getRegistrationId();
        TestBackend.await(() -> savedToken(token) != null);
        assertTrue(savedToken(token).contains("Operation=1"));

        // A go_custom message whose custom payload names a news item; the click handler starts
        // MainActivity, which in turn must start NewsActivity with newsId 1001.
        JSONObject message = new JSONObject().put("body", new JSONObject().put("after_open", "go_custom")
                .put("custom", new JSONObject().put("NewsId", "1001").put("CategoryId", "1").put("Title", "Pushed")));
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, new UMessage(message));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = startMain(next);
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("1001", news.getStringExtra("newsId"));
    }

    @Test
    public void umengCustomMessageWithUrlOpensTheWebPage() throws Exception {
        // With NewsUrl in place of NewsId, MainActivity opens WebActivity with that address as its
        // url extra.
        JSONObject message = new JSONObject().put("body", new JSONObject().put("after_open", "go_custom")
                .put("custom", new JSONObject().put("NewsUrl", "https://news-app.example/special.html")));
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, new UMessage(message));
        MainActivity main = startMain(shadowOf(app).getNextStartedActivity());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("com.mitano.chinaplus.ui.detail.WebActivity", web.getComponent().getClassName());
        assertEquals("https://news-app.example/special.html", web.getStringExtra("url"));
    }

    @Test
    public void gcmMessageNotifiesAndItsTapOpensTheNewsAndTheTokenIsRegistered() throws Exception {
        // two messages before a tap: the notification shown opens the second one's news
        GcmListenerService gcm = Robolectric.buildService(GcmListenerService.class).create().get();
        // Each message is delivered with its news id as start id; both end up under notification
        // id 0, so the wait holds only once the later "Breaking" text has replaced "Earlier".
        for (String news : new String[]{"1001", "1002"}) {
            gcm.onStartCommand(new Intent("com.google.android.c2dm.intent.RECEIVE")
                    .putExtra("from", "/topics/global")
                    .putExtra("data", "{\"Content\":{\"NewsId\":\"" + news + "\",\"CategoryId\":\"1\",\"Title\":\""
                            + ("1002".equals(news) ? "Breaking" : "Earlier") + "\"}}"), 0, Integer.parseInt(news));
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestBackend.await(() -> shadowOf(manager).getNotification(0) != null
                && "Breaking".equals(shadowOf(shadowOf(manager).getNotification(0)).getContentText()));
        Notification notification = shadowOf(manager).getNotification(0);
        // The notification must name a channel that exists in the NotificationManager.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));

        // The PendingIntent's saved intent is what a tap would deliver, so it is replayed into
        // MainActivity, which must open news 1002.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, tap).setup();
        Intent news = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("1002", news.getStringExtra("newsId"));

        // The main screen's start registers the GCM token.
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).create().handleIntent();
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId), "GCM", null);
        TestBackend.await(() -> savedToken(token) != null);
        assertTrue(savedToken(token).contains("Operation=1"));

        // recreated, as on turning the device, it does not open the news again
        assertNull(shadowOf(controller.recreate().get()).getNextStartedActivity());
    }

    /** The dialog this screen shows, or null. */
    private static AlertDialog dialogOf(MainActivity main) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog's context may wrap the activity in one or more ContextWrappers, so base
            // contexts are followed until the activity is found or a non-wrapper ends the walk.
            for (Context c = dialog.getContext(); c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
                if (c == main) {
                    return (AlertDialog) dialog;
                }
            }
        }
        return null;
    }

    @Test
    public void newerVersionOffersItsDownload() {
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        // The update dialog only appears after the update-check response arrives, so the test
        // waits for it before reading the message with version 1.8.0.
        TestBackend.await(() -> dialogOf(main) != null);
        AlertDialog dialog = dialogOf(main);
        assertTrue(shadowOf(dialog).getMessage().toString().contains("1.8.0"));
        // The positive button must start ACTION_VIEW on the backend's download page for that
        // version.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> true);
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server + "/download/chinaplus-1.8.0.html", download.getDataString());
    }

    @Test
    public void sameVersionSaysNothing() {
        // the update check answered from the request queue's cache with the installed release
        Cache.Entry entry = new Cache.Entry();
        // A cached update answer carrying the installed BuildInfo version code and name, stored
        // under the update URL key.
        entry.data = ("{\"Status\":\"success\",\"CurrentCode\":" + BuildInfo.VERSION_CODE + ",\"CurrentName\":\""
                + BuildInfo.VERSION_NAME + "\"}").getBytes();
        entry.responseHeaders = java.util.Collections.emptyMap();
        // With both TTLs at Long.MAX_VALUE Volley treats the entry as fresh and answers from the
        // cache, so the test waits for "/appUpdate" to finish and then expects no dialog.
        entry.ttl = entry.softTtl = Long.MAX_VALUE;
        VolleyQueueManager.getInstance().getRequestQueue().getCache().put(ApiUrls.APP_UPDATE_URL, entry);
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        TestBackend.await(() -> finished("/appUpdate"));
        assertNull(dialogOf(main));
    }

    @Test
    public void mainScreenKeepsTheSplashForTheNextStart() {
        startMain(new Intent(app, MainActivity.class));
        // The wait keys on ImageUrl; Slogan, Duration and AndroidUrl are then expected from the
        // same stored splash data.
        TestBackend.await(() -> !PrefsUtils.getStringOrEmpty(app, "ImageUrl").isEmpty());
        assertEquals(server + "/img/splash.png", PrefsUtils.getStringOrEmpty(app, "ImageUrl"));
        assertEquals("Your window on China", PrefsUtils.getStringOrEmpty(app, "Slogan"));
        // The default of 1 differs from the expected 2, so the assertion only passes if Duration
        // was actually stored.
        assertEquals(2, PrefsUtils.getInt2(app, "Duration", 1));
        assertEquals(server + "/promo/welcome.html", PrefsUtils.getStringOrEmpty(app, "AndroidUrl"));
    }

    @Test
    public void installReferrerGoesToAdobe() {
        // An install-referrer broadcast limited to the app's own package; its utm_campaign value
        // "spring" must end up in the ADBMobileReferrer preferences.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=store&utm_campaign=spring"));
        TestBackend.await(() -> true);
        assertEquals("spring", app.getSharedPreferences("ADBMobileReferrer", Context.MODE_PRIVATE)
                .getString("utm_campaign", null));
    }
}
