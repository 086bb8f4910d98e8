package com.mitano.lib_userplatform.common;

import android.util.Log;

/**
 * The library's debug log.
 */
public class Logger {
    private static final String TAG = "lib_userplatform";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
