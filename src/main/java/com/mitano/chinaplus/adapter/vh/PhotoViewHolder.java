/*
 * Holds the views of one photo row, looked up once when the holder is made so binding code reads
 * fields instead of searching the view tree on every bind.
 */
package com.mitano.chinaplus.adapter.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
        rootView = itemView;
        // Each id must exist in the inflated layout with the cast type, or the field is null or
        // the cast fails.
        photoImage = (SelectableRoundedImageView)itemView.findViewById(R.id.photoImage);
        photoTitle = (TextView)itemView.findViewById(R.id.photoTitle);
        tvPlayTime = (TextView) itemView.findViewById(R.id.tv_play_time);
        llPlay = (LinearLayout) itemView.findViewById(R.id.ll_play);
        rlPhoto = (RelativeLayout) itemView.findViewById(R.id.rl_photo);
    }
}
