/*
 * Shows one advertisement image row in a RecyclerView list and reports taps on it. The constructor
 * sizes the image from the width returned by getTemp() and copies the same layout params onto the
 * click overlay, so the tappable area matches the picture. After that, bind only loads the
 * picture, and instances are made through newInstance.
 */
package com.mitano.chinaplus.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.util.DensityUtils;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.listener.OnItemClickListener;

public class AdViewHolder extends RecyclerView.ViewHolder {

    private ImageView pic;

    private AdViewHolder(View view, final OnItemClickListener onItemClickListener, boolean hasMarging) {
        super(view);

        pic = (ImageView) view.findViewById(R.id.adImageView);

        // Integer division runs first: a width of 1080 gives 1080 / 11 = 98, then 98 * 2 = 196
        // pixels of height.
        int picHeight = AppController.getInstance().getTemp().getWidth() / 11 * 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pic.getLayoutParams();
        layoutParams.height = picHeight;
        if (hasMarging) {
            // Five dp on the left and right, converted to pixels for the current screen density;
            // top and bottom margins stay zero.
            layoutParams.setMargins(DensityUtils.dpToPx(AppController.getInstance(), 5.0F), 0, DensityUtils.dpToPx(AppController.getInstance(), 5.0F), 0);
        }
        pic.setLayoutParams(layoutParams);

        View adView = view.findViewById(R.id.clickView);
        // The overlay reuses the very same params object, so it gets the image's height and
        // margins.
        adView.setLayoutParams(layoutParams);

        if (onItemClickListener != null) {
            adView.setTag("news");
            adView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The position is read at tap time, so it follows any moves since binding;
                    // RecyclerView gives NO_POSITION if the item is no longer laid out.
                    onItemClickListener.onClick(v, getAdapterPosition());
                }
            });
        }
    }

    public static AdViewHolder newInstance(View view, OnItemClickListener onItemClickListener, boolean hasMarging) {
        return new AdViewHolder(view, onItemClickListener, hasMarging);
    }

    public void bind(NewsEntity newsEntity) {
        // With a null or empty URL no load starts, and the view keeps whatever it already showed.
        if (!TextUtils.isEmpty(newsEntity.getPicUrl())) {
            Glide.with(AppController.getInstance())
                    .load(newsEntity.getPicUrl())
                    .dontAnimate()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(pic);
        }
    }
}
