/*
 * Handles taps on push notifications that carry a custom action by opening MainActivity, with
 * extras chosen from the message's body.custom JSON object.
 */
package com.mitano.chinaplus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.ui.main.MainActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

class PushClickHandler extends UmengNotificationClickHandler {

    final AppController controller;

    PushClickHandler(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        // Runs the library's default handling first, then launches the activity.
        super.dealWithCustomAction(context, uMessage);
        try {
            JSONObject jsonObject = uMessage.getRaw();
            JSONObject body = jsonObject.optJSONObject("body");
            JSONObject custom = body.optJSONObject("custom");
            Intent intent = new Intent(context, MainActivity.class);
            // Needed because context need not be an Activity, and starting an activity from
            // another context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (custom != null) {
                // A news article needs both NewsId and CategoryId non-empty, since optString
                // yields an empty string for a missing key; otherwise NewsUrl is tried, so NewsId
                // 7 with no CategoryId takes the url branch.
                if (!TextUtils.isEmpty(custom.optString("NewsId")) && !TextUtils.isEmpty(custom.optString("CategoryId"))) {
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.setTitle(custom.optString("Title"));
                    newsEntity.setCategoryId(custom.optString("CategoryId"));
                    newsEntity.setNewsId(custom.optString("NewsId"));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("news", newsEntity);
                    intent.putExtras(bundle);
                } else if (!TextUtils.isEmpty(custom.optString("NewsUrl"))) {
                    intent.putExtra("url", custom.optString("NewsUrl"));
                }
            }
            // Starts MainActivity even when custom is missing or neither branch matched, just
            // without extras.
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as a message with no body object, ends here with a printed trace
            // and no activity started.
            e.printStackTrace();
        }
    }

}
