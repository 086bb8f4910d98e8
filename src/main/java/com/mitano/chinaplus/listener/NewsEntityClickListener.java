/*
 * Click handler that opens the category screen of the given NewsEntity, picking GalleryActivity or
 * NewNewsCategoryActivity from the news type and category id; unlike CategoryClickListener it
 * sends no type extra and marks the screen with clickable set to false.
 */
package com.mitano.chinaplus.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.ui.general.GalleryActivity;
import com.mitano.chinaplus.ui.general.NewNewsCategoryActivity;

public class NewsEntityClickListener implements View.OnClickListener {

    private NewsEntity newsEntity;
    private Context context;

    public NewsEntityClickListener(NewsEntity newsEntity, Context context) {
        this.newsEntity = newsEntity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        switch (newsEntity.getType()) {
            case 4:
                intent.setClass(context, GalleryActivity.class);
                break;
            case 2:
                // Ads have no category screen.
                return;
            case 3:
                // The constant comes first so a null category id takes the else branch instead of
                // throwing; type 3 in any other category opens NewNewsCategoryActivity.
                if("483".equals(newsEntity.getCategoryId())){
                    intent.setClass(context, GalleryActivity.class);
                }else {
                    intent.setClass(context, NewNewsCategoryActivity.class);
                }
                break;
            default:
                intent.setClass(context, NewNewsCategoryActivity.class);
                break;
        }

        intent.putExtra("CategoryId", String.valueOf(newsEntity.getCategoryId()));
        intent.putExtra("CategoryName", newsEntity.getCategoryName());
        intent.putExtra("clickable",false);

        context.startActivity(intent);
    }
}
