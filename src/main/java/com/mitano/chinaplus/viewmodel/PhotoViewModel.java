/*
 * Backs a photo news list through a PhotoAdapter it creates itself, and opens
 * PhotoExplorerActivity with the tapped NewsEntity. setNews replaces both the stored list and the
 * adapter contents. appendNews adds a page to both and redraws the whole list, so setNews must
 * come first because newsEntities starts null.
 */
package com.mitano.chinaplus.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.BaseObservable;

import com.mitano.chinaplus.adapter.PhotoAdapter;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.ui.detail.PhotoExplorerActivity;

import java.util.List;

public class PhotoViewModel extends BaseObservable implements AdapterView.OnItemClickListener{
    private List<NewsEntity> newsEntities;
    private PhotoAdapter adapter;
    private Context context;


    public PhotoViewModel(Context context) {
        this.context = context;
        adapter = new PhotoAdapter(context);
    }

    public void appendNews(List<NewsEntity> newsEntities) {
        this.newsEntities.addAll(newsEntities);
        adapter.addAll(newsEntities);
        adapter.notifyDataSetChanged();
    }

    public void setNews(List<NewsEntity> newsEntities) {
        this.newsEntities = newsEntities;
        adapter.clear();
        adapter.addAll(newsEntities);
        // Reassigns the same adapter, so the instance handed out by getAdapter stays valid.
        setAdapter(adapter);
    }


    public void setAdapter(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    public PhotoAdapter getAdapter() {
        return adapter;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(newsEntities==null) return;
        Intent intent = new Intent(context, PhotoExplorerActivity.class);
        Bundle bundle = new Bundle();
        // Positions are checked against newsEntities, not the adapter, so both must hold the same
        // items in the same order for a tap to open the right entry.
        if(position>=newsEntities.size()) return;
        if (newsEntities.get(position)==null) return;
        bundle.putSerializable("news", newsEntities.get(position));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
