// Stand-in for the account library's native code (a JNI library that can't be had): hands AesCipher the AES key and IV.
package com.mitano.lib_userplatform.common;

import android.content.Context;

/**
 * The key and IV come from the Java system properties {@value #KEY_PROPERTY} and
 * {@value #IV_PROPERTY}, which the tests and the stand-in server share. Without them there is no
 * key, and encryption and decryption fail as they would without the native library.
 */
public class NativeCode {
    public static final String KEY_PROPERTY = "chinaplus.aes.key";
    public static final String IV_PROPERTY = "chinaplus.aes.iv";

    /**
     * The 16-character AES key, or null when none is set.
     */
    public static String getFromNativeKey(Context context) {
        return System.getProperty(KEY_PROPERTY);
    }

    /**
     * The 16-byte IV, or null when none is set.
     */
    public static String getFromNativeIv(Context context) {
        return System.getProperty(IV_PROPERTY);
    }
}
