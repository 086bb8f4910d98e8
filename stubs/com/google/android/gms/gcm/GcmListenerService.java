// Stand-in for Google Cloud Messaging (play-services-gcm, not served): the service that receives a message intent and hands its data to onMessageReceived.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each {@code com.google.android.c2dm.intent.RECEIVE} intent's extras are the message: its
 * {@code from} extra is the sender, the rest is the data. Messages are handled one at a time on a
 * worker thread, and the service stops itself when the last one is done.
 */
public abstract class GcmListenerService extends Service {
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public final int onStartCommand(final Intent intent, int flags, final int startId) {
        executor.execute(() -> {
            try {
                if (intent != null && ACTION_RECEIVE.equals(intent.getAction())) {
                    Bundle data = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
                    String from = data.getString("from");
                    data.remove("from");
                    onMessageReceived(from, data);
                }
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    /** Called on a worker thread for each message; the app overrides it. */
    public abstract void onMessageReceived(String from, Bundle data);
}
