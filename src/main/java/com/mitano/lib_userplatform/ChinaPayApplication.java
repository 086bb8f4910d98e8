/*
 * Initialises the singleton Volley request queue with the application context when the process
 * starts; the account requesters later add their requests to that same singleton.
 */
package com.mitano.lib_userplatform;

import android.app.Application;
import android.content.Context;

import com.android.volley.common.VolleyQueueManager;

public class ChinaPayApplication extends Application {
    public static void init(Context context) {
        VolleyQueueManager volleyRequestQueue = VolleyQueueManager.getInstance();
        // 初始化
        volleyRequestQueue.initRequestQueue(context.getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }
}
