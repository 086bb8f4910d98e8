/*
 * Builds its whole UI in code: a SurfaceView for video, a spinner, a close button and a bottom
 * controller bar. It then keeps them in step with whichever SimpleExoPlayer setPlayer attaches.
 * Player state changes arrive in playerListener, which compares them with the flags preparing,
 * buffering, playing and ended. It reports only the changes to the MediaEventListener, then calls
 * updateControls. updateControls refreshes the spinner and play icon and restarts progressUpdater.
 * While playing, progressUpdater reposts itself every second to move the seek bar and time labels.
 * setPreparing(true) resets the flags and labels for new media, and each player and listener
 * reference is null-checked before use.
 */
package com.mitano.exo.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mitano.exo.listener.MediaEventListener;

import java.util.Locale;

/**
 * Shows a SimpleExoPlayer's video with a small controller over it: play/pause, position, seek
 * bar, duration and fullscreen along the bottom, close at the top right, and a spinner while the
 * media prepares or buffers. A tap shows or hides the controller. The player's events and the
 * buttons are reported to the MediaEventListener.
 */
public class ExoPlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private final ProgressBar loadingView;
    private final ImageView closeButton;
    private final LinearLayout controllerView;
    private final ImageView playButton;
    private final TextView positionText;
    private final SeekBar seekBar;
    private final TextView durationText;
    private final ImageView fullscreenButton;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so removeCallbacks can remove the exact Runnable that was posted.
     */
    private final Runnable progressUpdater = this::updateProgress;
    private SimpleExoPlayer player;
    private MediaEventListener mediaEventListener;
    /**
     * When false, the controller and close button stay hidden and taps on the view do not show
     * them.
     */
    private boolean useController = true;
    /**
     * True until the media first becomes ready; onPrepared is reported once when it clears.
     */
    private boolean preparing = true;
    /**
     * playing, buffering and ended hold the last state reported, so the listener hears only
     * changes.
     */
    private boolean playing;
    private boolean buffering;
    private boolean ended;
    /**
     * True while the user drags the seek bar, so the progress updates leave it alone.
     */
    private boolean dragging;

    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Fires onBuffing only when the state moves into or out of STATE_BUFFERING, not on
            // each callback.
            boolean isBuffering = playbackState == Player.STATE_BUFFERING;
            if (isBuffering != buffering) {
                buffering = isBuffering;
                if (mediaEventListener != null)
                    mediaEventListener.onBuffing(isBuffering);
            }
            // Cleared on the first STATE_READY, so onPrepared is reported once until
            // setPreparing(true) arms it again.
            if (playbackState == Player.STATE_READY && preparing) {
                preparing = false;
                if (mediaEventListener != null)
                    mediaEventListener.onPrepared();
            }
            // Buffering with playWhenReady set still counts as playing, so the progress updates
            // keep running while the spinner shows.
            boolean isPlaying = playWhenReady && playbackState != Player.STATE_IDLE
                    && playbackState != Player.STATE_ENDED;
            if (isPlaying != playing) {
                playing = isPlaying;
                if (mediaEventListener != null)
                    mediaEventListener.onPlayStateChange(isPlaying);
            }
            // onFinish is reported only on entering STATE_ENDED; leaving it just clears the flag.
            boolean isEnded = playbackState == Player.STATE_ENDED;
            if (isEnded != ended) {
                ended = isEnded;
                if (isEnded && mediaEventListener != null)
                    mediaEventListener.onFinish();
            }
            // Runs after all the flags are updated, so the spinner, icon and progress loop see the
            // new state.
            updateControls();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Errors are only passed on; the state flags and controls keep their last values.
            if (mediaEventListener != null)
                mediaEventListener.onError(error);
        }
    };

    public ExoPlayerView(Context context) {
        this(context, null);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        int padding = dp(8);

        // Children stack in the order they are added: video at the bottom, then spinner, close
        // button and controller on top.
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        closeButton = new ImageView(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setPadding(padding, padding, padding, padding);
        closeButton.setOnClickListener(v -> {
            if (mediaEventListener != null)
                mediaEventListener.onClose();
        });
        addView(closeButton, new LayoutParams(dp(40), dp(40), Gravity.TOP | Gravity.END));

        controllerView = new LinearLayout(context);
        controllerView.setOrientation(LinearLayout.HORIZONTAL);
        controllerView.setGravity(Gravity.CENTER_VERTICAL);
        // Black with an alpha of 0x99, so the video shows through the bar.
        controllerView.setBackgroundColor(0x99000000);
        addView(controllerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playButton = new ImageView(context);
        playButton.setPadding(padding, padding, padding, padding);
        playButton.setOnClickListener(v -> togglePlay());
        controllerView.addView(playButton, new LinearLayout.LayoutParams(dp(40), dp(40)));

        positionText = createTimeText(context);
        controllerView.addView(positionText);

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here, since updateProgress sets the label
                // itself when it moves the bar.
                if (fromUser)
                    positionText.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                // The bar's max is the duration in milliseconds, so its progress is the seek
                // position in milliseconds.
                if (player != null)
                    player.seekTo(seekBar.getProgress());
            }
        });
        // Zero width with weight 1 gives the seek bar all the width left over by the buttons and
        // labels.
        controllerView.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        durationText = createTimeText(context);
        controllerView.addView(durationText);

        fullscreenButton = new ImageView(context);
        fullscreenButton.setPadding(padding, padding, padding, padding);
        fullscreenButton.setOnClickListener(v -> {
            if (mediaEventListener != null)
                mediaEventListener.onFullscreen();
        });
        controllerView.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));

        // A tap toggles both together, with the close button taking whatever visibility the
        // controller had.
        setOnClickListener(v -> {
            if (useController) {
                int visibility = controllerView.getVisibility() == VISIBLE ? GONE : VISIBLE;
                controllerView.setVisibility(visibility);
                closeButton.setVisibility(visibility);
            }
        });
        // Starts with the "enter fullscreen" icon and in the preparing state, so the spinner shows
        // and times read zero until media is ready.
        setFullscreen(false);
        setPreparing(true);
    }

    /**
     * Shows this player's video and reports its events; the media plays as soon as it is ready.
     */
    public void setPlayer(SimpleExoPlayer player) {
        // Setting the same player again is a no-op, so its listener is not added twice.
        if (this.player == player)
            return;
        if (this.player != null) {
            // The old player loses this view's listener and surface before the new one takes them.
            this.player.removeListener(playerListener);
            this.player.clearVideoSurfaceView(surfaceView);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
            player.setVideoSurfaceView(surfaceView);
            // Playback starts as soon as the media is ready, with no tap on play.
            player.setPlayWhenReady(true);
        }
        updateControls();
    }

    public void setMediaEventListener(MediaEventListener mediaEventListener) {
        this.mediaEventListener = mediaEventListener;
    }

    /**
     * Only switches the fullscreen button between "enter" and "leave"; the host changes the
     * layout when it hears onFullscreen.
     */
    public void setFullscreen(boolean fullscreen) {
        fullscreenButton.setImageResource(fullscreen ? android.R.drawable.ic_menu_revert : android.R.drawable.ic_menu_zoom);
    }

    /**
     * True puts the view back to waiting for new media: spinner on, progress at zero, and
     * onPrepared reported again the next time media becomes ready.
     */
    public void setPreparing(boolean preparing) {
        // Passing false only clears the flag; updateControls then starts progress updates without
        // reporting onPrepared.
        this.preparing = preparing;
        if (preparing) {
            playing = false;
            buffering = false;
            ended = false;
            handler.removeCallbacks(progressUpdater);
            // A max of zero empties the bar until updateProgress sets the real duration.
            seekBar.setMax(0);
            seekBar.setProgress(0);
            positionText.setText(formatTime(0));
            durationText.setText(formatTime(0));
        }
        updateControls();
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        controllerView.setVisibility(useController ? VISIBLE : GONE);
        closeButton.setVisibility(useController ? VISIBLE : GONE);
    }

    private void togglePlay() {
        if (player == null)
            return;
        // Play after the end restarts from the beginning; otherwise the button flips
        // playWhenReady, and playerListener redraws the icon once the state changes.
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(0);
            player.setPlayWhenReady(true);
        } else {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    private void updateControls() {
        loadingView.setVisibility(preparing || buffering ? VISIBLE : GONE);
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Removing the pending run first keeps only one progress loop, since updateProgress posts
        // again.
        handler.removeCallbacks(progressUpdater);
        if (!preparing)
            updateProgress();
    }

    /**
     * Shows the position and duration, reports them, and runs again a second later while playing.
     */
    private void updateProgress() {
        if (player == null)
            return;
        long position = player.getCurrentPosition();
        // An unknown duration counts as 0, so the bar stays empty and the label shows "00:00".
        long duration = player.getDuration() == C.TIME_UNSET ? 0 : player.getDuration();
        if (!dragging) {
            // The seek bar works in milliseconds through int casts. It is skipped while the user
            // drags, but the duration label and the listener still update.
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) position);
            positionText.setText(formatTime(position));
        }
        durationText.setText(formatTime(duration));
        if (mediaEventListener != null)
            mediaEventListener.onProgressChange(position, duration);
        // The loop stops once playing is false and restarts from the next updateControls.
        if (playing)
            handler.postDelayed(progressUpdater, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop once the view leaves the window.
        handler.removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }

    private TextView createTimeText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setPadding(dp(4), 0, dp(4), 0);
        return textView;
    }

    private int dp(int value) {
        // Converts density-independent pixels to whole pixels for this display, rounding to the
        // nearest.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /**
     * "mm:ss", or "h:mm:ss" from an hour on.
     */
    private static String formatTime(long millis) {
        // Example: 3725000 ms is 3725 s, giving "1:02:05"; 65000 ms gives "01:05". Minutes are not
        // wrapped below an hour, so 3599 s gives "59:59".
        long seconds = millis / 1000;
        if (seconds >= 3600)
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
