// Stand-in for ExoPlayer 2.9's SimpleExoPlayer (not served): plays through android.media.MediaPlayer and reports its states to the listeners as ExoPlayer states.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * States: IDLE until prepare, BUFFERING while MediaPlayer prepares, seeks or rebuffers, READY
 * once it can play, ENDED at completion, and IDLE again after stop() or an error. Listeners hear
 * onPlayerStateChanged whenever the state or playWhenReady changes, on the thread that prepared.
 */
public class SimpleExoPlayer implements Player {

    private final Context context;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private MediaPlayer mediaPlayer;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean loading;
    /** True once MediaPlayer has prepared the current source; seeks and positions need it. */
    private boolean prepared;
    private boolean seeking;
    /** A seek asked for before the source was prepared; made once it is. */
    private long pendingSeekPositionMs;
    private SurfaceHolder surfaceHolder;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mediaPlayer != null)
                mediaPlayer.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mediaPlayer != null)
                mediaPlayer.setDisplay(null);
        }
    };

    protected SimpleExoPlayer(Context context) {
        this.context = context;
    }

    /**
     * Loads the source from its start, dropping whatever was prepared before. playWhenReady is
     * kept: when true, playback starts as soon as the source is ready.
     */
    public void prepare(MediaSource mediaSource) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> onPrepared());
            mediaPlayer.setOnSeekCompleteListener(mp -> onSeekComplete());
            mediaPlayer.setOnCompletionListener(mp -> setPlaybackState(STATE_ENDED));
            mediaPlayer.setOnInfoListener(this::onInfo);
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                onError(ExoPlaybackException.createForSource(
                        new IOException("MediaPlayer error " + what + ", " + extra)));
                return true;
            });
        } else {
            mediaPlayer.reset();
        }
        prepared = false;
        seeking = false;
        pendingSeekPositionMs = 0;
        if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid())
            mediaPlayer.setDisplay(surfaceHolder);
        setLoading(true);
        setPlaybackState(STATE_BUFFERING);
        try {
            mediaPlayer.setDataSource(context, mediaSource.getUri(), mediaSource.getRequestHeaders());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            onError(ExoPlaybackException.createForSource(e));
        } catch (RuntimeException e) {
            onError(ExoPlaybackException.createForUnexpected(e));
        }
    }

    private void onPrepared() {
        prepared = true;
        setLoading(false);
        if (playWhenReady)
            mediaPlayer.start();
        if (pendingSeekPositionMs != 0) {
            // the position asked for while preparing; READY follows when the seek completes
            seeking = true;
            mediaPlayer.seekTo((int) pendingSeekPositionMs);
            pendingSeekPositionMs = 0;
        } else {
            setPlaybackState(STATE_READY);
        }
    }

    private void onSeekComplete() {
        if (!seeking)
            return;
        seeking = false;
        if (playWhenReady && !mediaPlayer.isPlaying())
            mediaPlayer.start();
        setPlaybackState(STATE_READY);
        for (Player.EventListener listener : listeners)
            listener.onSeekProcessed();
    }

    private boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && prepared) {
            setLoading(true);
            setPlaybackState(STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && prepared && !seeking) {
            setLoading(false);
            setPlaybackState(STATE_READY);
        }
        return false;
    }

    /**
     * The listeners hear the error first, then the IDLE state the player falls back to.
     */
    private void onError(ExoPlaybackException error) {
        prepared = false;
        seeking = false;
        setLoading(false);
        for (Player.EventListener listener : listeners)
            listener.onPlayerError(error);
        setPlaybackState(STATE_IDLE);
    }

    private void setLoading(boolean loading) {
        if (this.loading == loading)
            return;
        this.loading = loading;
        for (Player.EventListener listener : listeners)
            listener.onLoadingChanged(loading);
    }

    private void setPlaybackState(int playbackState) {
        if (this.playbackState == playbackState)
            return;
        this.playbackState = playbackState;
        notifyPlayerStateChanged();
    }

    private void notifyPlayerStateChanged() {
        for (Player.EventListener listener : listeners)
            listener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    /** Adding a listener that is already added has no effect. */
    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Plays or pauses a prepared source; before that it only decides whether playback starts
     * once the source is ready. An ended source stays ended until a seek.
     */
    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady)
            return;
        this.playWhenReady = playWhenReady;
        if (prepared && playbackState != STATE_ENDED) {
            if (playWhenReady)
                mediaPlayer.start();
            else
                mediaPlayer.pause();
        }
        notifyPlayerStateChanged();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * While the source is being prepared, the position is kept and sought once it is. Otherwise the
     * player buffers until MediaPlayer has sought, then is READY again (also after the end).
     */
    @Override
    public void seekTo(long positionMs) {
        if (prepared) {
            seeking = true;
            setPlaybackState(STATE_BUFFERING);
            mediaPlayer.seekTo((int) positionMs);
        } else {
            pendingSeekPositionMs = positionMs;
        }
    }

    /**
     * Drops the prepared source; prepare must be called again before playing.
     */
    @Override
    public void stop() {
        if (mediaPlayer != null)
            mediaPlayer.reset();
        prepared = false;
        seeking = false;
        pendingSeekPositionMs = 0;
        setLoading(false);
        setPlaybackState(STATE_IDLE);
    }

    /**
     * Frees MediaPlayer; the listeners hear nothing more and the player cannot be used again.
     */
    @Override
    public void release() {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
            surfaceHolder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        seeking = false;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    /**
     * @return the duration in milliseconds, or C.TIME_UNSET while it is not known (before the
     * source is ready, and for a live stream)
     */
    @Override
    public long getDuration() {
        if (prepared) {
            int duration = mediaPlayer.getDuration();
            if (duration > 0)
                return duration;
        }
        return C.TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        if (prepared)
            return mediaPlayer.getCurrentPosition();
        return pendingSeekPositionMs;
    }

    /**
     * Shows the video on the view's surface, now if it exists and whenever it is created again.
     */
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        if (surfaceHolder != null)
            surfaceHolder.removeCallback(surfaceCallback);
        surfaceHolder = surfaceView == null ? null : surfaceView.getHolder();
        if (surfaceHolder != null) {
            surfaceHolder.addCallback(surfaceCallback);
            if (mediaPlayer != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid())
                mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    /**
     * Stops showing the video on this view, if it is the one set.
     */
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        if (surfaceView != null && surfaceView.getHolder() == surfaceHolder) {
            setVideoSurfaceView(null);
            if (mediaPlayer != null)
                mediaPlayer.setDisplay(null);
        }
    }
}
