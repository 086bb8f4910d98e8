package com.android.volley.common;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's one Volley queue. Every request of the app and of the account library goes through it.
 * When the system property {@code chinaplus.server} holds a base such as {@code http://127.0.0.1:8123},
 * each request's scheme, host and port are rewritten to it; without it the given URLs stand.
 */
public class VolleyQueueManager {
    public static final String SERVER_PROPERTY = "chinaplus.server";
    private static final String TAG = "VolleyQueueManager";

    private static VolleyQueueManager instance;
    private RequestQueue requestQueue;

    private VolleyQueueManager() {
    }

    public static synchronized VolleyQueueManager getInstance() {
        if (instance == null) {
            instance = new VolleyQueueManager();
        }
        return instance;
    }

    /**
     * Creates and starts the queue once, with the application context so that it never holds an
     * activity. It is built from its parts (disk cache, HurlStack network) as Volley.newRequestQueue
     * does, without that method's Apache HttpClient fallback, which the platform no longer has.
     */
    public synchronized void initRequestQueue(Context context) {
        if (requestQueue == null) {
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            requestQueue = new RequestQueue(new DiskBasedCache(cacheDir),
                    new BasicNetwork(new HurlStack(VolleyQueueManager::rewriteUrl)));
            requestQueue.start();
        }
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            throw new IllegalStateException("initRequestQueue(Context) has not been called");
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        addToRequestQueue(request, TAG);
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }

    public void cancelPendingRequests(String tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * Keeps path, query and fragment of the url and takes scheme, host and port from the
     * {@code chinaplus.server} property when it is set.
     */
    static String rewriteUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        int authority = url.indexOf("://");
        if (authority < 0) {
            return url;
        }
        int rest = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, authority + 3);
            if (i >= 0 && i < rest) {
                rest = i;
            }
        }
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return base + url.substring(rest);
    }
}
