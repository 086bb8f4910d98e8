/*
 * A Volley request that takes its form params from the constructor and turns the reply body into a
 * JSONObject. The body is decoded with the charset from the response headers, or UTF-8 when none
 * is given. Volley calls parseNetworkResponse first and, on success, deliverResponse with the
 * parsed object. A bad charset or bad JSON becomes a ParseError, which Volley hands to the error
 * listener instead.
 */
package com.android.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Sends the given params (may be null) as form params and hands the reply on as a JSONObject.
 */
public class GetJsonObjectRequest extends Request<JSONObject> {
    private final Response.Listener<JSONObject> listener;
    private final Map<String, String> params;

    public GetJsonObjectRequest(int method, String url, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // The map is returned as given; with a null map, Volley's default getBody sends no form
        // body.
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The cache entry is built from the reply's own headers, so the queue's disk cache
            // keeps it only as long as those headers allow.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // A null listener is allowed; the parsed reply is then dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
