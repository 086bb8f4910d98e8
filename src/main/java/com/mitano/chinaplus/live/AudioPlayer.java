/*
 * Wraps a SimpleExoPlayer created in the constructor. A caller sets a source with setDataSource or
 * setMediaSource, then calls prepare(), which hands the source to the player and attaches a
 * PlayerEventListener. That listener writes back into the shared fields here: it keeps playing in
 * step with player state and uses needsSeekRestore to resume at saved progress the first time the
 * player becomes ready. play() and pause() only flip playWhenReady, and stop() re-arms the
 * progress restore.
 */
package com.mitano.chinaplus.live;

import android.content.Context;
import android.net.Uri;

import com.mitano.chinaplus.AppController;
import com.mitano.exo.listener.MediaEventListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public class AudioPlayer {

    private MediaSource mediaSource;
    private Context context;
    /**
     * The listener keeps a back reference and reads and writes player, playing, needsSeekRestore,
     * dataUrl and mediaEventListener directly.
     */
    private PlayerEventListener playerListener = new PlayerEventListener(this);
    SimpleExoPlayer player;
    /**
     * While true, the next STATE_READY starts playback and seeks to the progress stored for
     * dataUrl, then clears it; stop() and STATE_ENDED set it again.
     */
    boolean needsSeekRestore = true;
    String dataUrl = "";
    boolean playing = false;
    MediaEventListener mediaEventListener;

    public AudioPlayer(Context context) {
        this.context = context;
        player = ExoPlayerFactory.newSimpleInstance(context);
    }

    public boolean isReady() {
        return player.getPlaybackState() == Player.STATE_READY;
    }

    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    public int getDuration() {
        long duration = player.getDuration();
        // C.TIME_UNSET, reported while the duration is unknown, becomes -1; any other value is
        // milliseconds narrowed to int.
        return duration == C.TIME_UNSET ? -1 : (int) duration;
    }

    public boolean isPlaying() {
        // Only the event listener updates this from reported state, so it does not change at the
        // moment play() or pause() is called.
        return playing;
    }

    /**
     * Changes only the key used to look up saved progress; no new media source is built.
     */
    public void setUrl(String url) {
        this.dataUrl = url;
    }

    public void pause() {
        player.setPlayWhenReady(false);
    }

    public void play() {
        player.setPlayWhenReady(true);
    }

    /**
     * mediaSource starts null, so a source must be set first. Clearing prepared makes the next
     * ready state report onPrepared again.
     */
    public void prepare() {
        playerListener.prepared = false;
        player.prepare(mediaSource);
        player.addListener(playerListener);
    }

    public void release() {
        player.release();
    }

    public void seekTo(int progress) {
        player.seekTo(progress);
    }

    public void setDataSource(String dataSource) {
        this.dataUrl = dataSource;
        // The Referer is read from app state on each call, so every source built here carries the
        // value current at that moment.
        HttpDataSource.Factory factory = new DefaultHttpDataSourceFactory("ChinaPlus");
        factory.getDefaultRequestProperties().set("Referer", AppController.getInstance().getTemp().getReferer());
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, null, factory);
        mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(dataSource));
    }

    public void setMediaEventListener(MediaEventListener mediaEventListener) {
        this.mediaEventListener = mediaEventListener;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void stop() {
        // Re-arming here makes the next ready state after a new prepare resume playback and
        // restore saved progress.
        needsSeekRestore = true;
        player.stop();
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }
}
