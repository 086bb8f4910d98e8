/*
 * Lists NewsEntity items in one shared row layout, reusing the ItemNewsBinding stored in each
 * view's tag. Two flags set from outside add a play tip and numbered corner badges. For each item,
 * the news type picks the play or audio icon and decides whether the row is a full-width image in
 * adImageView or the normal text-and-picture newsView.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.ItemNewsBinding;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.listener.NewsEntityClickListener;
import com.mitano.chinaplus.util.ImageLoader;

public class NewsAdapter extends ArrayAdapter<NewsEntity> {
    /**
     * Both flags are read inside getView, so set them before the list is drawn or refresh it
     * afterwards.
     */
    private boolean showViewTip = false;
    private boolean showPos = false;

    public NewsAdapter(@NonNull Context context) {
        super(context, -1);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            ItemNewsBinding itemNewsBinding = ItemNewsBinding.inflate(LayoutInflater.from(getContext()));
            convertView = itemNewsBinding.getRoot();
            convertView.setTag(itemNewsBinding);
        }

        // This only turns the tip on; for a non-null item the type check further down sets playTip
        // again, so in the end it is shown or hidden by type.
        if (showViewTip) {
            ((ItemNewsBinding) convertView.getTag()).playTip.setVisibility(View.VISIBLE);
        }

        if (showPos) {
            // Badges number the first 100 rows from 1: position 0 shows 1, positions 0 to 2 get a
            // red circle and 3 to 99 a blue one. From position 100 the badge is INVISIBLE, so it
            // still keeps its space.
            if (position < 100) {
                ((ItemNewsBinding) convertView.getTag()).cornerPos.setVisibility(View.VISIBLE);
                ((ItemNewsBinding) convertView.getTag()).cornerPos.setText(String.valueOf(position + 1));

                if (position > 2) {
                    ((ItemNewsBinding) convertView.getTag()).cornerPos.setBackgroundResource(R.drawable.circle_blue);
                } else {
                    ((ItemNewsBinding) convertView.getTag()).cornerPos.setBackgroundResource(R.drawable.circle_red);
                }
            } else {
                ((ItemNewsBinding) convertView.getTag()).cornerPos.setVisibility(View.INVISIBLE);
            }
        }

        ((ItemNewsBinding) convertView.getTag()).newsTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        ((ItemNewsBinding) convertView.getTag()).newsCategory.setTypeface(AppController.getInstance().getTypeface());
        ((ItemNewsBinding) convertView.getTag()).likeNum.setTypeface(AppController.getInstance().getTypeface());
        ((ItemNewsBinding) convertView.getTag()).publishTime.setTypeface(AppController.getInstance().getTypeface());

        ((ItemNewsBinding) convertView.getTag()).newsCategory.setOnClickListener(new NewsEntityClickListener(getItem(position), getContext()));

        // Everything below needs a non-null item; for a null one the row keeps its previous title,
        // picture and tip.
        if (getItem(position) != null) {
            ((ItemNewsBinding) convertView.getTag()).setNews(getItem(position));

            // Type 3 shows the play_s icon, type 5 shows audio_s, and any other type hides
            // playTip.
            if (getItem(position).getType() == 3) {
                ((ItemNewsBinding) convertView.getTag()).playTip.setVisibility(View.VISIBLE);
                ((ItemNewsBinding) convertView.getTag()).playTip.setImageResource(R.mipmap.play_s);
            } else if (getItem(position).getType() == 5) {
                ((ItemNewsBinding) convertView.getTag()).playTip.setVisibility(View.VISIBLE);
                ((ItemNewsBinding) convertView.getTag()).playTip.setImageResource(R.mipmap.audio_s);
            } else {
                ((ItemNewsBinding) convertView.getTag()).playTip.setVisibility(View.GONE);
            }
            if (getItem(position).getType() == 2) {
                // Image height is 2/11 of the width from getTemp(), with the integer division done
                // first: width 1080 gives 1080 / 11 = 98, then 98 * 2 = 196 px.
                int height = AppController.getInstance().getTemp().getWidth() / 11 * 2;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, height);

                ((ItemNewsBinding) convertView.getTag()).newsView.setVisibility(View.GONE);
                ((ItemNewsBinding) convertView.getTag()).adImageView.setLayoutParams(params);
                ((ItemNewsBinding) convertView.getTag()).adImageView.setVisibility(View.VISIBLE);

                // No load starts for an empty URL, leaving adImageView with whatever a recycled
                // row drew; when a URL is present the image is center-cropped without animation.
                if (!TextUtils.isEmpty(getItem(position).getPicUrl())) {
                    Glide.with(AppController.getInstance()).load(getItem(position).getPicUrl())
                            .dontAnimate().centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(((ItemNewsBinding) convertView.getTag()).adImageView);
                }
            } else {
                ((ItemNewsBinding) convertView.getTag()).newsView.setVisibility(View.VISIBLE);
                ((ItemNewsBinding) convertView.getTag()).adImageView.setVisibility(View.GONE);
                // Non-image rows use ImageLoader for the thumbnail instead of calling Glide
                // directly.
                ImageLoader.loadImage(getItem(position).getPicUrl(), ((ItemNewsBinding) convertView.getTag()).newsPic);
            }
        }

        return convertView;
    }

    public void setShowPos(boolean showPos) {
        this.showPos = showPos;
    }

    public void setShowViewTip(boolean showViewTip) {
        this.showViewTip = showViewTip;
    }
}
