/*
 * Shows one radio history entry that expands to reveal a row of actions. The constructor tags the
 * expand area and four action buttons. Given a listener, it sends every tap to that listener with
 * the adapter position, so the listener tells the actions apart by tag. bind draws the title and
 * time, shows the action row and triangle only while the entity is marked expanded, and colours
 * the title by the playing flag passed in. Because the expansion state is read from the entity on
 * each bind, it carries over when holders are recycled.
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

public class RadioHistoryViewHolder extends RecyclerView.ViewHolder {

    private TextView textRadioTitle;
    private TextView textDate;
    private ImageView triangle;
    private ImageView buttonAddPlaylist;
    private ImageView buttonPlayNow;
    private ImageView buttonFavorite;
    private ImageView buttonShare;
    private LinearLayout viewFunction;

    private RadioHistoryViewHolder(@NonNull final View view, final OnItemClickListener onItemClickListener) {
        super(view);

        textRadioTitle = (TextView) view.findViewById(R.id.text_title);
        textRadioTitle.setTypeface(AppController.getInstance().getTypefaceRegular());
        textDate = (TextView) view.findViewById(R.id.text_time);
        textDate.setTypeface(AppController.getInstance().getTypeface());
        triangle = (ImageView) view.findViewById(R.id.triangle);
        buttonAddPlaylist = (ImageView) view.findViewById(R.id.button_add_playlist);
        buttonAddPlaylist.setTag("addPlaylist");
        buttonPlayNow = (ImageView) view.findViewById(R.id.button_play_now);
        buttonPlayNow.setTag("playNow");
        buttonFavorite = (ImageView) view.findViewById(R.id.button_favorite);
        buttonFavorite.setTag("favorite");
        buttonShare = (ImageView) view.findViewById(R.id.button_share_audio);
        buttonShare.setTag("share");
        viewFunction = (LinearLayout) view.findViewById(R.id.view_function);
        LinearLayout expand = (LinearLayout) view.findViewById(R.id.clickView);
        // The clickable area is tagged "expand". All five tags are set before the null check, so
        // they exist even when no listener is wired.
        expand.setTag("expand");

        if (onItemClickListener != null) {
            expand.setOnClickListener(view1 -> onItemClickListener.onClick(view1, getAdapterPosition()));
            buttonAddPlaylist.setOnClickListener(view1 -> onItemClickListener.onClick(view1, getAdapterPosition()));
            buttonShare.setOnClickListener(view1 -> onItemClickListener.onClick(view1, getAdapterPosition()));
            buttonPlayNow.setOnClickListener(view1 -> onItemClickListener.onClick(view1, getAdapterPosition()));
            buttonFavorite.setOnClickListener(view1 -> onItemClickListener.onClick(view1, getAdapterPosition()));
        }
    }

    public static RadioHistoryViewHolder newInstance(View view, OnItemClickListener onItemClickListener) {
        return new RadioHistoryViewHolder(view, onItemClickListener);
    }

    public void bind(HistoryPlaybackEntity historyPlayback, boolean isPlaying) {
        textRadioTitle.setText(historyPlayback.getProgramTitle());
        // Same formatting as the playlist row: spaces are removed from the time, each "-" in the
        // day becomes "/", and a single space joins the two.
        textDate.setText(String.format("%s %s", historyPlayback.getTime().replace(" ", ""), historyPlayback.getDay().replace("-", "/")));
        // The action row and the triangle follow the same flag, so the triangle is visible exactly
        // when the action row is.
        viewFunction.setVisibility(historyPlayback.isExpand() ? View.VISIBLE : View.GONE);
        triangle.setVisibility(historyPlayback.isExpand() ? View.VISIBLE : View.GONE);
        // The playing status comes from the caller rather than the entity. Playing titles use the
        // primary colour and all others grey.
        textRadioTitle.setTextColor(ContextCompat.getColor(textRadioTitle.getContext(), isPlaying ? R.color.colorPrimary : R.color.grey));
    }
}
