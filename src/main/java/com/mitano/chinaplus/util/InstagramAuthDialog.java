/*
 * Runs Instagram's OAuth code flow in a dialog. showAuthDialog opens a WebView on the authorize
 * URL; when the page navigates to REDIRECT_URI, AuthRedirectWebViewClient takes the code, closes
 * the dialog and passes the code to requestAccessToken, which POSTs it with the client credentials
 * through the shared Volley queue. The JSON reply or the error reaches the AuthCallback set with
 * setOnAuthFinishedListener; the listener is read only when the reply arrives, so it must be set
 * before then.
 */
package com.mitano.chinaplus.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InstagramAuthDialog {

    /**
     * Appears in the authorize URL and the token request and is the prefix the redirect handler
     * matches, so all three change together.
     */
    public static String REDIRECT_URI = "http://www.newsportal.example";

    public static final String API_BASE_URL = "https://api.instagram.com/v1";

    private static final String AUTHORIZE_URL = "https://api.instagram.com/oauth/authorize/";
    private static final String ACCESS_TOKEN_URL = "https://api.instagram.com/oauth/access_token";

    private Context context;
    private String clientId;
    private String clientSecret;
    private AuthCallback onAuthFinishedListener;
    private String authorizeUrl;
    private String accessTokenUrl;
    private String authCode;
    private AlertDialog.Builder builder;
    private AlertDialog authDialog;

    public InstagramAuthDialog (Context context , String clientId, String clientSecret){
        this.context = context;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        // Values are appended without URL encoding, so the client ID and redirect URI must contain
        // only URL-safe characters; the scopes are joined with "+".
        this.authorizeUrl = AUTHORIZE_URL + "?client_id=" + clientId +
                "&redirect_uri=" + REDIRECT_URI + "&response_type=code&display=touch&scope=likes+comments+relationships";
        this.accessTokenUrl = ACCESS_TOKEN_URL + "?client_id=" + clientId +
                "&client_secret=" + clientSecret+
                "&redirect_uri=" + REDIRECT_URI +
                "&grant_type=authorization_code";

    }
    public void requestAccessToken(String authCode) {
        Map<String, String> params = new HashMap<>();
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);
        params.put("grant_type", "authorization_code");
        params.put("redirect_uri", REDIRECT_URI);
        params.put("code", authCode);
        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(
                Request.Method.POST,
                ACCESS_TOKEN_URL,
                response -> {
                    if(onAuthFinishedListener != null)
                        onAuthFinishedListener.onSuccess(response);
                },
                error -> {
                    if(onAuthFinishedListener != null)
                        onAuthFinishedListener.onFailed();
                },
                params));

    }

    /**
     * Each call builds a new WebView and dialog and replaces authDialog. The Cancel button has no
     * listener, so it only closes the dialog and neither callback fires.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void showAuthDialog(){

        // The custom WebView reports itself as a text editor so the soft keyboard can open for the
        // login form inside the dialog.
        WebView webView = new InstagramWebView (this,context);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new AuthRedirectWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(authorizeUrl);
        webView.requestFocus();

        builder = new AlertDialog.Builder(context);
        builder.setTitle("Authorizing");
        builder.setView(webView);
        builder.setPositiveButton("Cancel", null);
        // Kept so the redirect handler can close the dialog once the code arrives.
        authDialog = builder.show();
    }

    public void setOnAuthFinishedListener(AuthCallback listener){
        this.onAuthFinishedListener = listener;
    }


    // a callback for Instagram authorisation process
    public interface AuthCallback {
        void onSuccess(JSONObject response);
        void onFailed();
    }

    /**
     * Returning true stops the WebView from loading the redirect URL itself; any other URL returns
     * false and loads normally. For a URL of REDIRECT_URI + "?code=abc", authCode becomes "abc".
     */
    public class AuthRedirectWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The code is the redirect's "code" parameter; a refusal ("?error=access_denied...") has none.
            if(url.startsWith(REDIRECT_URI)) {
                authCode= Uri.parse(url).getQueryParameter("code");
                if(authDialog != null)
                    authDialog.dismiss();
                // A refusal or a redirect with no code only closes the dialog; no callback fires.
                if (!TextUtils.isEmpty(authCode))
                    requestAccessToken(authCode);
                return true;
            }
            return false;
        }
    }

}
