/*
 * Shows the lead story of a group as a background picture with its title, and reports taps on an
 * overlay view to the item listener. The constructor applies the semibold typeface and the click
 * wiring once. bind only refreshes the image and text for the current entity.
 */
package com.mitano.chinaplus.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.util.TextFormatter;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.listener.OnItemClickListener;

public class GroupHeadViewHolder extends RecyclerView.ViewHolder {

    private ImageView imageView;
    private TextView title;

    private GroupHeadViewHolder(View view, final OnItemClickListener onItemClickListener) {
        super(view);
        imageView = (ImageView) view.findViewById(R.id.top_background_image_view);
        title = (TextView) view.findViewById(R.id.title);

        title.setTypeface(AppController.getInstance().getTypefaceSemibold());

        if (onItemClickListener != null) {
            // The overlay is looked up only when a listener exists, so without one it stays
            // unwired. It is final so the anonymous listener can capture it.
            final View clickView = view.findViewById(R.id.clickView);
            clickView.setTag("news");
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onItemClickListener.onClick(clickView, getAdapterPosition());
                }
            });
        }
    }

    public static GroupHeadViewHolder newInstance(View view, OnItemClickListener onItemClickListener) {
        return new GroupHeadViewHolder(view, onItemClickListener);
    }

    public void bind(NewsEntity headNewsEntity) {

        // The URL goes to Glide without an emptiness check and without the centerCrop, dontAnimate
        // or disk-cache settings used by the ad and news rows.
        Glide.with(AppController.getInstance())
                .load(headNewsEntity.getPicUrl())
                .into(imageView);

        // TextFormatter.unescapeHtml turns HTML entities in the title back into plain characters
        // before display.
        title.setText(TextFormatter.unescapeHtml(headNewsEntity.getTitle()));
    }
}
