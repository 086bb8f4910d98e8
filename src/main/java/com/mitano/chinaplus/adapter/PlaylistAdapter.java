/*
 * Shows the player's playlist in a RecyclerView and turns row taps into PlayerService calls
 * through one shared OnItemClickListener handed to every PlaylistViewHolder. An empty list still
 * yields one placeholder row bound with bindNothing. The view's tag picks the action: "clickView"
 * plays the entry and marks it as playing, while "trash" removes it by index from both the service
 * and the local list.
 */
package com.mitano.chinaplus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.HistoryPlaybackEntity;
import com.mitano.chinaplus.listener.OnItemClickListener;
import com.mitano.chinaplus.ui.viewholder.PlaylistViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistViewHolder> {

    private List<HistoryPlaybackEntity> entities = new ArrayList<>();

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {

            // These guards drop taps for a position no longer in the list, such as the placeholder
            // row of an empty list.
            if (entities == null)
                return;

            if (entities.size() <= 0)
                return;

            if (position >= entities.size())
                return;

            // Every clickable view must carry a non-null tag, since equals is called on it.
            if (view.getTag().equals("clickView")) {
                AppController.getInstance().getMainActivity().getPlayerService().addPlaylist(entities.get(position), true);

                // While the service reports live playback no entry is marked as playing; otherwise
                // only the tapped one is, so tapping row 2 of 4 leaves rows 0, 1 and 3 false.
                for (int i = 0; i < entities.size(); i++) {
                    if (AppController.getInstance().getMainActivity().getPlayerService().isLive()) {
                        entities.get(i).setPlaying(false);
                    } else {
                        entities.get(i).setPlaying(i == position);
                    }
                }

                notifyDataSetChanged();

            } else if (view.getTag().equals("trash")) {
                // The service removes by the same index first, so the service playlist and
                // entities must stay in the same order.
                AppController.getInstance().getMainActivity().getPlayerService().removeFromPlaylist(position);
                entities.remove(position);
                // the last row gives way to the placeholder row, so the count stays 1
                if (entities.isEmpty())
                    notifyItemChanged(position);
                else
                    notifyItemRemoved(position);
            }
        }
    };

    public void clearAll() {
        entities.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null past the end, which includes the placeholder position when the list is empty.
     */
    public HistoryPlaybackEntity getItem(int position) {
        if (position < entities.size())
            return entities.get(position);
        else
            return null;
    }

    @Override
    public int getItemCount() {
        if (entities != null && entities.size() > 0)
            return entities.size();
        else
            // one placeholder row when the playlist is empty
            return 1;
    }

    public void setEntities(List<HistoryPlaybackEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list but notifies only a single insertion at position, for callers that
     * add one entry.
     */
    public void setEntities(List<HistoryPlaybackEntity> entities, int position) {
        this.entities.clear();
        this.entities.addAll(entities);
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistViewHolder holder, int position) {
        if (entities != null && entities.size() > 0 && position < entities.size()) {
            holder.bind(entities.get(position));
        } else {
            holder.bindNothing();
        }
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return PlaylistViewHolder.newInstance(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_playlist, parent, false), onItemClickListener);
    }
}
