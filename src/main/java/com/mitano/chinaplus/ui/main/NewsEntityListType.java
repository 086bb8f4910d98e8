/*
 * Gives Gson the full generic type List<NewsEntity>, through a TypeToken subclass, for parsing the
 * news list responses.
 */
package com.mitano.chinaplus.ui.main;

import com.mitano.chinaplus.entity.NewsEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsEntityListType extends TypeToken<List<NewsEntity>> {
    final NewsFragment newsFragment;

    NewsEntityListType(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }
}
