/*
 * Backs a list of categories and opens a category screen when a row is tapped. setCategories
 * replaces the adapter's contents and keeps the same list for click lookups, and the adapter built
 * once in the constructor is handed out through getAdapter for binding.
 */
package com.mitano.chinaplus.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.BaseObservable;

import com.mitano.chinaplus.adapter.BigCategoryAdapter;
import com.mitano.chinaplus.entity.BigCategoryEntity;
import com.mitano.chinaplus.ui.general.NewNewsCategoryActivity;

import java.util.List;

public class BigCategoryViewModel extends BaseObservable implements AdapterView.OnItemClickListener{
    private Activity activity;
    private List<BigCategoryEntity> categories;
    private BigCategoryAdapter adapter;

    public BigCategoryViewModel(Activity activity){
        this.activity = activity;
        adapter = new BigCategoryAdapter(activity);
    }


    public void setCategories(List<BigCategoryEntity> categories) {
        this.categories = categories;
        // Clearing first makes each call a full replacement rather than an append.
        adapter.clear();
        adapter.addAll(this.categories);
    }

    public BigCategoryAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(activity, NewNewsCategoryActivity.class);
        // position indexes categories, so setCategories must have run before any click; the id
        // travels as a String, so the receiving screen reads it as text.
        intent.putExtra("CategoryId",String.valueOf(categories.get(position).getCategoryId()));
        intent.putExtra("CategoryName",categories.get(position).getCategoryName());
        activity.startActivity(intent);
    }

}
