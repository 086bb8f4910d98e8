/*
 * Reads and writes typed values in one private SharedPreferences file. Each writer opens an
 * editor, sets values and calls apply(), which updates the in-memory copy at once and saves to
 * disk in the background, so a read right after a write sees the new value. Null contexts are
 * handled per method: getString2, getLong2, getInt2 and getBooleanWithDefault (and so getBoolean2)
 * return a fallback and putStringSafe does nothing, while the rest call the context directly and
 * need a non-null one.
 */
package com.mitano.chinaplus.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class to read and write the app's shared preferences.
 */
public class PrefsUtils {

    /**
     * Every method uses this file name; changing it leaves earlier saved values behind in the old
     * file.
     */
    private static final String PREFS_NAME = "com.mitano.chinaplus_preferences";

    /**
     * Null when the context is null or the key is unset.
     */
    public static String getString2(Context context, final String key) {
        if (context == null)
            return null;
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    public static boolean getBoolean2(Context context,final String key){
        return getBooleanWithDefault(context,key,false);
    }

    public static String getStringOrEmpty(Context context, final String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    /**
     * Blanks both keys to "" in one apply rather than removing them, so getString2 then returns ""
     * instead of null.
     */
    public static void clearSession(Context context) {
        Map<String, String> values = new HashMap<>();
        values.put("session", "");
        values.put("userId", "");
        PrefsUtils.putAll(context, values);
    }

    /**
     * Four separate writes, each applied on its own; Duration goes back to 0.
     */
    public static void clearSplashData(Context context){
        putStringSafe(context, "ImageUrl", "");
        putStringSafe(context, "Slogan", "");
        putInt(context, "Duration", 0);
        putStringSafe(context, "AndroidUrl", "");
    }

    public static long getLong2(Context context,String key, long defaultValue) {
        if (context == null)
            return defaultValue;
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        return prefs.getLong(key, defaultValue);
    }
    public static void putLong(Context context,String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key,value);
        edit.apply();
    }

    /**
     * All entries share one editor and one apply, so they land together; a null value removes its
     * key, as SharedPreferences treats putString with null.
     */
    public static void putAll(Context context, Map<String, String> keyAndValues) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        for (String key : keyAndValues.keySet()) {
            edit.putString(key, keyAndValues.get(key));
        }
        edit.apply();
    }

    public static boolean getBooleanWithDefault(Context context, final String key, boolean defaultValue) {
        if (context == null)
            return false;
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, final String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static void putString(Context context, final String key, final String value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static void putStringSafe(Context context, final String key, final String value) {
        if (context == null)
            return;
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }
    /**
     * Each key must be read with the type it was written with: getInt on a key stored via putLong
     * throws ClassCastException.
     */
    public static int getInt2(Context context,String key, int defaultValue) {
        if (context == null)
            return defaultValue;
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }
    public static void putInt(Context context, final String key, final int value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key,value);
        edit.apply();
    }

}
