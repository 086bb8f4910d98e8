/*
 * Shows the user's review entries in a list, binding each MyReviewEntity to a recycled
 * ItemMyReviewBinding row and drawing one shared avatar image on every row.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.ItemMyReviewBinding;
import com.mitano.chinaplus.entity.MyReviewEntity;

public class MyReviewAdapter extends ArrayAdapter<MyReviewEntity> {
    /**
     * One avatar URL serves every row and is set through setAvatar.
     */
    private String avatar;

    public MyReviewAdapter(@NonNull Context context) {
        super(context, -1);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            ItemMyReviewBinding itemMyReviewBinding = ItemMyReviewBinding.inflate(LayoutInflater.from(getContext()));
            convertView = itemMyReviewBinding.getRoot();
            convertView.setTag(itemMyReviewBinding);
        }

        ((ItemMyReviewBinding) convertView.getTag()).setReview(getItem(position));
        ((ItemMyReviewBinding) convertView.getTag()).newsTitle.setTypeface(AppController.getInstance().getTypefaceRegular());
        ((ItemMyReviewBinding) convertView.getTag()).userReview.setTypeface(AppController.getInstance().getTypefaceRegular());
        ((ItemMyReviewBinding) convertView.getTag()).date.setTypeface(AppController.getInstance().getTypefaceRegular());

        // With a null or empty URL no load starts, so a recycled row keeps whatever image its
        // avatar view held; Glide caches the final transformed image on disk.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(AppController.getInstance()).load(avatar).diskCacheStrategy(DiskCacheStrategy.RESULT).into(((ItemMyReviewBinding) convertView.getTag()).avatar);
        }

        return convertView;
    }

    /**
     * Only stores the value; nothing is redrawn here, so rows pick it up on their next getView,
     * for example after notifyDataSetChanged.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
