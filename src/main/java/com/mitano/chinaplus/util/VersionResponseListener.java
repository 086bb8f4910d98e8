/*
 * Parses the update endpoint's JSON into a VersionBean with Gson and tells the UpdateListener
 * whether a newer build than the installed one exists.
 */
package com.mitano.chinaplus.util;

import android.content.Context;

import com.android.volley.Response;
import com.mitano.chinaplus.entity.VersionBean;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

final class VersionResponseListener implements Response.Listener<JSONObject> {
    final UpdateChecker.UpdateListener callback;
    final Context context;

    VersionResponseListener(UpdateChecker.UpdateListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            Type type = new VersionTypeToken(this).getType();
            VersionBean versionBean = new Gson().fromJson(response.toString(), type);
            // With a null bean or a null callback nothing is reported, and any exception,
            // including one thrown by a null status, is only printed, so the caller may get
            // neither callback.
            if (versionBean != null && callback != null) {
                if (versionBean.getStatus().equals("success")) {
                    // Example: status "success" with currentCode 12 and an installed code of 11
                    // calls hasUpdate; an installed code of 12 calls noUpdate.
                    if (versionBean.getCurrentCode() > CommonUtils.getVersionCode(context)) {
                        callback.hasUpdate(versionBean);
                    } else {
                        callback.noUpdate();
                    }
                } else {
                    callback.noUpdate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
