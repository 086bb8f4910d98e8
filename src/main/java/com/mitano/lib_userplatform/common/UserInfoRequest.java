package com.mitano.lib_userplatform.common;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mitano.lib_userplatform.bean.BaseResultBean;

import org.apache.http.NameValuePair;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts a user info update as a form and hands the decrypted reply, parsed into resultClass, to
 * the callback, after showing its state message. A failed request or an unreadable reply calls
 * onFail.
 */
public class UserInfoRequest extends Request<BaseResultBean> {
    private final Activity activity;
    private final List<NameValuePair> params;
    private final Class<?> resultClass;
    private final ResultCallback callback;

    /**
     * @param fileKey name of the form field that carries the avatar; the app sends the avatar's
     *                URL there (the image is already uploaded), so it goes as a plain field
     */
    public UserInfoRequest(Activity activity, String url, List<NameValuePair> params, String fileKey,
                           Class<?> resultClass, final ResultCallback callback) {
        super(Method.POST, url, error -> callback.onFail());
        this.activity = activity;
        this.params = params;
        this.resultClass = resultClass;
        this.callback = callback;
        setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
    }

    public void execute() {
        VolleyQueueManager.getInstance().addToRequestQueue(this);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new LinkedHashMap<>();
        for (NameValuePair pair : params) {
            map.put(pair.getName(), pair.getValue());
        }
        return map;
    }

    @Override
    protected Response<BaseResultBean> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = UnicodeUtils.unescape(AesCipher.decrypt(new String(response.data, StandardCharsets.UTF_8), activity));
            BaseResultBean result = JsonUtils.fromJsonToBaseResult(json, resultClass);
            if (result == null) {
                return Response.error(new ParseError(response));
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(BaseResultBean result) {
        ResponseMessages.showResponseMessage(activity, result);
        callback.onSuccess(result);
    }
}
