/*
 * Holds a list of review entries for an adapter and opens the reviewed news item when a row is
 * tapped. setReviews replaces both the stored list and the adapter contents, and appendReviews
 * adds a further page to both, so setReviews must run first because reviews starts null. A tap
 * copies the adapter item's fields into a new NewsEntity and starts NewsActivity for a result with
 * RequestCodes.REQUEST_CODE_NEWS, so the calling activity gets the outcome in onActivityResult.
 * setAvatar passes an image URL straight to the adapter.
 */
package com.mitano.chinaplus.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.BaseObservable;

import com.mitano.chinaplus.adapter.MyReviewAdapter;
import com.mitano.chinaplus.common.RequestCodes;
import com.mitano.chinaplus.entity.MyReviewEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.ui.detail.NewsActivity;

import java.util.ArrayList;
import java.util.List;

public class MyReviewViewModel extends BaseObservable implements AdapterView.OnItemClickListener{
    private List<MyReviewEntity> reviews;
    public MyReviewAdapter adapter;
    private Activity context;


    public MyReviewViewModel(Activity context){
        this.context=context;
        adapter = new MyReviewAdapter(context);
    }

    public List<MyReviewEntity> getReviews() {
        return reviews;
    }

    public void appendReviews(List<MyReviewEntity> newsEntities){
        this.reviews.addAll(newsEntities);
        adapter.addAll(newsEntities);
        // notifyDataSetChanged redraws the whole list after the page is added.
        adapter.notifyDataSetChanged();
    }

    public void setReviews(List<MyReviewEntity> newsEntities) {
        this.reviews = newsEntities;
        adapter.clear();
        adapter.addAll(reviews);
        // Reassigns the same adapter instance, so references already handed out stay valid.
        setAdapter(adapter);
    }

    public void setAdapter(MyReviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null) {
            // Positions at or past the adapter's count are ignored. The data is read from the
            // adapter, not from reviews, so it comes from the row actually shown.
            if (position < adapter.getCount()) {
                // Opens the reviewed news item as a single-entry news list
                NewsEntity entity=new NewsEntity();
                entity.setTitle(adapter.getItem(position).getTitle());
                entity.setCategoryId(adapter.getItem(position).getCategoryId());
                entity.setNewsId(adapter.getItem(position).getId());
                entity.setNewsUrl(adapter.getItem(position).getLinkUrl());
                entity.setTime(adapter.getItem(position).getPostTime());
                entity.setType(1);
                Intent intent = new Intent(context, NewsActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<NewsEntity> list=new ArrayList<>();
                list.add(entity);
                // NewsActivity receives a one-entry list under newsList, plus the id of that entry
                // in its own extra.
                bundle.putSerializable("newsList", list);
                intent.putExtra("newsId", entity.getNewsId());
                intent.putExtras(bundle);
                context.startActivityForResult(intent, RequestCodes.REQUEST_CODE_NEWS);
            }
        }
    }

    public void setAvatar(String url){
        adapter.setAvatar(url);
    }
}
