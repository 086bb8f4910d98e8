/*
 * Holds process-wide network cache switches and a persisted cache flag in static volatile fields,
 * so a write from one thread is seen by readers on other threads without locking. init installs
 * and registers a DefaultConfigObserver and loads the saved flag from the default
 * SharedPreferences. setConfigListener swaps the observer, and updateCacheFlag persists each
 * change to the flag.
 */
package network.config;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import anet.channel.util.ALog;
import anet.channel.util.b_2;

import anetwork.channel.cache.g;
import anetwork.channel.http.NetworkSdkSetting;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class CacheConfig {
    /**
     * Starts false, so isMemoryCacheUsable reports false until setCacheValid(true) is called,
     * whatever memoryCacheEnable holds.
     */
    private static volatile boolean cacheValid = false;
    private static volatile boolean httpCacheEnable = true;
    private static volatile boolean cacheEnable = true;
    private static volatile boolean sessionCacheEnable = true;
    private static volatile boolean diskCacheEnable = true;
    private static volatile boolean memoryCacheEnable = true;
    private static volatile ConfigObserver configListener;
    private static volatile long cacheFlag = 0;
    private static final String CACHE_FLAG_KEY = "Cache.Flag";

    public static void setCacheValid(boolean flag) {
        cacheValid = flag;
    }

    public static void setDiskCacheEnable(boolean flag) {
        diskCacheEnable = flag;
    }

    public static void setMemoryCacheEnable(boolean flag) {
        memoryCacheEnable = flag;
    }

    public static void setSslVerifyEnabled(boolean flag) {
        b_2.a((HostnameVerifier) null);
        b_2.a((SSLSocketFactory) null);
    }

    public static void setHttpCacheEnable(boolean flag) {
        httpCacheEnable = flag;
    }

    public static void setCacheEnable(boolean flag) {
        cacheEnable = flag;
    }

    public static void setSessionCacheEnable(boolean flag) {
        sessionCacheEnable = flag;
    }

    /**
     * Both switches must be on. With memoryCacheEnable true and cacheValid false, as after
     * startup, the result is false.
     */
    public static boolean isMemoryCacheUsable() {
        return memoryCacheEnable && cacheValid;
    }

    public static boolean getDiskCacheEnable() {
        return diskCacheEnable;
    }

    public static boolean getMemoryCacheEnable() {
        return memoryCacheEnable;
    }

    public static boolean getHttpCacheEnable() {
        return httpCacheEnable;
    }

    /**
     * Passing the current value does nothing. With cacheFlag 0, updateCacheFlag(0) returns at
     * once, while updateCacheFlag(5) logs old 0 and new 5, stores 5, saves it under "Cache.Flag"
     * and then calls g.Oz().
     */
    public static void updateCacheFlag(long flag) {
        if (flag != cacheFlag) {
            ALog.i("anet.NetworkConfigCenter", "set cache flag", null, "old", cacheFlag, "new", flag);
            cacheFlag = flag;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(NetworkSdkSetting.getContext()).edit();
            editor.putLong("Cache.Flag", cacheFlag);
            // apply queues the disk write instead of blocking, so the in-memory cacheFlag is
            // already set before the value reaches storage.
            editor.apply();
            g.Oz();
        }
    }

    public static boolean getCacheEnable() {
        return cacheEnable;
    }

    public static boolean getSessionCacheEnable() {
        return sessionCacheEnable;
    }

    /**
     * The old observer is unregistered before the new one registers. Passing null only unregisters
     * the current one and leaves the field null.
     */
    public static void setConfigListener(ConfigObserver listener) {
        if (configListener != null) {
            configListener.unregister();
        }
        if (listener != null) {
            listener.register();
        }
        configListener = listener;
    }

    public static void init() {
        configListener = new DefaultConfigObserver();
        configListener.register();
        // Reads the saved flag, defaulting to 0 when none was stored.
        cacheFlag = PreferenceManager.getDefaultSharedPreferences(NetworkSdkSetting.getContext()).getLong("Cache.Flag", 0);
    }
}
