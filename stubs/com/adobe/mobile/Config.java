// Stand-in for the Adobe Mobile SDK 4.x (not served): holds the app context and records lifecycle (launches, sessions) in the log; no network.
package com.adobe.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class Config {
    static final String TAG = "ADBMobile";
    /** A pause longer than this ends the session; the next resume is a new launch. */
    private static final long LIFECYCLE_TIMEOUT_MILLIS = 300_000L;
    private static final String PREFS = "APP_MEASUREMENT_CACHE";
    private static final String KEY_LAUNCHES = "Launches";
    private static final String KEY_PAUSED_AT = "PauseDate";

    private static Context context;
    private static boolean collecting;

    private Config() {
    }

    public static synchronized void setContext(Context c) {
        context = c.getApplicationContext() == null ? c : c.getApplicationContext();
    }

    /** Starts (or resumes) a lifecycle session; a new one after a long pause counts a launch. */
    public static synchronized void collectLifecycleData(Activity activity) {
        if (context == null) {
            setContext(activity);
        }
        if (collecting) {
            return;
        }
        collecting = true;
        SharedPreferences prefs = prefs();
        long pausedAt = prefs.getLong(KEY_PAUSED_AT, 0L);
        long now = System.currentTimeMillis();
        if (pausedAt == 0L || now - pausedAt > LIFECYCLE_TIMEOUT_MILLIS) {
            int launches = prefs.getInt(KEY_LAUNCHES, 0) + 1;
            prefs.edit().putInt(KEY_LAUNCHES, launches).remove(KEY_PAUSED_AT).apply();
            Log.i(TAG, "lifecycle: launch " + launches + " (" + activity.getClass().getSimpleName() + ")");
        } else {
            prefs.edit().remove(KEY_PAUSED_AT).apply();
            Log.i(TAG, "lifecycle: session resumed (" + activity.getClass().getSimpleName() + ")");
        }
    }

    public static synchronized void pauseCollectingLifecycleData() {
        if (context == null || !collecting) {
            return;
        }
        collecting = false;
        prefs().edit().putLong(KEY_PAUSED_AT, System.currentTimeMillis()).apply();
        Log.i(TAG, "lifecycle: paused");
    }

    /** The context given by setContext, or null with an error logged, as the SDK does when it is missing. */
    static synchronized Context getContext() {
        if (context == null) {
            Log.e(TAG, "Context must be set before calling the SDK (Config.setContext)");
        }
        return context;
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
