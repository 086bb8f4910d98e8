/*
 * WebView for the Twitter login dialog that reports itself as a text editor so the soft keyboard
 * can appear.
 */
package com.mitano.chinaplus.util;

import android.content.Context;
import android.webkit.WebView;

class TwitterWebView extends WebView {
    final TwitterAuthHelper helper;
    TwitterWebView(TwitterAuthHelper helper,Context context) {
        super(context);
        this.helper = helper;
    }
    @Override
    public boolean onCheckIsTextEditor()
    {
        return true;
    }
}
