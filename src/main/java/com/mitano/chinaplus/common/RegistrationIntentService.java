/*
 * On each intent, run on the service's worker thread, gets an instance ID token for the configured
 * sender, queues a POST that saves it, and subscribes it to every topic. The "sentTokenToServer"
 * flag in the default preferences becomes true only if all of that ran without an exception, and
 * false otherwise. A local "registrationComplete" broadcast is sent in either case so listeners
 * can read the flag. The flag means the request was queued, not that the server accepted it.
 */
package com.mitano.chinaplus.common;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.util.PrefsUtils;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    /**
     * With the one entry, the token is subscribed to "/topics/global".
     */
    private static final String[] topics = {"global"};

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);

        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken may block, which is fine here because onHandleIntent runs off the main
            // thread.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM", null);

            sendTokenToServer(token);

            subscribeToTopics(token);

            // Reached only after the token is fetched, the request queued and every topic
            // subscribed.
            sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }

        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

    }

    private void sendTokenToServer(String token) {
        Map<String, String> params = new HashMap<>();
        // Operation 1 subscribes to notifications, 2 unsubscribes
        if (PrefsUtils.getBooleanWithDefault(this, "allow_notifications", true)) {
            params.put("Operation", "1");
        } else {
            params.put("Operation", "2");
        }
        // The subscribe or unsubscribe choice comes from the "allow_notifications" preference,
        // true when it was never set.
        params.put("Token", token);
        params.put("Locale", AppController.getInstance().getLocale());
        params.put("System", "2");
        // Both listeners are empty, so the server's answer and any network error are ignored; the
        // queue sends the request after this method returns.
        GetJsonObjectRequest request = new GetJsonObjectRequest(Request.Method.POST, ApiUrls.SAVE_TOKEN_URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, params);
        VolleyQueueManager.getInstance().addToRequestQueue(request);
    }

    private void subscribeToTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : topics) {
            // A subscribe failure throws IOException, which ends the loop and sets the flag to
            // false in onHandleIntent.
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
