// Stand-in for the Umeng analytics SDK (not served): keeps sessions and page views and writes them to the log; no network.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    /** A pause shorter than this continues the session, as the SDK's default does. */
    private static final long SESSION_CONTINUE_MILLIS = 30_000L;

    private static final Map<String, Long> pageStarts = new HashMap<>();
    private static long sessionStart = -1L;
    private static long resumedAt = -1L;
    private static long pausedAt = -1L;
    private static long sessionDuration;

    private MobclickAgent() {
    }

    public static synchronized void onResume(Context context) {
        long now = SystemClock.elapsedRealtime();
        if (sessionStart < 0 || pausedAt < 0 || now - pausedAt > SESSION_CONTINUE_MILLIS) {
            if (sessionStart >= 0) {
                Log.i(TAG, "session end, duration " + sessionDuration + " ms");
            }
            sessionStart = now;
            sessionDuration = 0L;
            Log.i(TAG, "session start (" + context.getClass().getSimpleName() + ")");
        }
        resumedAt = now;
        pausedAt = -1L;
    }

    public static synchronized void onPause(Context context) {
        long now = SystemClock.elapsedRealtime();
        if (resumedAt >= 0) {
            sessionDuration += now - resumedAt;
            resumedAt = -1L;
        }
        pausedAt = now;
        Log.i(TAG, "session paused (" + context.getClass().getSimpleName() + "), " + sessionDuration + " ms so far");
    }

    public static synchronized void onPageStart(String pageName) {
        pageStarts.put(pageName, SystemClock.elapsedRealtime());
    }

    /** A page ended without a start is reported as an error and not counted, as the SDK does. */
    public static synchronized void onPageEnd(String pageName) {
        Long start = pageStarts.remove(pageName);
        if (start == null) {
            Log.e(TAG, "onPageEnd(" + pageName + ") without onPageStart");
            return;
        }
        Log.i(TAG, "page " + pageName + ": " + (SystemClock.elapsedRealtime() - start) + " ms");
    }
}
