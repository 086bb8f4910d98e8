// Stand-in for Google Cloud Messaging (play-services-gcm, not served): keeps the topics a token is subscribed to; no network.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class GcmPubSub {
    private static final Pattern TOPIC = Pattern.compile("/topics/[a-zA-Z0-9-_.~%]{1,900}");
    private static final String PREFS = "com.google.android.gms.gcm.pubsub";

    private static GcmPubSub instance;

    private final Context context;

    private GcmPubSub(Context context) {
        this.context = context;
    }

    /** One per application (a new application, as in a new test, gets a new one). */
    public static synchronized GcmPubSub getInstance(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new GcmPubSub(app);
        }
        return instance;
    }

    /**
     * The extras argument is ignored here, whereas the real GcmPubSub sends them with the
     * subscription request to the GCM server; with no network step, this stub never throws
     * IOException.
     */
    public synchronized void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        if (TextUtils.isEmpty(registrationToken)) {
            throw new IllegalArgumentException("Invalid appInstanceToken: " + registrationToken);
        }
        if (topic == null || !TOPIC.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Set<String> topics = new HashSet<>(prefs.getStringSet(registrationToken, new HashSet<>()));
        topics.add(topic);
        prefs.edit().putStringSet(registrationToken, topics).apply();
    }
}
