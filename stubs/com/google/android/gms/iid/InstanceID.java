// Stand-in for Google Play services instance ID (play-services-iid, not served): hands out this app's registration tokens; no network.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

/**
 * A token is the system property {@code gcm.token} when it is set; otherwise one is made for each
 * sender and scope on first request and kept in the app's preferences.
 */
public class InstanceID {
    public static final String TOKEN_PROPERTY = "gcm.token";
    private static final String PREFS = "com.google.android.gms.iid";

    private static InstanceID instance;

    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    /** One per application (a new application, as in a new test, gets a new one). */
    public static synchronized InstanceID getInstance(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new InstanceID(app);
        }
        return instance;
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (TextUtils.isEmpty(authorizedEntity) || TextUtils.isEmpty(scope)) {
            throw new IOException("INVALID_PARAMETERS");
        }
        String token = System.getProperty(TOKEN_PROPERTY);
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        synchronized (this) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String key = "token|" + authorizedEntity + "|" + scope;
            token = prefs.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "") + ":" + Integer.toHexString(key.hashCode());
                prefs.edit().putString(key, token).apply();
            }
            return token;
        }
    }
}
