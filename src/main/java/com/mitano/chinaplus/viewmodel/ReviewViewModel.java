/*
 * Holds review entries and keeps a stored list and the adapter in step. setReviews replaces both,
 * appendReviews adds a page to both, and addReview puts one new entry into both. setReviews must
 * run before the other two, because reviews starts null.
 */
package com.mitano.chinaplus.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.BaseObservable;

import com.mitano.chinaplus.adapter.ReviewAdapter;
import com.mitano.chinaplus.entity.ReviewEntity;

import java.util.List;

public class ReviewViewModel extends BaseObservable implements AdapterView.OnItemClickListener{
    private List<ReviewEntity> reviews;
    public ReviewAdapter adapter;
    private Context context;

    public ReviewViewModel(Context context) {
        this.context = context;
        adapter = new ReviewAdapter(context);
    }

    public void appendReviews(List<ReviewEntity> reviewEntities) {
        this.reviews.addAll(reviewEntities);
        adapter.addAll(reviewEntities);
        adapter.notifyDataSetChanged();
    }

    public List<ReviewEntity> getReviews() {
        return reviews;
    }

    public void setReviews(List<ReviewEntity> reviews) {
        this.reviews = reviews;
        adapter.clear();
        adapter.addAll(reviews);
        // Reassigns the same adapter instance, so the public field keeps pointing at it.
        setAdapter(adapter);
    }

    public void setAdapter(ReviewAdapter adapter) {
        this.adapter = adapter;
    }

    public void addReview(ReviewEntity entity){
        this.reviews.add(entity);
        // The new entry is inserted at the top of the adapter, so it shows first, while in reviews
        // it goes to the end. With A and B shown, adding C displays C, A, B.
        adapter.insert(entity,0);
        adapter.notifyDataSetChanged();
    }

    public ReviewAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
