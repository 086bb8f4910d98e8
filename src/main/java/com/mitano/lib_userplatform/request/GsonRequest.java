/*
 * A Volley request that sends form parameters and turns an AES-encrypted, Unicode-escaped JSON
 * reply into an object of the given class. On the worker thread, parseNetworkResponse decrypts,
 * unescapes and parses the body. It posts the object to the activity's UI thread for
 * ResponseMessages to show, then returns it so Volley hands the same object to the listener. Any
 * failure in that path becomes a ParseError for the error listener.
 */
package com.mitano.lib_userplatform.request;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mitano.lib_userplatform.common.AesCipher;
import com.mitano.lib_userplatform.common.UnicodeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Response.Listener<T> listener;
    private final Map<String, String> params;

    /**
     * Package-private so DeliverResponseRunnable can show messages on it; it is also passed to
     * AesCipher when decrypting.
     */
    Activity activity;

    // 超时 10 秒，重试一次
    public GsonRequest(Activity activity, int method, String url, Map<String, String> params,
                       Class<T> clazz, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.params = params;
        this.listener = listener;
        this.activity = activity;
        // With DefaultRetryPolicy a backoff multiplier of 1.0 adds the current timeout again on
        // retry, so the single retry waits 20 seconds.
        setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
    }

    private void deliverOnUiThread(Object response) {
        activity.runOnUiThread(new DeliverResponseRunnable(this, response));
    }

    // 打印请求url，方便调试
    public static void printRequestUrl(String url, Map<String, String> parmas) {
        // Entries are copied and sorted by key so the logged URL does not depend on map order; for
        // example {b=2, a=1} prints url?a=1&b=2& with a trailing ampersand.
        ArrayList<Map.Entry<String, String>> infos = new ArrayList<Map.Entry<String, String>>(parmas.entrySet());

        Collections.sort(infos, new ParamEntryComparator());

        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append("?");

        for (Map.Entry<String, String> item : infos) {
            try {
                if (!TextUtils.isEmpty(item.getKey())) {
                    sb.append(URLEncoder.encode(item.getKey(), "UTF-8")).append("=");
                }
                if (!TextUtils.isEmpty(item.getValue())) {
                    sb.append(URLEncoder.encode(item.getValue(), "UTF-8")).append("&");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        System.out.println(sb.toString());
    }

    @Override
    protected void deliverResponse(T response) {
        // A null listener skips the callback, and so does a null result, which happens when clazz
        // is null.
        if (listener != null && response != null) {
            listener.onResponse(response);
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params == null ? super.getParams() : params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        T t = null;
        try {
            String json = UnicodeUtils.unescape(AesCipher.decrypt(new String(response.data, "UTF-8"), activity));
            // With no target class the body is still decrypted, so a decrypt failure still errors;
            // otherwise the result is success with a null value and no cache entry.
            if (clazz == null) {
                return Response.success(null, null);
            }
            t = gson.fromJson(json, clazz);
            if (t != null) {
                // The UI-thread message is posted before Volley delivers the result, so
                // ResponseMessages and the listener both get the same parsed object.
                deliverOnUiThread(t);
                return Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // Gson returns null for an empty body, and that case is reported as a parse error
                // carrying the raw response.
                return Response.error(new ParseError(response));
            }
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

}
