// Stand-in for the Adobe Mobile SDK 4.x (not served): records tracked states, actions and install referrers in the log; no network.
package com.adobe.mobile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.util.Map;

public final class Analytics {
    private static final String INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";
    private static final String REFERRER_PREFS = "ADBMobileReferrer";

    private Analytics() {
    }

    public static void trackState(String state, Map<String, Object> contextData) {
        if (Config.getContext() != null) {
            Log.i(Config.TAG, "trackState \"" + state + "\" " + contextData);
        }
    }

    public static void trackAction(String action, Map<String, Object> contextData) {
        if (Config.getContext() != null) {
            Log.i(Config.TAG, "trackAction \"" + action + "\" " + contextData);
        }
    }

    /**
     * Keeps the campaign values of a Play Store install referrer broadcast (the {@code referrer}
     * extra, a query string such as {@code utm_source=a&utm_campaign=b}); other broadcasts are ignored.
     */
    public static void processReferrer(Context context, Intent intent) {
        if (intent == null || !INSTALL_REFERRER.equals(intent.getAction())) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null || referrer.isEmpty()) {
            return;
        }
        Uri parsed = Uri.parse("?" + referrer);
        SharedPreferences.Editor editor =
                context.getSharedPreferences(REFERRER_PREFS, Context.MODE_PRIVATE).edit().clear();
        for (String name : parsed.getQueryParameterNames()) {
            editor.putString(name, parsed.getQueryParameter(name));
        }
        editor.apply();
        Log.i(Config.TAG, "install referrer: " + referrer);
    }
}
