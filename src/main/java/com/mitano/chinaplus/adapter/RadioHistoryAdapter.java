/*
 * Shows playback history rows in a RecyclerView and turns taps on each row's tagged controls into
 * actions. A tap can toggle the row's expanded state, queue the item in the hosting history
 * activity to play now or later, or share it. One click listener, shared by every view holder,
 * picks the action from the tapped view's string tag. The count listener is told the position of
 * each queued item. Binding marks a row as playing when the player service reports that its
 * program is current and playing.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.HistoryPlaybackEntity;
import com.mitano.chinaplus.listener.CountListener;
import com.mitano.chinaplus.listener.OnItemClickListener;
import com.mitano.chinaplus.ui.base.RecyclerAdapter;
import com.mitano.chinaplus.ui.general.NewRadioHistoryActivity;
import com.mitano.chinaplus.ui.viewholder.RadioHistoryViewHolder;

public class RadioHistoryAdapter extends RecyclerAdapter<HistoryPlaybackEntity> {
    private Context context;
    private CountListener onItemAddListener;
    /**
     * Each view passed in must carry a non-null tag. Any tag other than these four strings is
     * ignored.
     */
    private OnItemClickListener onItemClickListener = ((view, position) -> {
        if (view.getTag().equals("expand")){
            getItem(position).setExpand(!getItem(position).isExpand());
            notifyItemChanged(position);
        }else if (view.getTag().equals("playNow")){
            // Queuing and sharing only happen when the adapter was built with the history activity
            // as its context. With any other context these taps do nothing.
            if (context instanceof NewRadioHistoryActivity){
                ((NewRadioHistoryActivity) context).addPlaylist(getItem(position), true);
                if (onItemAddListener != null){
                    onItemAddListener.add(position);
                    // Only the play-now path redraws the row, so its playing state is recomputed
                    // in onBindViewHolder. The redraw is skipped when no count listener was given.
                    notifyItemChanged(position);
                }
            }
        }else if (view.getTag().equals("addPlaylist")){
            if (context instanceof NewRadioHistoryActivity){
                ((NewRadioHistoryActivity) context).addPlaylist(getItem(position), false);
                if (onItemAddListener != null){
                    onItemAddListener.add(position);
                }
            }
        }else if (view.getTag().equals("share")){
            if (context instanceof NewRadioHistoryActivity){
                ((NewRadioHistoryActivity) context).shareAudio(getItem(position));
            }
        }
    });

    public RadioHistoryAdapter(Context context, CountListener onItemAddListener) {
        this(context, true, onItemAddListener);
        this.context = context;
    }

    public RadioHistoryAdapter(Context context, boolean isExpand, CountListener onItemAddListener) {
        super(context, isExpand);
        this.context = context;
        this.onItemAddListener = onItemAddListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        return RadioHistoryViewHolder.newInstance(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_radio_history, parent, false), onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every bind goes through AppController's main activity and its player service, so both
        // must be available whenever rows are bound.
        if (holder instanceof RadioHistoryViewHolder) {
            ((RadioHistoryViewHolder) holder).bind(getItem(position), AppController.getInstance().getMainActivity().getPlayerService().isCurrentProgram(getItem(position).getProgramId()) &&
                    AppController.getInstance().getMainActivity().getPlayerService().isPlaying());
        }
    }
}
