/*
 * Gives Gson the full generic type List<NewsEntity>, through a TypeToken subclass, for parsing the
 * photo news pages.
 */
package com.mitano.chinaplus.ui.main;

import com.mitano.chinaplus.entity.NewsEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PhotoNewsListType extends TypeToken<List<NewsEntity>> {
    final PhotoFragment photoFragment;

    PhotoNewsListType(PhotoFragment photoFragment) {
        this.photoFragment = photoFragment;
    }
}
