package com.mitano.chinaplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds activity_new_news_category. That layout has the views of activity_news_category (toolbar,
 * title, refreshable list and body container), so it is bound the same way, as a
 * NewsCategoryBinding whose list takes its adapter and click listener from the NewsFeedModel.
 */
public class ActivityNewNewsCategoryBindingImpl extends NewsCategoryBindingImpl {

    public ActivityNewNewsCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
