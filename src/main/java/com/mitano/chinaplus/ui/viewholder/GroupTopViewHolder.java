/*
 * Draws the top row of a tag or category group: an icon or a fallback marker, plus the group name.
 * The type passed at construction fixes the click tag for the life of the holder. bind then
 * chooses, for each model, between the icon and the default marker. Taps go to the shared listener
 * with the adapter position.
 */
package com.mitano.chinaplus.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.view.GroupTopModel;
import com.mitano.chinaplus.listener.OnItemClickListener;

public class GroupTopViewHolder extends RecyclerView.ViewHolder {

    private View defaultTagTip;
    private ImageView tagIcon;
    private TextView tagName;

    private GroupTopViewHolder(View view, final OnItemClickListener onItemClickListener, int type) {
        super(view);

        defaultTagTip = view.findViewById(R.id.left_default_tag);
        tagIcon = (ImageView) view.findViewById(R.id.imageView_tag_icon);
        tagName = (TextView) view.findViewById(R.id.categoryTitle);
        tagName.setTypeface(AppController.getInstance().getTypefaceSemibold());

        if (onItemClickListener != null) {
            // The overlay is final so the anonymous listener can capture it and pass the overlay
            // itself to onClick.
            final View clickView = view.findViewById(R.id.clickView);
            // type 100 marks a tag group, any other type a category group
            if (type == 100) {
                clickView.setTag("tag");
            } else {
                clickView.setTag("category");
            }
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onItemClickListener.onClick(clickView, getAdapterPosition());
                }
            });
        }
    }

    public static GroupTopViewHolder newInstance(View view, OnItemClickListener onItemClickListener, int type) {
        return new GroupTopViewHolder(view, onItemClickListener, type);
    }

    public void bind(GroupTopModel groupTopModel) {

        // A resource id of 0 means no icon, since Android never assigns 0 to a resource. Only in
        // that case is the default marker shown in place of the icon.
        if (groupTopModel.getRes() != 0) {
            tagIcon.setVisibility(View.VISIBLE);
            defaultTagTip.setVisibility(View.GONE);
            // Glide loads the drawable by its resource id. Each branch sets both views'
            // visibility, so a recycled holder cannot show both the icon and the marker.
            Glide.with(AppController.getInstance())
                    .load(groupTopModel.getRes())
                    .into(tagIcon);
        } else {
            tagIcon.setVisibility(View.GONE);
            defaultTagTip.setVisibility(View.VISIBLE);
        }

        tagName.setText(groupTopModel.getName());
    }
}
