// Stand-in for FinestWebView (com.thefinestartist.finestwebview 1.x, not served): the screen FinestWebView.Builder.show opens: title bar with a close button, progress line and a WebView.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class FinestWebViewActivity extends Activity {
    static final String EXTRA_URL = "url";
    static final String EXTRA_TITLE = "titleDefault";
    static final String EXTRA_STATUS_BAR_COLOR = "statusBarColorRes";
    static final String EXTRA_TOOLBAR_COLOR = "toolbarColorRes";
    static final String EXTRA_TITLE_COLOR = "titleColorRes";
    static final String EXTRA_ICON_COLOR = "iconDefaultColorRes";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // The title bar holds only a close button and the title, whereas the library's screen also
        // shows the page URL under the title and a menu with items such as refresh, share, copy
        // link and open in browser.
        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(color(EXTRA_TOOLBAR_COLOR, 0xFFFFFFFF));
        ImageButton close = new ImageButton(this);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setImageTintList(ColorStateList.valueOf(color(EXTRA_ICON_COLOR, 0xFF333333)));
        close.setBackground(null);
        close.setOnClickListener(v -> finish());
        toolbar.addView(close, new LinearLayout.LayoutParams((int) (56 * density), (int) (56 * density)));
        final TextView title = new TextView(this);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextColor(color(EXTRA_TITLE_COLOR, 0xFF333333));
        String titleDefault = getIntent().getStringExtra(EXTRA_TITLE);
        title.setText(titleDefault == null ? "" : titleDefault);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density)));

        final ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (3 * density)));

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (!TextUtils.isEmpty(pageTitle)) {
                    title.setText(pageTitle);
                }
            }
        });
        // The WebView sits directly under the progress line, with no swipe-to-refresh layout
        // around it as the library gives.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        int statusBarColorRes = getIntent().getIntExtra(EXTRA_STATUS_BAR_COLOR, 0);
        if (statusBarColorRes != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColorRes));
        }
        setContentView(root);

        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    private int color(String extra, int fallback) {
        int res = getIntent().getIntExtra(extra, 0);
        return res == 0 ? fallback : ContextCompat.getColor(this, res);
    }
}
