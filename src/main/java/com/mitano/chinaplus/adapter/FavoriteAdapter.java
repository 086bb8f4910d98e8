/*
 * Renders favourite news rows from FavoriteEntity items, keeping each row's binding in its view
 * tag so recycled rows skip inflation. Title and time get the regular typeface, and the picture is
 * loaded from the entity's URL or cleared when there is none.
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
import com.mitano.chinaplus.ItemFavoriteBinding;
import com.mitano.chinaplus.entity.FavoriteEntity;

/**
 * Adapter used for favorite news
 */
public class FavoriteAdapter extends ArrayAdapter<FavoriteEntity> {

    public FavoriteAdapter(Context context) {
        // Passes -1 because getView inflates its own binding layout.
        super(context, -1);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // Inflation happens only for new rows; recycled rows reuse the binding stored in the tag.
        if (convertView == null) {
            ViewDataBinding binding = ItemFavoriteBinding.inflate(LayoutInflater.from(getContext()));
            View view = binding.getRoot();
            view.setTag(binding);
            convertView = view;
        }

        ((ItemFavoriteBinding) convertView.getTag()).setEntity(getItem(position));
        ((ItemFavoriteBinding) convertView.getTag()).newsTitle.setTypeface(AppController.getInstance().getTypefaceRegular());
        ((ItemFavoriteBinding) convertView.getTag()).time.setTypeface(AppController.getInstance().getTypefaceRegular());
        if (!TextUtils.isEmpty(getItem(position).getPicUrl())) {
            // DiskCacheStrategy.RESULT stores the transformed image on disk, so scrolling back to
            // a row reuses it without decoding the source again.
            Glide.with(AppController.getInstance())
                    .load(getItem(position).getPicUrl())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(((ItemFavoriteBinding) convertView.getTag()).newsPic);
        } else {
            // A null or empty URL clears any pending load and the old picture, so a recycled row
            // shows no stale image.
            Glide.clear(((ItemFavoriteBinding) convertView.getTag()).newsPic);
            ((ItemFavoriteBinding) convertView.getTag()).newsPic.setImageDrawable(null);
        }
        return convertView;
    }
}
