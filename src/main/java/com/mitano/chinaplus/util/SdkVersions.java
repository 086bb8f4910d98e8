/*
 * Static checks that compare the running device's SDK_INT with a fixed API level, each true when
 * the device is at or above it.
 */
package com.mitano.chinaplus.util;

/**
 * Contains methods to easily check against different Android SDK versions.
 */
class SdkVersions {

    /**
     * Example: with SDK_INT 10, hasGingerbread returns true and hasHoneycomb returns false.
     */
    public static boolean hasFroyo() {
        return android.os.Build.VERSION.SDK_INT >= 8;
    }

    public static boolean hasGingerbread() {
        return android.os.Build.VERSION.SDK_INT >= 9;
    }

    public static boolean hasHoneycomb() {
        return android.os.Build.VERSION.SDK_INT >= 11;
    }

    public static boolean hasHoneycombMr1() {
        return android.os.Build.VERSION.SDK_INT >= 12;
    }

    public static boolean hasJellyBean() {
        return android.os.Build.VERSION.SDK_INT >= 16;
    }
}
