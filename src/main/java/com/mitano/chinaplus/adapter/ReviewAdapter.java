/*
 * Fills one list row per review. Each recycled view gets its data-binding layout inflated only
 * once, and the binding is kept in the view's tag. Every call then sets the review, the typefaces
 * and the avatar. The avatar is loaded with Glide when a portrait URL is present. Otherwise any
 * pending load is cleared and the image is emptied.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.ItemReviewBinding;
import com.mitano.chinaplus.entity.ReviewEntity;

public class ReviewAdapter extends ArrayAdapter<ReviewEntity> {

    public ReviewAdapter(Context context) {
        super(context, -1);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null){
            ViewDataBinding binding = ItemReviewBinding.inflate(LayoutInflater.from(getContext()));
            View view = binding.getRoot();
            view.setTag(binding);
            convertView = view;
        }
        ((ItemReviewBinding) convertView.getTag()).setComment(getItem(position));
        ((ItemReviewBinding) convertView.getTag()).username.setTypeface(AppController.getInstance().getTypefaceRegular());
        ((ItemReviewBinding) convertView.getTag()).userReview.setTypeface(AppController.getInstance().getTypeface());
        ((ItemReviewBinding) convertView.getTag()).date.setTypeface(AppController.getInstance().getTypeface());
        if (!TextUtils.isEmpty(getItem(position).getPortrait())){
            // Loading through the application context ties the request to the application's
            // lifecycle rather than to an activity's.
            Glide.with(AppController.getInstance()).load(getItem(position).getPortrait())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .into(((ItemReviewBinding) convertView.getTag()).avatar);
        } else {
            // Clearing is needed because a recycled row may still show, or still be loading, the
            // previous review's avatar. Without it, that avatar would appear on a review that has
            // no portrait.
            Glide.clear(((ItemReviewBinding) convertView.getTag()).avatar);
            ((ItemReviewBinding) convertView.getTag()).avatar.setImageDrawable(null);
        }
        return convertView;
    }
}
