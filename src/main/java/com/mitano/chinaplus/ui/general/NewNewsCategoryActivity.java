package com.mitano.chinaplus.ui.general;

import com.mitano.chinaplus.R;

/**
 * The category (or tag) news screen that rows, detail pages and category lists open, with the
 * extras "CategoryId", "CategoryName", "clickable" and "CategoryType". It is NewsCategoryActivity
 * on its own layout, so a news opened from its list is shown in its container_body.
 */
public class NewNewsCategoryActivity extends NewsCategoryActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_news_category;
    }
}
