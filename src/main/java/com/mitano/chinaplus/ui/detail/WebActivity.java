/*
 * Hosts one web page in a WebView that is created in code rather than inflated, added to the
 * layout's container and torn down by hand. The webView field is shared by onCreate, onBackPressed
 * and onDestroy. onDestroy detaches, destroys and nulls it, which is why the other two test it for
 * null. The WebViewClient and WebChromeClient callbacks drive a single progress bar: it is visible
 * from page start to page finish, and its value follows the load progress.
 */
package com.mitano.chinaplus.ui.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.databinding.WebBinding;
import com.mitano.chinaplus.ui.base.BaseActivity;

/**
 * Shows the page at extra "url" in a WebView under a toolbar titled with extra "title". Links
 * open inside the same view; Back goes back in the page history first.
 */
public class WebActivity extends BaseActivity {

    private WebBinding binding;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        String title = getIntent().getStringExtra("title");
        // A missing title extra would otherwise reach setText as null; it is shown as empty text
        // instead.
        binding.toolbarTitle.setText(title == null ? "" : title);
        binding.toolbarTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());

        // Built in code with the application context, as the news pages do, and destroyed in
        // onDestroy.
        webView = new WebView(AppController.getInstance());
        // JavaScript and DOM storage are on so that scripted pages work, and access to local files
        // through this view is off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this view. Its two callbacks show
        // the bar when any page starts and hide it when that page finishes, including pages
        // reached through links or goBack.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and is passed to the bar unchanged.
                binding.progressBar.setProgress(newProgress);
            }
        });
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        binding.webViewContainer.addView(webView);

        String url = getIntent().getStringExtra("url");
        // With no url extra nothing is loaded and the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen at once, unlike Back, which first steps back through the page
        // history.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is removed from its container before destroy, since a WebView must be
            // detached before it is destroyed. Nulling the field afterwards makes a later
            // onBackPressed fall through to the default.
            binding.webViewContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
