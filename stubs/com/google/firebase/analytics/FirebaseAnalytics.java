// Stand-in for Firebase Analytics (not served): checks logged events as the SDK does and records them in the log; no network.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.regex.Pattern;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    /** Event names: up to 40 letters, digits and underscores, starting with a letter. */
    private static final Pattern EVENT_NAME = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]{0,39}");
    private static final int MAX_PARAMS = 25;

    private static FirebaseAnalytics instance;

    private final Context context;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    /** One per application (a new application, as in a new test, gets a new one). */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    /** An invalid name, a reserved prefix or too many parameters drop the event with an error, as the SDK does. */
    public void logEvent(String name, Bundle params) {
        if (name == null || !EVENT_NAME.matcher(name).matches()
                || name.startsWith("firebase_") || name.startsWith("google_") || name.startsWith("ga_")) {
            Log.e(TAG, "Invalid event name, event dropped: " + name);
            return;
        }
        if (params != null && params.size() > MAX_PARAMS) {
            Log.e(TAG, "Too many parameters (" + params.size() + "), event dropped: " + name);
            return;
        }
        StringBuilder line = new StringBuilder("Logging event (").append(context.getPackageName()).append("): ").append(name);
        if (params != null) {
            line.append(' ').append('{');
            boolean first = true;
            for (String key : params.keySet()) {
                line.append(first ? "" : ", ").append(key).append('=').append(params.get(key));
                first = false;
            }
            line.append('}');
        }
        Log.i(TAG, line.toString());
    }
}
