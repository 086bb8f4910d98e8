package com.mitano.lib_userplatform.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * The device facts that go with every request (see PhoneInfo).
 */
public class PhoneInfoUtil {

    /**
     * This device's ANDROID_ID, which differs between phones of one model and needs no permission.
     */
    public static String getIdentification(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel(Activity activity) {
        return Build.MODEL;
    }

    /**
     * The app's version code, or 0 when the package can't be read.
     */
    public static int getVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * "WIFI", "MOBILE", ... for the active connection, or "NONE" without one.
     */
    public static String getNetworkType(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }

    /**
     * Screen width x height in pixels, e.g. "1080x1920".
     */
    public static String getResolution(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
