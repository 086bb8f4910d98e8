/*
 * Turns each push message into a notification: the "data" extra is parsed as JSON and its
 * "Content" object picks the intent target and extras. If MainActivity is on top, a news item
 * opens NewsActivity and a link opens a view intent; otherwise MainActivity is started with
 * FLAG_ACTIVITY_CLEAR_TOP. Any failure, such as bad JSON or a missing key, is caught and printed,
 * so no notification is shown for that message.
 */
package com.mitano.chinaplus.common;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.ui.detail.NewsActivity;
import com.mitano.chinaplus.ui.main.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GcmListenerService extends com.google.android.gms.gcm.GcmListenerService {
    private static final String CHANNEL_ID = "chinaplus_news_channel";

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // A missing extra leaves message null, and parsing it then fails inside the try, so
        // nothing is shown.
        String message = data.getString("data");
        showNotification(message);
    }

    private void showNotification(String message) {
        System.out.println("Message:" + message);
        try {
            JSONObject dataObject = new JSONObject(message).getJSONObject("Content");
            Intent intent;
            if (isMainActivityRunning()) {
                // isNull is true both for an absent NewsId and for a JSON null, and both count as
                // a link message.
                if (!dataObject.isNull("NewsId")) {
                    intent = new Intent(this, NewsActivity.class);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataObject.getString("NewsUrl")));  //跳外链
                }
            } else {
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            // Type 0 carries url and title; type 1 carries a news list. For Content
            // {"NewsId":"123","CategoryId":"5","Title":"x"}, type is 1, newsId is "123" and the
            // list holds one entity of type 1.
            if (dataObject.isNull("NewsId")) {
                intent.putExtra("type", 0);
                intent.putExtra("url", dataObject.getString("NewsUrl"));
                intent.putExtra("title", dataObject.getString("Title"));
            } else {
                intent.putExtra("type", 1);
                Bundle bundle = new Bundle();
                NewsEntity newsEntity = new NewsEntity();
                newsEntity.setNewsId(dataObject.getString("NewsId"));
                newsEntity.setCategoryId(dataObject.getString("CategoryId"));
                newsEntity.setTitle(dataObject.getString("Title"));
                newsEntity.setType(1);
                List<NewsEntity> newsList = new ArrayList<>();
                newsList.add(newsEntity);
                intent.putExtra("newsId", newsEntity.getNewsId());
                // The bundle can only be written if the entities in the list are serializable too.
                bundle.putSerializable("newsList", (Serializable) newsList);
                intent.putExtras(bundle);
            }
            // The PendingIntent can be sent only once, and carries this message's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The sound and large icon are read for each message.
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, CHANNEL_ID)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setLargeIcon(icon)
                            .setContentTitle("China Plus")
                            .setContentText(dataObject.getString("Title"))
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android O a notification shows only in a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // It runs for every message on Android O and later; an existing channel with this
                // id is reused, not duplicated.
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.china_plus_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The id is always 0, so each new message replaces the notification from the previous
            // one.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the top task's top activity is compared, by class name, with MainActivity.
     */
    private boolean isMainActivityRunning() {
        String runningActivityName = null;
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Only the top task is examined. The result is false when no task is returned.
        List<ActivityManager.RunningTaskInfo> runningState = activityManager.getRunningTasks(1);
        if (runningState != null && !runningState.isEmpty()) {
            ActivityManager.RunningTaskInfo foregroundTaskInfo = runningState.get(0);
            ComponentName foregroundComponentName = foregroundTaskInfo.topActivity;
            runningActivityName = foregroundComponentName.getClassName();
        }
        return runningActivityName == null ? false : MainActivity.class.getName().equals(runningActivityName);
    }
}
