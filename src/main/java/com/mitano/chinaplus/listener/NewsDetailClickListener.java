/*
 * Click handler that opens the detail screen for one NewsEntity and logs a select_content event to
 * Firebase Analytics. The news type picks the target: 2 goes to WebActivity, 4 to
 * PhotoExplorerActivity with the entity itself, and 3 and all other types to NewsActivity with the
 * news id and a one-item list, where an isVideo flag marks type 3.
 */
package com.mitano.chinaplus.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.ui.detail.NewsActivity;
import com.mitano.chinaplus.ui.detail.PhotoExplorerActivity;
import com.mitano.chinaplus.ui.detail.WebActivity;

import java.util.ArrayList;

public class NewsDetailClickListener implements View.OnClickListener {

    private NewsEntity newsEntity;
    private Context context;

    public NewsDetailClickListener(Context context, NewsEntity newsEntity) {
        this.context = context;
        this.newsEntity = newsEntity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<NewsEntity> newsEntities = new ArrayList<>();
        newsEntities.add(newsEntity);

        // A listener built with a null entity opens nothing and logs nothing.
        if (newsEntity == null)
            return;
        // Default target; the ad and photo branches replace it with a fresh Intent, dropping
        // anything set on this one.
        Intent intent = new Intent(context, NewsActivity.class);
        Bundle bundle = new Bundle();

        Bundle params = new Bundle();
        // Ads open WebActivity with their title and URL.
        if (newsEntity.getType() == 2) {
            // Ads log a fixed item id of "0" instead of a news id.
            params.putString("item_id", "0");
            params.putString("item_name", newsEntity.getTitle());
            params.putString("content_type", "ad");
            intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", newsEntity.getTitle());
            intent.putExtra("url", newsEntity.getNewsUrl());
        } else if (newsEntity.getType() == 4) {
            params.putString("item_id", newsEntity.getNewsId());
            params.putString("item_name", newsEntity.getTitle());
            params.putString("content_type", "photo");
            bundle.putSerializable("news", newsEntity);
            intent = new Intent(context, PhotoExplorerActivity.class);
        } else if (newsEntity.getType() == 3) {
            params.putString("item_id", newsEntity.getNewsId());
            params.putString("item_name", newsEntity.getTitle());
            params.putString("content_type", "video");
            intent.putExtra("newsId", newsEntity.getNewsId());
            intent.putExtra("isVideo", true);
            bundle.putSerializable("newsList", newsEntities);
        } else {
            params.putString("item_id", newsEntity.getNewsId());
            params.putString("item_name", newsEntity.getTitle());
            params.putString("content_type", "news");
            intent.putExtra("newsId", newsEntity.getNewsId());
            bundle.putSerializable("newsList", newsEntities);
        }
        // Must run after the branches so the bundle lands on whichever intent was finally chosen;
        // for ads the bundle is empty.
        intent.putExtras(bundle);
        // Analytics failures are caught and printed so that logging can never block the navigation
        // below.
        try {
            AppController.getInstance().getFirebaseAnalytics().logEvent("select_content", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        context.startActivity(intent);
    }
}
