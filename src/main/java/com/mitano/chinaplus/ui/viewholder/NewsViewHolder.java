/*
 * Renders a news item row: title, category, like count, relative publish time, thumbnail, and a
 * play or audio tip for media types. The constructor looks up the views, sets typefaces and wires
 * whole-row and category taps. The two bind variants then fill the row, and the second one also
 * draws a ranking badge when the list is a search flow. The listener is kept in a field because
 * bind re-attaches or removes the category handler on each call.
 */
package com.mitano.chinaplus.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.util.TextFormatter;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.listener.OnItemClickListener;

public class NewsViewHolder extends RecyclerView.ViewHolder {

    private ImageView pic;
    private ImageView adPic;
    private TextView cornerPos;
    private RelativeLayout newsView;
    private TextView title;
    private TextView category;
    private TextView likeNum;
    private TextView publishTime;
    private ImageView playTip;
    /**
     * This field is null when the holder was created without a listener, and bind checks it before
     * wiring category taps.
     */
    private OnItemClickListener onItemClickListener;

    private NewsViewHolder(View view, final OnItemClickListener onItemClickListener) {
        super(view);

        newsView = (RelativeLayout) view.findViewById(R.id.newsView);
        pic = (ImageView) view.findViewById(R.id.newsPic);
        adPic = (ImageView) view.findViewById(R.id.adImageView);
        playTip = (ImageView) view.findViewById(R.id.play_tip);
        cornerPos = (TextView) view.findViewById(R.id.cornerPos);
        title = (TextView) view.findViewById(R.id.newsTitle);
        category = (TextView) view.findViewById(R.id.newsCategory);
        likeNum = (TextView) view.findViewById(R.id.likeNum);
        publishTime = (TextView) view.findViewById(R.id.publishTime);

        this.onItemClickListener = onItemClickListener;
        if (this.onItemClickListener != null) {
            // The tag tells the listener which target was hit: "news" for the whole row,
            // "category" for the category label.
            newsView.setTag("news");
            newsView.setOnClickListener(view1 -> this.onItemClickListener.onClick(view1, getAdapterPosition()));
            category.setTag("category");
            category.setOnClickListener(view1 -> this.onItemClickListener.onClick(view1, getAdapterPosition()));
        }

        title.setTypeface(AppController.getInstance().getTypefaceSemibold());
        category.setTypeface(AppController.getInstance().getTypeface());
        likeNum.setTypeface(AppController.getInstance().getTypeface());
        publishTime.setTypeface(AppController.getInstance().getTypeface());
    }

    public static NewsViewHolder newInstance(View view, OnItemClickListener onItemClickListener) {
        return new NewsViewHolder(view, onItemClickListener);
    }

    public void bind(NewsEntity newsEntity) {
        // type 3 shows the video tip, type 5 the audio tip
        if (newsEntity.getType() == 3) {
            playTip.setVisibility(View.VISIBLE);
            playTip.setImageResource(R.mipmap.play_s);
        } else if (newsEntity.getType() == 5) {
            playTip.setVisibility(View.VISIBLE);
            playTip.setImageResource(R.mipmap.audio_s);
        } else {
            playTip.setVisibility(View.GONE);
        }

        title.setText(TextFormatter.unescapeHtml(newsEntity.getTitle()));
        category.setText(newsEntity.getCategoryName());
        likeNum.setText(newsEntity.getNewsLikeNum());
        publishTime.setText(TextFormatter.formatRelativeTime(newsEntity.getTime()));

        // This replaces the constructor's handler on every bind. A non-clickable entity gets a
        // null listener, so taps on its category are not reported, while a recycled holder gets
        // the handler back for clickable entities.
        if (newsEntity.isClickable() && onItemClickListener != null) {
            category.setTag("category");
            category.setOnClickListener(v -> onItemClickListener.onClick(v, getAdapterPosition()));
        } else {
            category.setOnClickListener(null);
        }

        if (!TextUtils.isEmpty(newsEntity.getPicUrl())) {
            Glide.with(AppController.getInstance())
                    .load(newsEntity.getPicUrl())
                    .dontAnimate()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(pic);
        } else {
            // Clears any pending request and the old thumbnail, so a recycled row without a
            // picture URL does not show the previous item's image.
            Glide.clear(pic);
        }
    }

    /**
     * Fills the row the same way as bind(NewsEntity) and adds a rank badge. The badge number comes
     * from the adapter position, so ranks follow list order rather than any field of the entity.
     */
    public void bind(boolean isSearchFlow, NewsEntity newsEntity) {
        if (isSearchFlow) {
            // Only the first 100 positions get a badge, showing position + 1. Positions 0 to 2
            // (ranks 1 to 3) use the red circle; position 3 shows "4" on blue; position 100 hides
            // the badge.
            if (getAdapterPosition() < 100) {
                cornerPos.setVisibility(View.VISIBLE);
                cornerPos.setText(String.valueOf(getAdapterPosition() + 1));
                if (getAdapterPosition() > 2) {
                    cornerPos.setBackgroundResource(R.drawable.circle_blue);
                } else {
                    cornerPos.setBackgroundResource(R.drawable.circle_red);
                }
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout, so rows with
                // and without a rank keep the same arrangement.
                cornerPos.setVisibility(View.INVISIBLE);
            }
        } else {
            cornerPos.setVisibility(View.INVISIBLE);
        }

        // Same media-tip rule as in bind(NewsEntity).
        if (newsEntity.getType() == 3) {
            playTip.setVisibility(View.VISIBLE);
            playTip.setImageResource(R.mipmap.play_s);
        } else if (newsEntity.getType() == 5) {
            playTip.setVisibility(View.VISIBLE);
            playTip.setImageResource(R.mipmap.audio_s);
        } else {
            playTip.setVisibility(View.GONE);
        }

        // Here the click handler is set before the texts, the reverse of bind(NewsEntity), but the
        // resulting state is the same.
        if (newsEntity.isClickable() && onItemClickListener != null) {
            category.setTag("category");
            category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onItemClickListener.onClick(v, getAdapterPosition());
                }
            });
        } else {
            category.setOnClickListener(null);
        }

        title.setText(TextFormatter.unescapeHtml(newsEntity.getTitle()));
        category.setText(newsEntity.getCategoryName());
        likeNum.setText(newsEntity.getNewsLikeNum());
        publishTime.setText(TextFormatter.formatRelativeTime(newsEntity.getTime()));

        if (!TextUtils.isEmpty(newsEntity.getPicUrl())) {
            Glide.with(AppController.getInstance())
                    .load(newsEntity.getPicUrl())
                    .dontAnimate()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(pic);
        } else {
            Glide.clear(pic);
        }
    }
}
