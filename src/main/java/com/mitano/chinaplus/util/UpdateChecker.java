/*
 * Requests version data with one Volley GET on the shared request queue and reports the result
 * through an UpdateListener.
 */
package com.mitano.chinaplus.util;

import android.content.Context;

import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.entity.VersionBean;

public class UpdateChecker {

    public static void checkUpdate(final Context context, final UpdateListener callback){

        GetJsonObjectRequest jsonObjectRequest;
        // A JSON response goes to VersionResponseListener for comparison, while any request error
        // becomes noUpdate, so a failure looks the same as an up-to-date app.
        jsonObjectRequest = new GetJsonObjectRequest(
                com.android.volley.Request.Method.GET,
                ApiUrls.APP_UPDATE_URL,
                new VersionResponseListener(callback, context),
                error -> callback.noUpdate(),
                null);
        VolleyQueueManager.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    public interface UpdateListener{
        public void hasUpdate(VersionBean versionBean);
        public void noUpdate();
    }

}
