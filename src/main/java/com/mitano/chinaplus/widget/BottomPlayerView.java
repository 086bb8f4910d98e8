/*
 * Shows a compact audio player bar bound to an AudioPlayerService: title, play/pause and shuffle
 * buttons, a seek bar with elapsed and total time, and a sliding playlist panel. Until
 * registerInfoCallback supplies the service, play and shuffle do nothing and seeking only moves
 * the bar. After that, state reaches the view two ways: through the service's PlaybackListener
 * callbacks, and through checkStatus, which reposts itself on the handler once a second while the
 * service is playing. Attaching to a window restarts that polling, detaching stops it, and the
 * seek bar pauses it while the user drags.
 */
package com.mitano.chinaplus.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.PlaylistAdapter;
import com.mitano.chinaplus.live.AudioPlayerService;
import com.mitano.chinaplus.live.PlaybackListener;
import com.mitano.chinaplus.util.TimeFormatter;

public class BottomPlayerView extends FrameLayout implements View.OnClickListener {
    private ImageView buttonPlay;
    private ImageView buttonPlaylist;
    private ImageView buttonShuffle;
    private TextView buttonClosePlaylist, buttonClearAll;
    private LinearLayout viewPlaylist;
    private TextView textTitle;
    private TextView textPlayTime;
    private TextView textDuration;
    private SeekBar progressBar;

    private Handler handler;
    /**
     * Method reference to checkStatus, kept in a field so the same object can be both posted to
     * and removed from the handler.
     */
    private Runnable runnable = this::checkStatus;
    private AudioPlayerService playerService;
    /**
     * Title restored after buffering ends; replaced by the service's title and program on each
     * status check or prepared callback.
     */
    private String currentTitle = "China Plus Radio";
    /**
     * True while the user drags the seek bar; checkStatus skips its updates then, so polling does
     * not pull the thumb back.
     */
    private boolean touching = false;

    public BottomPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public BottomPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_bottom_player, this);
        buttonPlay = findViewById(R.id.button_play);
        buttonPlaylist = findViewById(R.id.button_playlist);
        buttonShuffle = findViewById(R.id.button_shuffle);
        buttonClosePlaylist = findViewById(R.id.button_close);
        viewPlaylist = findViewById(R.id.view_play_list);
        textTitle = findViewById(R.id.text_title);
        textPlayTime = findViewById(R.id.text_play_time);
        textDuration = findViewById(R.id.text_duration);
        progressBar = findViewById(R.id.progressBar);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        buttonClearAll = findViewById(R.id.button_clear_all);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        TextView title = findViewById(R.id.text_playlist_title);

        textTitle.setTypeface(AppController.getInstance().getTypefaceRegular());
        textPlayTime.setTypeface(AppController.getInstance().getTypeface());
        textDuration.setTypeface(AppController.getInstance().getTypeface());
        buttonClearAll.setTypeface(AppController.getInstance().getTypefaceRegular());
        title.setTypeface(AppController.getInstance().getTypefaceSemibold());
        buttonClosePlaylist.setTypeface(AppController.getInstance().getTypefaceSemibold());

        buttonPlay.setOnClickListener(this);
        buttonPlaylist.setOnClickListener(this);
        buttonShuffle.setOnClickListener(this);
        buttonClosePlaylist.setOnClickListener(this);
        buttonClearAll.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user changes are handled; the setProgress calls in checkStatus report
                // fromUser as false and are ignored here.
                if (b) {
                    // User changes made without a drag, such as key presses, seek at once; during
                    // a drag only the time label follows the thumb, and the seek happens on
                    // release.
                    if (!touching && playerService != null) playerService.seekTo(i);
                    seekBar.setProgress(i);
                    textPlayTime.setText(TimeFormatter.formatMinutesSeconds(i));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                touching = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                touching = false;
                // Seeks to the drop point, then restarts polling one second later; removing
                // pending callbacks first keeps a single polling chain.
                if (playerService != null) playerService.seekTo(seekBar.getProgress());
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000);
            }
        });

        // Created after the seek listener is set, which works because the listener only reaches
        // the handler when a touch ends.
        handler = new Handler();
        adapter = new PlaylistAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void checkStatus() {
        if (playerService != null && !touching) {
            // Position and duration are narrowed to int for the seek bar, and the same values feed
            // TimeFormatter for both labels.
            int currentPosition = (int) playerService.getCurrentPosition();
            int totalPosition = (int) playerService.getDuration();
            currentTitle = String.format("%s %s", playerService.getTitle(), playerService.getProgram());

            progressBar.setMax(totalPosition);
            progressBar.setProgress(currentPosition);
            textPlayTime.setText(TimeFormatter.formatMinutesSeconds(currentPosition));
            textDuration.setText(TimeFormatter.formatMinutesSeconds(totalPosition));

            // The next tick is scheduled only while playing, so the loop ends by itself once
            // playback stops.
            if (playerService.isPlaying()) {
                handler.postDelayed(runnable, 1000);
            }
            textTitle.setText(String.format("%s %s", playerService.getTitle(), playerService.getProgram()));
            buttonPlay.setImageResource(playerService.isPlaying() ? R.mipmap.icon_pause_main_red : R.mipmap.icon_play_main_red);
            progressBar.setVisibility(playerService.isLive() ? GONE : VISIBLE);
            textDuration.setVisibility(playerService.isLive() ? GONE : VISIBLE);
            textPlayTime.setVisibility(playerService.isLive() ? GONE : VISIBLE);
        }
    }

    /**
     * Needs registerInfoCallback first, as playerService is used here without a null check; the
     * whole playlist is reloaded from the service.
     */
    public void notifyItemAdd(int index) {
        adapter.setEntities(playerService.getPlaylist());
    }

    @Override
    public void onClick(View view) {
        if (view == buttonPlaylist) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fragment_bottom_in);
            viewPlaylist.clearAnimation();
            viewPlaylist.setAnimation(animation);
            viewPlaylist.setVisibility(VISIBLE);
            // Opening the panel refreshes the list only when the service has a non-empty playlist;
            // otherwise the adapter keeps its current items.
            if (adapter != null && playerService != null && playerService.getPlaylist() != null && playerService.getPlaylist().size() > 0)
                adapter.setEntities(playerService.getPlaylist());
        } else if (view == buttonClosePlaylist) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fragment_bottom_out);
            viewPlaylist.clearAnimation();
            viewPlaylist.setAnimation(animation);
            viewPlaylist.setVisibility(GONE);
        } else if (view == buttonPlay) {
            if (playerService != null) {
                // A playing service is stopped; a stopped one resumes the live stream when it is
                // in live mode, else the current playlist item.
                if (playerService.isPlaying()) playerService.stop();
                else if (playerService.isLive()) playerService.playLiveStream();
                else playerService.playPlaylistItem();
                // The icon reads isPlaying right after the call; onPlayStateChange sets it again
                // whenever the service reports a change.
                buttonPlay.setImageResource(playerService.isPlaying() ? R.mipmap.icon_pause_main_red : R.mipmap.icon_play_main_red);
            }
        } else if (view == buttonShuffle) {
            if (playerService != null) {
                playerService.setShuffle(!playerService.isShuffle());
                // The icon shows shuffle when shuffle is on and repeat when it is off.
                buttonShuffle.setImageResource(playerService.isShuffle() ? R.mipmap.icon_shuffle : R.mipmap.icon_repeat);
            }
        } else if (view == buttonClearAll) {
            // The adapter is cleared even when no service is bound.
            adapter.clearAll();
            if (playerService != null) playerService.clearAll();
        }
    }

    /**
     * Assigned in the constructor; holds the playlist rows shown in the panel and their playing
     * flags.
     */
    private PlaylistAdapter adapter;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a single polling chain, since checkStatus reposts itself during
        // playback.
        handler.removeCallbacks(runnable);
        checkStatus();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops polling so no update runs against a view that has left the window.
        handler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    /**
     * Starts polling one second after play begins and cancels any pending tick when it stops.
     */
    public void onPlayButtonStateChange(boolean isPlay) {
        if (isPlay) handler.postDelayed(runnable, 1000);
        else handler.removeCallbacks(runnable);
    }

    /**
     * A null service is ignored and leaves any earlier binding in place. The view installs its own
     * listener on the service and syncs the shuffle icon; other state arrives with the next check
     * or callback.
     */
    public void registerInfoCallback(AudioPlayerService service) {
        if (service != null) {
            playerService = service;
            playerService.setPlaybackListener(callback);
            buttonShuffle.setImageResource(playerService.isShuffle() ? R.mipmap.icon_shuffle : R.mipmap.icon_repeat);
        }
    }

    /**
     * Set on the service only in registerInfoCallback, after playerService is assigned, so its
     * methods use playerService without a null check.
     */
    private PlaybackListener callback = new PlaybackListener() {
        @Override
        public void onProgress(long current, long progress) {
        }

        @Override
        public void onFinish() {
            // Finishing resets the bar and both labels to zero.
            progressBar.setProgress(0);
            textPlayTime.setText("00:00");
            textDuration.setText("00:00");
        }

        @Override
        public void onPrepared(boolean live, String title, int pos) {
            // Stored so onBuffing can restore it after the loading text.
            currentTitle = title;
            textTitle.setText(currentTitle);
            // Playing flags are touched only when both the adapter and the service playlist are
            // non-empty. The live stream clears every flag. An on-demand item reloads the list and
            // marks only the item at pos.
            if (adapter != null && adapter.getItemCount() > 0
                    && playerService.getPlaylist() != null && playerService.getPlaylist().size() > 0) {
                if (live) {
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (adapter.getItem(i) != null) adapter.getItem(i).setPlaying(false);
                    }
                } else {
                    adapter.setEntities(playerService.getPlaylist());
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (adapter.getItem(i) != null) adapter.getItem(i).setPlaying(i == pos);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            // Refreshes times, play icon and title, and while playing also schedules the next
            // poll.
            checkStatus();
            // The live stream has no seek bar or times.
            progressBar.setVisibility(live ? GONE : VISIBLE);
            textDuration.setVisibility(live ? GONE : VISIBLE);
            textPlayTime.setVisibility(live ? GONE : VISIBLE);
        }

        @Override
        public void onPlayStateChange(boolean playing) {
            buttonPlay.setImageResource(playing ? R.mipmap.icon_pause_main_red : R.mipmap.icon_play_main_red);
            // Pausing cancels the pending status tick; restarting polling is left to
            // onPlayButtonStateChange, onAttachedToWindow or a later prepared callback.
            if (!playing) handler.removeCallbacks(runnable);
        }

        @Override
        public void onBuffing(boolean isLoading) {
            // While the stream loads, the title reads Loading...; afterwards currentTitle returns.
            textTitle.setText(isLoading ? "Loading..." : currentTitle);
        }

        @Override
        public void onError(Exception e) {
            // The error message replaces the title until the next status check or prepared
            // callback sets it.
            textTitle.setText(e.getMessage());
        }
    };

    /**
     * Resyncs visibility and the play icon without reading the position or touching polling; does
     * nothing before a service is bound.
     */
    public void updateView() {
        if (playerService != null) {
            progressBar.setVisibility(playerService.isLive() ? GONE : VISIBLE);
            textDuration.setVisibility(playerService.isLive() ? GONE : VISIBLE);
            textPlayTime.setVisibility(playerService.isLive() ? GONE : VISIBLE);
            buttonPlay.setImageResource(playerService.isPlaying() ? R.mipmap.icon_pause_main_red : R.mipmap.icon_play_main_red);
        }
    }
}
