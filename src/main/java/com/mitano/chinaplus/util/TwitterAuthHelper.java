/*
 * Runs a twitter4j OAuth login inside a WebView. startAuthorization shows a wait dialog, builds
 * the WebView and its client, creates a Twitter instance with only consumer credentials and starts
 * a request-token task that receives this helper. When the page reaches the x-oauthflow-twitter
 * callback, the client takes the oauth_verifier, and fetchAccessToken trades it on a new thread
 * for an access token, rebuilds the Twitter instance with it, loads the user and reports to the
 * listener. The twitter, requestToken, dialog and view fields are state shared between these steps
 * and the objects given this helper.
 */
package com.mitano.chinaplus.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitano.chinaplus.R;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Helper class to make login user to twitter easily
 */
public class TwitterAuthHelper {

    /**
     * Consumer credentials used both for the first Twitter instance and again for the instance
     * built with the access token.
     */
    private String consumerKey;
    private String consumerSecret;

    /**
     * Holds only consumer credentials until fetchAccessToken replaces it with an instance carrying
     * the user's access token.
     */
    Twitter twitter;
    /**
     * Passed to getOAuthAccessToken, so it must be set before the callback URL is reached.
     */
    RequestToken requestToken;
    ProgressDialog waitDialog;
    WebView webView;

    AlertDialog.Builder builder;
    /**
     * If non-null, fetchAccessToken dismisses it on both the success and the failure path.
     */
    AlertDialog authDialog;

    Activity activity;

    OnTwitterAuthFinishListener onTwitterAuthFinishListener;

    /**
     * Both callbacks run on the background thread started by fetchAccessToken, so UI work inside
     * them must be posted to the main thread.
     */
    public interface OnTwitterAuthFinishListener {
        void onSuccess(long userId, String userName, String avatar);

        void onFailed(Exception e);
    }

    public TwitterAuthHelper(Activity activity, String consumerKey, String consumerSecret) {
        this.activity = activity;
        this.consumerSecret = consumerSecret;
        this.consumerKey = consumerKey;
    }

    private class TwitterWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                       SslError error) {
            super.onReceivedSslError(view, handler, error);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String message = "SSL Certificate error.";
            // Example: an expired certificate shows "The certificate has expired."; any code not
            // listed keeps the generic message.
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
            }

            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            builder.setNegativeButton("cancel", null);

            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL containing the callback scheme is handled here and never loaded; returning
            // false lets the WebView load every other page itself.
            if (url.contains("x-oauthflow-twitter://twitterlogin")) {
                Uri uri = Uri.parse(url);
                // getQueryParameter gives null when the parameter is absent, and that null is
                // passed to the exchange unchanged.
                String oauth_verifier = uri.getQueryParameter("oauth_verifier");
                fetchAccessToken(oauth_verifier);
                return true;
            }
            return false;
        }

    }

    private void fetchAccessToken(final String oauthVerifier) {

        // The token exchange, the new Twitter instance and the user lookup run in sequence on this
        // thread, off the main thread.
        new Thread(() -> {
            try {
                AccessToken oAuthAccessToken = twitter.getOAuthAccessToken(requestToken,
                        oauthVerifier);
                ConfigurationBuilder builder = new ConfigurationBuilder();
                builder.setOAuthConsumerKey(consumerKey);
                builder.setOAuthConsumerSecret(consumerSecret);
                builder.setOAuthAccessToken(oAuthAccessToken.getToken());
                builder.setOAuthAccessTokenSecret(oAuthAccessToken.getTokenSecret());
                Configuration configuration = builder.build();

                // Overwrites the shared field, so later use of twitter acts as the authorized
                // user.
                twitter = new TwitterFactory(configuration).getInstance();
                // getId on the authorized instance names the user, and showUser supplies the
                // larger avatar URL passed to onSuccess.
                User user = twitter.showUser(twitter.getId());

                if (onTwitterAuthFinishListener != null) {
                    onTwitterAuthFinishListener.onSuccess(oAuthAccessToken.getUserId(),
                            oAuthAccessToken.getScreenName(), user.getBiggerProfileImageURL());
                }
                if (authDialog != null) {
                    authDialog.dismiss();
                }
            } catch (Exception e) {
                if (authDialog != null) {
                    authDialog.dismiss();
                }
                if (onTwitterAuthFinishListener != null) {
                    onTwitterAuthFinishListener.onFailed(e);
                }
                e.printStackTrace();
            }
        }).start();

    }

    @SuppressLint("SetJavaScriptEnabled")
    public void startAuthorization() {

        // A wait dialog that cannot be cancelled by the user; nothing in this method dismisses it.
        waitDialog = new ProgressDialog(activity);
        waitDialog.setMessage(activity.getString(R.string.wait_a_moment));

        waitDialog.setCancelable(false);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();

        webView = new TwitterWebView(this, activity);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebViewClient(new TwitterWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);

        // Stored for the authorization dialog; its Cancel button has no click listener.
        builder = new AlertDialog.Builder(activity);
        builder.setTitle("Authorizing");
        builder.setPositiveButton("Cancel", null);

        // This local shadows the builder field, which keeps the AlertDialog.Builder set above.
        ConfigurationBuilder builder = new ConfigurationBuilder();
        builder.setOAuthConsumerKey(consumerKey);
        builder.setOAuthConsumerSecret(consumerSecret);

        Configuration configuration = builder.build();

        twitter = new TwitterFactory(configuration).getInstance();

        // Started last, so twitter and the dialogs are already set when the task uses this helper.
        new Thread(new TwitterRequestTokenRunnable(this)).start();
    }

    public void setOnTwitterAuthFinishListener(OnTwitterAuthFinishListener onTwitterAuthFinishListener) {
        this.onTwitterAuthFinishListener = onTwitterAuthFinishListener;
    }
}
