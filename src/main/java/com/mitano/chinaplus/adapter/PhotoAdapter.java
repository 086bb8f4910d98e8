/*
 * Lists NewsEntity items as photo rows, reusing an ItemPhotoBinding kept in each row's tag. Each
 * bind sets the news on the binding, applies the regular typeface to the title, publish time and
 * like count, and loads the picture through Glide.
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
import com.mitano.chinaplus.ItemPhotoBinding;
import com.mitano.chinaplus.entity.NewsEntity;

public class PhotoAdapter extends ArrayAdapter<NewsEntity> {

    public PhotoAdapter(@NonNull Context context) {
        // -1 is given as the resource because getView inflates rows itself through data binding.
        super(context, -1);
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        View item = convertView;

        // Only a new row inflates a binding; a recycled row keeps the one stored in its tag, so
        // every row's tag is an ItemPhotoBinding for the casts below.
        if (item == null) {
            ViewDataBinding binding = ItemPhotoBinding.inflate(LayoutInflater.from(getContext()));
            item = binding.getRoot();
            item.setTag(binding);
        }

        ((ItemPhotoBinding) item.getTag()).setNews(getItem(position));
        ((ItemPhotoBinding) item.getTag()).photoTitle.setTypeface(AppController.getInstance().getTypefaceRegular());
        ((ItemPhotoBinding) item.getTag()).publishTime.setTypeface(AppController.getInstance().getTypefaceRegular());
        ((ItemPhotoBinding) item.getTag()).likeNum.setTypeface(AppController.getInstance().getTypefaceRegular());

        // An image is requested only for a non-empty picUrl. Otherwise any pending load is cleared
        // and the ImageView is emptied. RESULT caches the center-cropped bitmap on disk.
        if (!TextUtils.isEmpty(getItem(position).getPicUrl())) {
            // Glide.with on the application object ties the request to the app's lifecycle rather
            // than to an activity, so it is not paused or cancelled when an activity stops.
            Glide.with(AppController.getInstance())
                    .load(getItem(position).getPicUrl())
                    .asBitmap()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(((ItemPhotoBinding) item.getTag()).photoImage);
        } else {
            Glide.clear(((ItemPhotoBinding) item.getTag()).photoImage);
            ((ItemPhotoBinding) item.getTag()).photoImage.setImageDrawable(null);
        }

        return item;
    }
}
