/*
 * Gives Gson the full generic type List<NewsEntity>, through a TypeToken subclass, for parsing the
 * recommended news items.
 */
package com.mitano.chinaplus.ui.main;

import com.mitano.chinaplus.entity.NewsEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecommendListType extends TypeToken<List<NewsEntity>> {
    final NewsFragment newsFragment;

    RecommendListType(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }
}
