/*
 * Lists history broadcast entries and drives their playback through the player service of the
 * hosting RadioHistoryActivity, so the context passed in must be that activity or every cast
 * fails. getView styles each row from the service's state: the row whose URL is current gets red
 * text, a progress area and a seek bar, and the playing row schedules a one-second refresh that
 * rebinds the list. Tapping a play icon either toggles the current item or gives the service a
 * playlist of every row, starting at the tapped one. The seek bar callbacks share the touch flag
 * with getView and the refresh runnable, so a bar being dragged is not overwritten, and the seek
 * is sent when the drag ends.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.databinding.ItemLiveDetailBinding;
import com.mitano.chinaplus.entity.HistoryPlaybackEntity;
import com.mitano.chinaplus.entity.LiveDetileEntity;
import com.mitano.chinaplus.util.TimeFormatter;
import com.mitano.chinaplus.ui.general.RadioHistoryActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveDetileAdapter extends BaseAdapter implements SeekBar.OnSeekBarChangeListener {

    /**
     * Starts empty so getCount works before setData; setData swaps in the caller's list itself,
     * and later addData calls append to that same list object.
     */
    private List<LiveDetileEntity> datas = new ArrayList<>();
    private Context context;
    private String radioName;
    private String radioId;
    /**
     * True from the first user-made progress change until the drag ends; while true, getView
     * leaves the bar's max and progress alone and the refresh runnable skips rebinding.
     */
    private boolean touch;
    /**
     * Current-time label of the row last bound as current, kept so onProgressChanged can update it
     * during a drag; it is null until such a row has been bound.
     */
    private TextView currentTiem;
    public LiveDetileAdapter(Context context, String radioName, String radioId) {
        this.context = context;
        this.radioName = radioName;
        this.radioId = radioId;
    }

    public void setData(List<LiveDetileEntity> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addData(List<LiveDetileEntity> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            ItemLiveDetailBinding liveDetileItemBinding = ItemLiveDetailBinding.inflate(LayoutInflater.from(context));
            convertView = liveDetileItemBinding.getRoot();
            convertView.setTag(liveDetileItemBinding);
        }
        // Every branch below sets both visibility states and the text color, so a recycled row
        // never keeps the look of the item it showed before.
        ItemLiveDetailBinding liveDetileItemBinding = (ItemLiveDetailBinding) convertView.getTag();
        liveDetileItemBinding.timeText.setText(datas.get(position).getPlayTime());
        liveDetileItemBinding.timeText.setTypeface(AppController.getInstance().getTitleTypeface());
        if (((RadioHistoryActivity)context).getPlayerService().isCurrentUri(Uri.parse(datas.get(position).getRadioUrl()))) {
            liveDetileItemBinding.timeText.setTextColor(Color.RED);
            liveDetileItemBinding.progressLayout.setVisibility(View.VISIBLE);
            long currentTime = ((RadioHistoryActivity)context).getPlayerService().getCurrentPosition();
            long duration = ((RadioHistoryActivity)context).getPlayerService().getDuration();
            liveDetileItemBinding.currentTimeText.setText(TimeFormatter.formatMinutesSeconds(currentTime));
            currentTiem = liveDetileItemBinding.currentTimeText;
            liveDetileItemBinding.totalTimeText.setText(TimeFormatter.formatMinutesSeconds(duration));
            if (((RadioHistoryActivity)context).getPlayerService().isBuffering()) {
                liveDetileItemBinding.bufferingBar.setVisibility(View.VISIBLE);
            } else {
                liveDetileItemBinding.bufferingBar.setVisibility(View.GONE);
            }
            // Leave the seek bar alone while the user is dragging it
            if (!touch) {
                // Max and progress use the same units the service returns, so the value later read
                // from the bar can go straight to seekTo.
                liveDetileItemBinding.historyBar.setMax((int)duration);
                liveDetileItemBinding.historyBar.setProgress((int)currentTime);
                liveDetileItemBinding.historyBar.setOnSeekBarChangeListener(this);
            }
        } else {
            liveDetileItemBinding.bufferingBar.setVisibility(View.GONE);
            liveDetileItemBinding.progressLayout.setVisibility(View.GONE);
            // Non-current rows reset their bar to 0 so a recycled row does not show another item's
            // position.
            liveDetileItemBinding.historyBar.setProgress(0);
            liveDetileItemBinding.timeText.setTextColor(convertView.getResources().getColor(R.color.grey));
        }
        // Each bind of the playing row posts one more delayed refresh, which rebinds the list and
        // posts again, so its progress moves about once a second while it plays.
        if(((RadioHistoryActivity)context).getPlayerService().isPlayingUri(Uri.parse(datas.get(position).getRadioUrl()))) {
            liveDetileItemBinding.playIcon.setImageResource(R.mipmap.icon_history_pause);
            // Refresh the progress again in a second
            handler.postDelayed(runnable, 1000);
        } else {
            liveDetileItemBinding.playIcon.setImageResource(R.mipmap.icon_history_play);

        }
        // The listener is set on every bind so a recycled view acts on its present position, not
        // the one it was first created for.
        liveDetileItemBinding.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playFromData(position);
            }
        });
        return convertView;
    }

    /**
     * If the tapped row is current, play and pause toggle; otherwise a playlist is built from
     * every row in list order, so the tapped position is also its index in the playlist. The list
     * is rebound at the end so the icons change at once.
     */
    private void playFromData(int position) {
        if (((RadioHistoryActivity)context).getPlayerService().isCurrentUri(Uri.parse(datas.get(position).getRadioUrl()))) {
            if (((RadioHistoryActivity) context).getPlayerService().isPlaying()) {
                ((RadioHistoryActivity) context).getPlayerService().pause();
            } else {
                ((RadioHistoryActivity) context).getPlayerService().play();
            }
        } else {
            // The service plays a list of HistoryPlaybackEntity, one for each row.
            List<HistoryPlaybackEntity> playlist = new ArrayList<>();
            for (LiveDetileEntity data : datas) {
                HistoryPlaybackEntity entity = new HistoryPlaybackEntity();
                entity.setMediaUrl(data.getRadioUrl());
                entity.setProgramTitle(data.getChannal());
                entity.setTime(data.getPlayTime());
                entity.setRadioId(data.getPlayId());
                playlist.add(entity);
            }
            ((RadioHistoryActivity)context).getPlayerService().playPlaylist(playlist, position);
        }
        notifyDataSetChanged();
    }

    /**
     * Created with the no-argument constructor, so it is tied to the looper of the thread that
     * builds the adapter; it is only used to post the refresh runnable.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ((RadioHistoryActivity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Skipped while the user drags, so the bar under the finger is not reset to
                    // the player's position.
                    if (!touch)
                    notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user changes count: the setProgress calls made in getView report fromUser as false
        // and so never set touch or move the label.
        if(fromUser) {
            touch = true;
            seekBar.setProgress(progress);
            currentTiem.setText(TimeFormatter.formatMinutesSeconds(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Touch is cleared before the seek, and the bar's progress is in the same units as the
        // duration set as its max.
        touch = false;
        ((RadioHistoryActivity)context).getPlayerService().seekTo(seekBar.getProgress());
    }
}
