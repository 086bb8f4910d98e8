/*
 * Holds stateless static helpers: hashing the app's first signing certificate, hiding the soft
 * keyboard, checking runtime permissions, printing a sorted query URL, and matching URLs against
 * fixed host fragments. checkPermissions is package-private; DeviceInfo calls it before reading
 * phone identifiers.
 */
package com.mitano.chinaplus.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CommonUtil {

    public static int getAppSignatureHash(Context context) {
        try {
            String pkgName = context.getPackageName();
            PackageInfo pi = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            Signature[] signatureArray = pi.signatures;
            // Only the first signature is hashed. 0 is returned when the package lookup fails, so
            // callers cannot tell that case apart from a hash of 0.
            return signatureArray[0].hashCode();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the focused view's window token, so with nothing focused
        // the call does nothing.
        View view = activity.getCurrentFocus();
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns false at the first permission that is not granted; an empty array yields true.
     */
    static boolean checkPermissions(@NonNull Context context, @NonNull String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public static void printQueryUrl(String baseUrl, Map<String, String> queryParams) {
        List<Map.Entry<String, String>> sortedList = new ArrayList<>(queryParams.entrySet());
        // Keys are sorted ascending so the same map prints the same URL whatever its iteration
        // order.
        Collections.sort(sortedList, (p1, p2) -> (p1.getKey()).compareTo(p2.getKey()));
        StringBuilder uri = new StringBuilder();
        uri.append(baseUrl).append("?");
        for (Map.Entry<String, String> entry : sortedList) {
            try {
                // Empty keys and empty values are skipped separately, and each value leaves a
                // trailing &. For example {b=, a=1} sorts to a, b and prints base?a=1&b=.
                if (!TextUtils.isEmpty(entry.getKey())) {
                    uri.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=");
                }
                if (!TextUtils.isEmpty(entry.getValue())) {
                    uri.append(URLEncoder.encode(entry.getValue(), "UTF-8")).append("&");
                }
            } catch (UnsupportedEncodingException uee) {
                uee.printStackTrace();
            }
        }

        System.out.println(uri);
    }

    public static boolean isChinaDomain(String url) {
        // This is a substring match anywhere in the URL, so a fragment in a path or query string
        // also returns true.
        if (url.contains("cri.cn")
                || url.contains("cgtn.com")
                || url.contains("xinhuanet.com")
                || url.contains("chinadaily.com.cn")) {

            return true;
        }

        return false;
    }

    public static boolean isDisabled() {
        return false;
    }
}
