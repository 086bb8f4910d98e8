// Stand-in for the Adobe Mobile SDK 4.x (not served): media tracking; keeps each open item's state and records its events in the log.
package com.adobe.mobile;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one session per item name in a static map under the class lock; play, stop and complete
 * just record an open item's offset, and events for a name that is not open log a warning instead.
 */
public final class Media {
    public interface MediaCallback<T> {
        void call(T item);
    }

    private static final class Session {
        final MediaSettings settings;
        double offset;

        Session(MediaSettings settings) {
            this.settings = settings;
        }
    }

    private static final Map<String, Session> sessions = new HashMap<>();

    private Media() {
    }

    /**
     * Opens an item for tracking (an item already open under that name starts over). The callers
     * pass no callback; one given is not called.
     */
    public static synchronized void open(MediaSettings settings, MediaCallback callback) {
        sessions.put(settings.name, new Session(settings));
        Log.i(Config.TAG, "media open \"" + settings.name + "\", " + settings.length + " s, player "
                + settings.playerName + "/" + settings.playerID);
    }

    public static synchronized void play(String name, double offset) {
        Session session = session(name, "play");
        if (session != null) {
            session.offset = offset;
            Log.i(Config.TAG, "media play \"" + name + "\" at " + offset + " s");
        }
    }

    public static synchronized void stop(String name, double offset) {
        Session session = session(name, "stop");
        if (session != null) {
            session.offset = offset;
            Log.i(Config.TAG, "media stop \"" + name + "\" at " + offset + " s");
        }
    }

    public static synchronized void complete(String name, double offset) {
        Session session = session(name, "complete");
        if (session != null) {
            session.offset = offset;
            Log.i(Config.TAG, "media complete \"" + name + "\" at " + offset + " s of " + session.settings.length);
        }
    }

    public static synchronized void close(String name) {
        Session session = sessions.remove(name);
        if (session == null) {
            Log.w(Config.TAG, "media close: \"" + name + "\" is not open");
            return;
        }
        Log.i(Config.TAG, "media close \"" + name + "\" at " + session.offset + " s");
    }

    private static Session session(String name, String event) {
        Session session = sessions.get(name);
        if (session == null) {
            Log.w(Config.TAG, "media " + event + ": \"" + name + "\" is not open");
        }
        return session;
    }
}
