/*
 * Only looks up and caches the views of a photo item, including a rounded image and play-time
 * widgets, in public fields. Nothing is bound or wired here, so code using the holder fills the
 * views and attaches any handlers directly.
 */
package com.mitano.chinaplus.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.R;
import com.joooonho.SelectableRoundedImageView;

public class PhotoViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public SelectableRoundedImageView photoImage;
    public TextView photoTitle;
    public TextView tvPlayTime;
    public LinearLayout llPlay;
    public RelativeLayout rlPhoto;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        // Keeps the item view itself so callers can reach the whole row as well as its parts.
        this.rootView = itemView;
        this.photoImage = (SelectableRoundedImageView) itemView.findViewById(R.id.photoImage);
        this.photoTitle = (TextView) itemView.findViewById(R.id.photoTitle);
        this.tvPlayTime = (TextView) itemView.findViewById(R.id.tv_play_time);
        this.llPlay = (LinearLayout) itemView.findViewById(R.id.ll_play);
        this.rlPhoto = (RelativeLayout) itemView.findViewById(R.id.rl_photo);
    }

}
