/*
 * Backs a photo news list whose adapter is supplied by the caller, and opens PhotoExplorerActivity
 * with the tapped NewsEntity. setNews replaces the stored list and the adapter contents.
 * appendNews adds a page to both and reports only the inserted range, so setNews must run before
 * appendNews because newsEntities starts null.
 */
package com.mitano.chinaplus.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.BaseObservable;

import com.mitano.chinaplus.adapter.PhotoAdapterNew;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.ui.detail.PhotoExplorerActivity;

import java.util.List;

public class PhotoNewViewModel extends BaseObservable implements AdapterView.OnItemClickListener{
    private List<NewsEntity> newsEntities;
    private PhotoAdapterNew adapter;
    private Context context;


    public PhotoNewViewModel(Context context,PhotoAdapterNew adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public void appendNews(List<NewsEntity> newsEntities) {
        // start is read before the addition, so it marks where the new items begin.
        int start = this.newsEntities.size();
        this.newsEntities.addAll(newsEntities);
        adapter.addAll(newsEntities);

        // With 10 items already held and 5 appended, this notifies 5 items inserted at position
        // 10.
        adapter.notifyItemRangeInserted(start,newsEntities.size());
    }

    public void setNews(List<NewsEntity> newsEntities) {
        this.newsEntities = newsEntities;
        adapter.clear();
        adapter.addAll(newsEntities);
        // Reassigns the same adapter, so the instance given to the constructor stays in use.
        setAdapter(adapter);
    }


    public void setAdapter(PhotoAdapterNew adapter) {
        this.adapter = adapter;
    }

    public PhotoAdapterNew getAdapter() {
        return adapter;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks made before setNews, past the end of the list, or on a null entry open nothing.
        if(newsEntities==null) return;
        Intent intent = new Intent(context, PhotoExplorerActivity.class);
        Bundle bundle = new Bundle();
        if(position>=newsEntities.size()) return;
        if (newsEntities.get(position)==null) return;
        // The whole entity is sent as a Serializable under the key news.
        bundle.putSerializable("news", newsEntities.get(position));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
