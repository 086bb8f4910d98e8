/*
 * Click handler that opens a category screen for the BigCategoryEntity given at construction,
 * choosing the activity from its category type and passing id, name and type as intent extras.
 */
package com.mitano.chinaplus.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mitano.chinaplus.entity.BigCategoryEntity;
import com.mitano.chinaplus.ui.general.GalleryActivity;
import com.mitano.chinaplus.ui.general.NewNewsCategoryActivity;

public class CategoryClickListener implements View.OnClickListener {

    private Context context;
    private BigCategoryEntity category;


    public CategoryClickListener(Context context, BigCategoryEntity category) {
        this.context = context;
        this.category = category;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        // Types 3 and 4 open GalleryActivity; 1 and every other value, for example 2, reach
        // NewNewsCategoryActivity, so case 1 and default behave the same.
        switch (category.getCategoryType()) {
            case 4:
                intent.setClass(context, GalleryActivity.class);
                break;
            case 3:
                intent.setClass(context, GalleryActivity.class);
                break;
            case 1:
                intent.setClass(context, NewNewsCategoryActivity.class);
                break;
            default:
                intent.setClass(context, NewNewsCategoryActivity.class);
                break;
        }

        // The id is sent as a String.
        intent.putExtra("CategoryId", String.valueOf(category.getCategoryId()));
        intent.putExtra("CategoryName", category.getCategoryName());
        intent.putExtra("CategoryType", category.getCategoryType());

        // The intent carries no new-task flag, so the stored context must be an activity for this
        // start to succeed.
        context.startActivity(intent);
    }
}
