/*
 * Tells whether an activity may read and write external storage. Before Android 6.0 (API 23) these
 * permissions are granted at install, so it returns true; from then on both must be granted at
 * runtime.
 */
package com.mitano.chinaplus.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtils {
    public static boolean hasStoragePermission(Activity activity) {

        boolean result = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int result1 = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            int result2 = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            result = result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;

        }

        return result;

    }
}
