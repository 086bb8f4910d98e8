/*
 * WebView for the Instagram login dialog that reports itself as a text editor so the soft keyboard
 * can appear.
 */
package com.mitano.chinaplus.util;

import android.content.Context;
import android.webkit.WebView;

class InstagramWebView extends WebView  {
    final InstagramAuthDialog owner;


    InstagramWebView(InstagramAuthDialog owner , Context context) {
        super(context);

        this.owner = owner;
    }
    @Override
    public boolean onCheckIsTextEditor()
    {
        return true;
    }
}
