// Stand-in for the Umeng push SDK (not served): what happens when the user taps a push notification.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengNotificationClickHandler {
    private static final String TAG = "UmengNotificationClick";

    /**
     * Called by PushAgent for a tapped notification. The message's {@code body.after_open} decides:
     * "go_custom" hands it to {@link #dealWithCustomAction}, "go_url" opens {@code body.url},
     * anything else opens the app.
     */
    public void handleMessage(Context context, UMessage msg) {
        JSONObject body = msg.getRaw() == null ? null : msg.getRaw().optJSONObject("body");
        String afterOpen = body == null ? "" : body.optString("after_open");
        if ("go_custom".equals(afterOpen)) {
            dealWithCustomAction(context, msg);
        } else if ("go_url".equals(afterOpen) && body.optString("url").length() > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(body.optString("url")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * A custom action has no default handling: the app overrides this to act on it.
     */
    public void dealWithCustomAction(Context context, UMessage msg) {
        Log.i(TAG, "custom action: " + msg.getRaw());
    }
}
