/*
 * Shows one playlist entry with a title, time and date, and a trash button, or a message row built
 * from the tip_no_playlist string. bind and bindNothing each set the visibility of every view they
 * touch, so one recycled holder can move between the entry state and the message state. Taps on
 * the row and on the trash button reach the listener with different tags.
 */
package com.mitano.chinaplus.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.HistoryPlaybackEntity;
import com.mitano.chinaplus.listener.OnItemClickListener;

public class PlaylistViewHolder extends RecyclerView.ViewHolder {

    private TextView textTitle;
    private TextView textDate;
    private ImageView buttonTrash;

    private PlaylistViewHolder(@NonNull final View view, final OnItemClickListener onItemClickListener) {
        super(view);

        textTitle = (TextView) view.findViewById(R.id.text_program_title);
        textDate = (TextView) view.findViewById(R.id.text_program_date);
        textTitle.setTypeface(AppController.getInstance().getTypefaceRegular());
        textDate.setTypeface(AppController.getInstance().getTypeface());
        buttonTrash = (ImageView) view.findViewById(R.id.button_trash);

        if (onItemClickListener != null) {
            LinearLayout layoutClickView = (LinearLayout) view.findViewById(R.id.clickView);
            // "clickView" marks a row tap and "trash" a delete tap; both report the same adapter
            // position.
            layoutClickView.setTag("clickView");
            buttonTrash.setTag("trash");
            layoutClickView.setOnClickListener(view1 -> onItemClickListener.onClick(view1, getAdapterPosition()));
            buttonTrash.setOnClickListener(view1 -> onItemClickListener.onClick(view1, getAdapterPosition()));
        }
    }

    public static PlaylistViewHolder newInstance(View view, OnItemClickListener onItemClickListener) {
        return new PlaylistViewHolder(view, onItemClickListener);
    }

    public void bind(HistoryPlaybackEntity playlist) {
        textTitle.setText(playlist.getProgramTitle());
        textDate.setVisibility(View.VISIBLE);
        // Spaces are stripped from the time and each "-" in the day becomes "/". For example, a
        // time of "10 : 30" becomes "10:30", and the day is then appended after one space.
        textDate.setText(String.format("%s %s", playlist.getTime().replace(" ", ""), playlist.getDay().replace("-", "/")));
        // The entry that is playing gets the primary colour and the red trash icon; all others get
        // the dark colour and the dark icon.
        textTitle.setTextColor(ContextCompat.getColor(textTitle.getContext(), playlist.isPlaying() ? R.color.colorPrimary : R.color.dark));
        buttonTrash.setImageResource(playlist.isPlaying() ? R.mipmap.icon_trash_red : R.mipmap.icon_trash_dark);
        buttonTrash.setVisibility(View.VISIBLE);
    }

    public void bindNothing() {
        buttonTrash.setVisibility(View.GONE);
        textTitle.setText(textTitle.getContext().getString(R.string.tip_no_playlist));
        textTitle.setTextColor(ContextCompat.getColor(textTitle.getContext(), R.color.dark));
        textDate.setVisibility(View.GONE);
    }
}
