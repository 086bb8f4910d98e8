/*
 * Gives Gson the full generic type List<CategoryEntity>, through a TypeToken subclass, for parsing
 * category lists.
 */
package com.mitano.chinaplus.ui.main;

import com.mitano.chinaplus.entity.CategoryEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CategoryListType extends TypeToken<List<CategoryEntity>> {
    final MainFragment mainFragment;

    CategoryListType(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }
}
