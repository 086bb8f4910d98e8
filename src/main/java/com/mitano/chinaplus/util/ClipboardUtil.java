/*
 * Puts the given text on the system clipboard as a plain-text primary clip with a fixed label,
 * replacing the current clip.
 */
package com.mitano.chinaplus.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;

public class ClipboardUtil {
    public static void copyText(@NonNull Context context, @NonNull String text) {
        // 得到剪贴板管理器
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipdata = ClipData.newPlainText("ChinaWebView", text);
        cm.setPrimaryClip(clipdata);
    }
}
