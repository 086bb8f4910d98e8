package com.mitano.chinaplus.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App-level helpers. The version name is read through DeviceInfo.getAppVersion.
 */
public class CommonUtils {

    /**
     * The installed versionCode, or 0 when the package info cannot be read (any published
     * version is then newer).
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
