/*
 * Runs audio playback inside a bound Android service. Live HLS streams go through playUri or
 * playLiveStream, and on-demand items come from a playlist restored from the database through
 * playPlaylist and its neighbours. Each start path pauses, claims audio focus and media controls,
 * loads a source and prepares the player. Playback begins only when PlayerEventRelay receives the
 * prepared event, calls play and then builds the notification. The fields live, position,
 * playlist, program and title are shared with that relay, and pause, play and stop keep the
 * notification icon, the AudioCallBack and the lock-screen controls in step.
 */
package com.mitano.chinaplus.live;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.entity.AudioProgressEntity;
import com.mitano.chinaplus.entity.HistoryPlaybackEntity;
import com.mitano.chinaplus.entity.RadioStatusChangeEvent;
import com.mitano.chinaplus.ui.main.MainActivity;
import com.mitano.exo.listener.MediaEventListener;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class AudioPlayerService extends Service {
    /**
     * Broadcast actions sent by the notification buttons and matched by the receiver filter built
     * in onCreate.
     */
    public final static String ACTION_PLAY = "CP_PLAY";
    public final static String ACTION_REWIND = "CP_PRE";
    public final static String ACTION_CLOSE = "CP_CLOSE";
    public final static String ACTION_NEXT = "CP_NEXT";

    /**
     * Returned from onBind; bound clients call getService on it to reach this instance directly.
     */
    private Binder binder = new LocalBinder();
    private RemoteViews collapsedViews;
    private RemoteViews expandedViews;
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Set to null only in onDestroy; several start paths build a new one when it is null.
     */
    AudioPlayer player;
    private TelephonyManager telephonyManager;
    private CallStateListener phoneStateListener;
    AudioCallBack audioCallBack;
    PlaybackListener playbackListener;
    private RemoteControlClient remoteControlClient;
    private AudioManager audioManager;
    /**
     * Gates registerMediaControls: it becomes true once that method registers everything, and
     * false again when focus is lost.
     */
    private boolean audioFocusHeld;
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    /**
     * Shared with PlayerEventRelay, which reads the entry at position for labels and event ids;
     * savePlaylist mirrors it to the database.
     */
    List<HistoryPlaybackEntity> playlist;
    /**
     * Index of the current on-demand item; playPrevious and playNext move it before playPlaylist
     * checks it.
     */
    int position;
    /**
     * True for HLS streams and false for playlist items; stop saves a resume point only when
     * false, and isPlaying picks its test from it.
     */
    boolean live;
    boolean buffering;
    /**
     * Program and title are the notification text and the lock-screen metadata; they return to
     * these defaults when on-demand playback is cleared or ends with an empty playlist.
     */
    String program = "Radio";
    String title = "Harbor FM";
    /**
     * URL of the loaded source; isCurrentUri, isPlayingUri and playPlaylist compare against it,
     * and stop keys saved progress by it.
     */
    private String mediaUrl;
    private String id = "";
    private PowerManager.WakeLock wakeLock;
    boolean shuffle;
    /**
     * Handles the four notification button actions; registered in onCreate and unregistered in
     * onDestroy.
     */
    BroadcastReceiver controlReceiver = new AudioControlReceiver(this);
    /**
     * Set on every AudioPlayer this service creates, so prepared, finish and error events always
     * reach the relay.
     */
    private MediaEventListener mediaEventListener = new PlayerEventRelay(this);

    public class LocalBinder extends Binder {
        public
        AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    /**
     * Pauses when the phone starts ringing; idle and off-hook do nothing, so audio stays paused
     * after the call until something calls play.
     */
    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (AudioPlayerService.this.isPlaying())
                        pause();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    break;
            }
            super.onCallStateChanged(state,incomingNumber);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        live = false;
        shuffle = false;
        audioFocusHeld = false;

        // Restores the list written by savePlaylist; a null result becomes an empty list so later
        // code can read its size without a null check.
        playlist = DbHelper.getInstance().findAll(HistoryPlaybackEntity.class);
        if (playlist==null)
            playlist = new ArrayList<>();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PLAY);
        filter.addAction(ACTION_CLOSE);
        filter.addAction(ACTION_NEXT);
        filter.addAction(ACTION_REWIND);
        // The notification buttons broadcast these four actions, so the receiver must be
        // registered before any notification is shown. Only this app sends them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(controlReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(controlReceiver, filter);

        player = new AudioPlayer(this);
        player.setMediaEventListener(mediaEventListener);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Call monitoring is optional: any exception while setting it up is only printed, and the
        // service carries on without it.
        try {
            // 注册电话监听
            telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
            phoneStateListener = new CallStateListener();
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off; the timeout of 86,400,000
        // ms (24 hours) releases it automatically if onDestroy never runs.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                AudioPlayerService.class.getName());
        wakeLock.acquire(86400000);
    }

    @Override
    public void onDestroy() {
        // Teardown undoes onCreate and registerMediaControls: wake lock, player, notification,
        // button receiver, remote control client, audio focus and call listener.
        if (wakeLock!=null && wakeLock.isHeld())
            wakeLock.release();

        if (player !=null) {
            player.release();
            player = null;
        }
        cancelNotification();
        unregisterReceiver(controlReceiver);

        // Reports stopped to the lock-screen controls before the client is unregistered.
        if (remoteControlClient!=null)
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
        if (audioManager!=null) {
            audioManager.unregisterRemoteControlClient(remoteControlClient);
            audioManager.unregisterMediaButtonEventReceiver(new ComponentName(getPackageName(),
                    MediaButtonReceiver.class.getName()));
            // Passes the same listener object that was given to requestAudioFocus, which is how
            // the platform identifies the focus to release.
            audioManager.abandonAudioFocus(focusChangeListener);
        }
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY goes in as the flags argument; the result the system acts on is the base
        // Service's return value, START_STICKY by default, so a killed service is recreated.
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    /**
     * Does nothing when no player exists.
     */
    public void seekTo(int position) {
        if (player!=null)
            player.seekTo(position);
    }

    /**
     * Claims audio focus and hooks media buttons and lock-screen controls once; later calls from
     * the start paths do nothing until a focus loss clears audioFocusHeld.
     */
    private void registerMediaControls() {
        if (!audioFocusHeld) {
            ComponentName componentName = new ComponentName(getPackageName(),
                    MediaButtonReceiver.class.getName());

            if (audioManager==null) {
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }
            // The focus listener is built once and reused, so onDestroy can abandon focus with the
            // same object.
            if (focusChangeListener == null)
                focusChangeListener = focusChange -> {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        audioFocusHeld = true;
                        // Regaining focus resumes playback only when a media URL has already been
                        // set. The loss stopped the player, so its source is prepared again.
                        if (player != null && !TextUtils.isEmpty(mediaUrl)) {
                            player.prepare();
                            play();
                        }
                        break;
                    // Every kind of loss, even a transient one that allows ducking, stops the
                    // player; for on-demand items stop also stores the resume point.
                    case AudioManager.AUDIOFOCUS_LOSS:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        if (player!=null)
                            stop();
                        // Clearing the flag lets the next start path request focus and register
                        // controls again.
                        audioFocusHeld = false;
                        break;
                }
            };
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            audioManager.registerMediaButtonEventReceiver(componentName);

            Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonIntent.setComponent(componentName);
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(getApplicationContext(), 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE);
            // Unregistering the earlier client first leaves only one client registered with
            // AudioManager.
            if (remoteControlClient!=null)
                audioManager.unregisterRemoteControlClient(remoteControlClient);
            remoteControlClient = new RemoteControlClient(pendingIntent);
            audioManager.registerRemoteControlClient(remoteControlClient);
            // Lock-screen and headset controls offer play/pause, next and previous.
            remoteControlClient.setTransportControlFlags(
                    RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE |
                            RemoteControlClient.FLAG_KEY_MEDIA_NEXT |
                            RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS);
            // Set once registration is done, so later calls skip this whole block.
            audioFocusHeld = true;
        }
    }

    /**
     * Rebuilds both layouts from the current title (channel view) and program (title view) with
     * the pause icon, because it runs from onPrepared right after play.
     */
    final void initNotification() {
        expandedViews = new RemoteViews(getPackageName(),
                R.layout.layout_notification);
        expandedViews.setTextViewText(R.id.tv_channal, title);
        expandedViews.setTextViewText(R.id.tv_title, program);
        collapsedViews = new RemoteViews(getPackageName(),
                R.layout.layout_notification_small);
        collapsedViews.setTextViewText(R.id.tv_channal, title);
        collapsedViews.setTextViewText(R.id.tv_title, program);

        expandedViews.setImageViewResource(R.id.iv_play, R.mipmap.icon_history_pause);
        collapsedViews.setImageViewResource(R.id.iv_play, R.mipmap.icon_history_pause);

        showNotification();
    }

    private void showNotification() {
        NotificationCompat.Builder builder;
        // From Android O a channel is required; it is created again on every call with the same
        // id, at low importance with no sound, vibration or lights, so updates stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelID = "chinaplus_player_controller_channel";
            NotificationChannel channel =
                    new NotificationChannel(channelID,
                            getString(R.string.china_plus_name),
                            NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.enableVibration(false);
            channel.enableLights(false);
            notificationManager.createNotificationChannel(channel);

            builder = new NotificationCompat.Builder(this, channelID);
        } else {
            // Below Android O the builder ignores the channel id.
            builder = new NotificationCompat.Builder(this, "chinaplus_player_controller_channel");
        }

        Intent intent = new Intent(this, MainActivity.class);
        // Request codes 5, 1, 3, 2 and 4 keep each PendingIntent distinct, and FLAG_UPDATE_CURRENT
        // replaces an earlier intent that has the same code.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        expandedViews.setOnClickPendingIntent(R.id.ll_notification, pendingIntent);
        collapsedViews.setOnClickPendingIntent(R.id.ll_notification, pendingIntent);

        // The button intents carry only an action, which the receiver registered in onCreate
        // matches.
        Intent close = new Intent();
        close.setAction(ACTION_CLOSE);
        pendingIntent = PendingIntent.getBroadcast(this, 1, close, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        expandedViews.setOnClickPendingIntent(R.id.iv_close, pendingIntent);
        collapsedViews.setOnClickPendingIntent(R.id.iv_close, pendingIntent);

        Intent next = new Intent();
        next.setAction(ACTION_NEXT);
        pendingIntent = PendingIntent.getBroadcast(this, 3, next, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        expandedViews.setOnClickPendingIntent(R.id.iv_forward, pendingIntent);
        collapsedViews.setOnClickPendingIntent(R.id.iv_forward, pendingIntent);

        Intent play = new Intent();
        play.setAction(ACTION_PLAY);
        pendingIntent = PendingIntent.getBroadcast(this, 2, play, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        expandedViews.setOnClickPendingIntent(R.id.iv_play, pendingIntent);
        collapsedViews.setOnClickPendingIntent(R.id.iv_play, pendingIntent);

        Intent before = new Intent();
        before.setAction(ACTION_REWIND);
        pendingIntent = PendingIntent.getBroadcast(this, 4, before, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        expandedViews.setOnClickPendingIntent(R.id.iv_back, pendingIntent);
        collapsedViews.setOnClickPendingIntent(R.id.iv_back, pendingIntent);

        builder.setCustomBigContentView(expandedViews);
        builder.setCustomContentView(collapsedViews);
        builder.setSmallIcon(R.mipmap.icon_notification_small);
        notification = builder.build();
        // The ongoing flag keeps the notification from being swiped away while playback is active.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // Id 100 is shared by pause, play, stop and cancelNotification, so each update replaces
        // this one notification.
        notificationManager.notify(100, notification);
    }

    public void cancelNotification() {
        notificationManager.cancel(100);
    }

    /**
     * True only while playing and only when the URI's string form equals mediaUrl exactly.
     */
    public boolean isPlayingUri(Uri currentUri) {
        if (currentUri==null)
            return false;
        if (!isPlaying())
            return false;
        return currentUri.toString().equals(getMediaUrl2());
    }

    /**
     * Like isPlayingUri but ignores play state, so a paused or stopped current source still
     * matches.
     */
    public boolean isCurrentUri(Uri currentUri) {
        if (currentUri==null)
            return false;
        if (TextUtils.isEmpty(getMediaUrl2()))
            return false;
        return currentUri.toString().equals(getMediaUrl2());
    }

    /**
     * Starts a live HLS stream; playback begins later, when PlayerEventRelay receives the prepared
     * event and calls play.
     */
    public void playUri(Uri uri, Bundle bundle) {
        if (uri==null)
            return;
        if (player == null) {
            player = new AudioPlayer(this);
            player.setMediaEventListener(mediaEventListener);
        }
        if (isPlaying())
            pause();
        registerMediaControls();
        // Without a bundle the program falls back to Live and title keeps its previous value; with
        // one, a missing key gives null, which the checks below replace with defaults.
        if (bundle==null)
            program = "Live";
        else {
            program = bundle.getString("Program");
            title = bundle.getString("Title");
            id = bundle.getString("Id");
        }
        if (TextUtils.isEmpty(program))
            program = "Live";
        if (TextUtils.isEmpty(title))
            title = "Live: ";
        // Marking the source live before loading it makes isPlaying, stop and the relay treat it
        // as a stream.
        live = true;
        mediaUrl = uri.toString();
        player.setUrl(mediaUrl);
        // Every HTTP request made through this factory carries the app's user agent and the
        // Referer value returned by AppController's getTemp().
        HttpDataSource.Factory dataSourceFactory =
                new DefaultHttpDataSourceFactory(
                        Util.getUserAgent(this,
                                "HarborFM"));
        dataSourceFactory.getDefaultRequestProperties().set("Referer",
                AppController.getInstance().getTemp().getReferer());
        HlsMediaSource mediaSource =
                new HlsMediaSource
                        .Factory(dataSourceFactory).createMediaSource(uri);

        if (player!=null) {
            player.setMediaSource(mediaSource);
            player.prepare();
        }
    }

    /**
     * Reloads the stream at mediaUrl, so a URL must already be stored, normally by playUri; unlike
     * playUri it keeps the existing program and title.
     */
    public void playLiveStream() {
        if (player == null) {
            player = new AudioPlayer(this);
            player.setMediaEventListener(mediaEventListener);
        }

        if (isPlaying())
            pause();
        registerMediaControls();
        if (TextUtils.isEmpty(program))
            program = "Live";
        if (TextUtils.isEmpty(title))
            title = "Live: ";
        live = true;

        HttpDataSource.Factory dataSourceFactory =
                new DefaultHttpDataSourceFactory(
                        Util.getUserAgent(this,
                                "HarborFM"));
        dataSourceFactory.getDefaultRequestProperties().set("Referer",
                AppController.getInstance().getTemp().getReferer());
        HlsMediaSource mediaSource =
                new HlsMediaSource
                        .Factory(dataSourceFactory).createMediaSource(Uri.parse(mediaUrl));
        if (player!=null) {
            player.setUrl(mediaUrl);
            player.setMediaSource(mediaSource);
            player.prepare();
        }
    }

    /**
     * Picks a random index that differs from position by drawing again until it does; with three
     * entries and position 1 it returns 0 or 2.
     */
    public int randomPosition() {
        // a single entry has no other position to pick
        if (playlist.size()>1) {
            int position = new Random().nextInt(playlist.size());
            if (position==this.position)
                position = randomPosition();
            return position;
        } else {
            return 0;
        }
    }

    /**
     * Pausing and registering controls come before the argument checks, so a rejected call, such
     * as playNext past the end, still leaves playback paused.
     */
    public void playPlaylist(List<HistoryPlaybackEntity > playlist, int position) {
        if (isPlaying())
            pause();
        registerMediaControls();
        if (playlist==null)
            return;
        if (playlist.size()==0)
            return;
        if (position<0)
            return;
        if (position>playlist.size()-1)
            return;
        if (player == null) {
            player = new AudioPlayer(this);
            player.setMediaEventListener(mediaEventListener);
        }

        // Keeps the caller's list object itself, so later changes made through it or through
        // getPlaylist change what the service plays.
        this.playlist = playlist;
        this.position = position;
        live = false;
        // The label joins the time with spaces removed and the day with dashes as slashes: time
        // "10 00" and day "Mon-Fri" give "1000 Mon/Fri".
        program = String.format("%s %s",
                playlist.get(position).getTime().replace(" ",""),
                playlist.get(position).getDay().replace("-", "/"));
        title = playlist.get(position).getProgramTitle();
        id = playlist.get(position).getProgramId();
        if (TextUtils.isEmpty(program))
            program = "Live";
        // If the URL matches the one already loaded and still ready (paused, not stopped or
        // ended), play() resumes instead of preparing again, which keeps the playback position.
        if (playlist.get(position).getMediaUrl().equals(getMediaUrl2()) && player.isReady())
            play();
        else {
            // Otherwise the entry's URL becomes the new source; prepare leads to onPrepared in the
            // relay, which starts playback.
            mediaUrl = playlist.get(position).getMediaUrl();
            if (player != null) {
                player.setDataSource(playlist.get(position).getMediaUrl());
                player.prepare();
                player.setPlaying(true);
            }
        }
    }

    /**
     * Replays the entry at the current position of the stored playlist, with the same checks and
     * labels as playPlaylist, but it always loads the source again instead of resuming.
     */
    public void playPlaylistItem() {
        if (isPlaying())
            pause();
        registerMediaControls();
        if (playlist==null)
            return;
        if (playlist.size()==0)
            return;
        if (position<0)
            return;
        if (position>playlist.size()-1)
            return;
        if (player == null) {
            player = new AudioPlayer(this);
            player.setMediaEventListener(mediaEventListener);
        }

        live = false;
        program = String.format("%s %s",
                playlist.get(position).getTime().replace(" ",""),
                playlist.get(position).getDay().replace("-", "/"));
        title = playlist.get(position).getProgramTitle();
        id = playlist.get(position).getProgramId();
        if (TextUtils.isEmpty(program))
            program = "Live";
        mediaUrl = playlist.get(position).getMediaUrl();

        if (player != null) {
            player.setDataSource(playlist.get(position).getMediaUrl());
            player.prepare();
        }

    }

    /**
     * @return true if the entry was added, false if it was already in the playlist
     */
    public boolean addPlaylist(HistoryPlaybackEntity historyPlaybackEntity, boolean play) {
        // Entries are matched by media URL; when the URL is already present, nothing is added, and
        // with play set the existing entry is started instead.
        if (playlist==null)
            playlist = new ArrayList<>();
        for (int i=0;i<playlist.size();i++) {
            if (playlist.get(i).getMediaUrl().equals(historyPlaybackEntity.getMediaUrl())) {
                if (play)
                    playPlaylist(playlist, i);
                return false;
            }
        }
        // A new entry that should play goes to the front and plays at index 0, and otherwise it is
        // appended; in both cases the list is saved before anything plays.
        if (play) {
            playlist.add(0, historyPlaybackEntity);
            savePlaylist();
            playPlaylist(playlist, 0);
        } else {
            playlist.add(historyPlaybackEntity);
            savePlaylist();
        }
        return true;
    }

    /**
     * False whenever nothing is playing, even if the id matches the entry at position.
     */
    public boolean isCurrentProgram(String programId) {
        boolean isCurrent = false;
        if (isPlaying()) {
            // The index checks guard against a position outside the list, which playNext or
            // playPrevious can leave behind.
            if (playlist!=null && position>=0 && position<playlist.size())  {
                isCurrent = playlist.get(position).getProgramId().equals(programId);
            }
        }
        return isCurrent;
    }

    /**
     * The same test as isCurrentProgram, compared on radio id.
     */
    public boolean isCurrentRadio(String radioId) {
        boolean isCurrent = false;
        if (isPlaying()) {
            if (playlist!=null && position>=0 && position<playlist.size())  {
                isCurrent = playlist.get(position).getRadioId().equals(radioId);
            }
        }
        return isCurrent;
    }

    /**
     * Position moves first; from 0 it becomes -1, playPlaylist pauses and then rejects it, and
     * position stays -1.
     */
    public void playPrevious() {
        position--;
        playPlaylist(playlist, position);
    }

    /**
     * With three entries at position 2, position becomes 3 and playPlaylist rejects it; wrapping
     * to the start happens only in the relay's onFinish.
     */
    public void playNext() {
        position++;
        playPlaylist(playlist, position);
    }

    /**
     * Shows the play icon, re-posts the notification and reports paused to the callback and the
     * lock-screen controls, skipping each step whose target does not exist yet.
     */
    public void pause() {
        if (player != null)
            player.pause();
        if (expandedViews!=null)
            expandedViews.setImageViewResource(R.id.iv_play, R.mipmap.icon_history_play);
        if (collapsedViews!=null)
            collapsedViews.setImageViewResource(R.id.iv_play, R.mipmap.icon_history_play);
        if (notificationManager!=null && notification!=null)
            notificationManager.notify(100, notification);

        if (audioCallBack != null)
            audioCallBack.onCallBack(AudioCallBack.STATE_PAUSED);

        if (remoteControlClient!=null)
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
    }

    /**
     * With no player, rebuilds one from the playlist entry at position, wrapping a position outside
     * the list to 0. With no playlist it returns and leaves the UI unchanged.
     */
    public void play() {
        if (player != null) {
            player.play();
        } else {
            if (playlist!=null && playlist.size()>0) {
                if (position<0 || position>=playlist.size())
                    position = 0;

                player = new AudioPlayer(this);
                player.setMediaEventListener(mediaEventListener);
                mediaUrl = playlist.get(position).getMediaUrl();
                player.setDataSource(playlist.get(position).getMediaUrl());
                player.prepare();
            } else
                return;
        }
        // Switching the same image view back to the pause icon is what makes the notification
        // button toggle.
        if (expandedViews!=null)
            expandedViews.setImageViewResource(R.id.iv_play, R.mipmap.icon_history_pause);
        if (collapsedViews!=null)
            collapsedViews.setImageViewResource(R.id.iv_play, R.mipmap.icon_history_pause);
        if (notificationManager!=null && notification!=null)
            notificationManager.notify(100, notification);

        if (audioCallBack != null)
            audioCallBack.onCallBack(AudioCallBack.STATE_PLAYING);

        // Needs the remoteControlClient created by registerMediaControls, which playUri,
        // playLiveStream and the playlist methods call before preparing; editMetadata(true) clears
        // earlier metadata before title and program are written.
        RemoteControlClient.MetadataEditor meta = remoteControlClient.editMetadata(true);
        meta.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, title);
        meta.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, program);
        meta.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_radio_notification));
        meta.apply();

        remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
    }

    public void stop() {
        // For on-demand items the current position is saved under mediaUrl, and the earlier record
        // for that URL is deleted first, so this leaves one resume point per URL.
        if (!live) {
            // save the breakpoint resume position
            AudioProgressEntity progressEntity = new AudioProgressEntity();
            progressEntity.setPlayUrl(mediaUrl);
            progressEntity.setProgress(player.getCurrentPosition());
            DbHelper.getInstance().deleteWhere(AudioProgressEntity.class,
                    "playUrl", "=", mediaUrl);
            DbHelper.getInstance().save(progressEntity);
        }
        if (player != null) {
            player.stop();
        }
        if (expandedViews!=null)
            expandedViews.setImageViewResource(R.id.iv_play, R.mipmap.icon_history_play);
        if (collapsedViews!=null)
            collapsedViews.setImageViewResource(R.id.iv_play, R.mipmap.icon_history_play);
        if (notificationManager!=null && notification!=null)
            notificationManager.notify(100, notification);

        // Reports STATE_PAUSED and PLAYSTATE_PAUSED just as pause does, so listeners see a stop as
        // a pause.
        if (audioCallBack != null)
            audioCallBack.onCallBack(AudioCallBack.STATE_PAUSED);
        if (remoteControlClient!=null)
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
    }

    /**
     * A live stream counts as playing once the player reports ready and is not paused. On-demand
     * items use the player's own playing state.
     */
    public boolean isPlaying() {
        if (live) {
            return player != null && player.isReady() && player.isPlaying();
        } else {
            return player != null && player.isPlaying();
        }
    }

    /**
     * This getter and getCurrentPosition return 0 when no player exists.
     */
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLive() {
        return live;
    }

    public void setAudioCallBack(AudioCallBack audioCallBack) {
        this.audioCallBack = audioCallBack;
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * Empties the playlist in memory and in the database; for on-demand playback the player is
     * released and replaced with an idle one, and the labels return to their defaults, while a
     * live stream keeps playing.
     */
    public void clearAll() {
        playlist.clear();
        savePlaylist();
        if (!live) {
            if (player!=null) {
                player.release();
                // add EventListener
                player = new AudioPlayer(this);
                player.setMediaEventListener(mediaEventListener);
            }
            program = "Radio";
            title = "Harbor FM";
        }

        // Listeners get a not-playing event with empty ids, so no entry stays marked as current.
        RadioStatusChangeEvent event = new RadioStatusChangeEvent();
        event.setLive(live);
        event.setPlaying(false);
        event.setRadioId("");
        event.setProgramId("");
        EventBus.getDefault().post(event);
    }

    /**
     * List.remove shifts later entries down by one index and throws IndexOutOfBoundsException for
     * an index outside the list; position is left unchanged.
     */
    public void removeFromPlaylist(int position) {
        playlist.remove(position);
        savePlaylist();
    }

    /**
     * The Playlist table holds the playlist in its order, so onCreate brings it back at the next
     * start.
     */
    private void savePlaylist() {
        // Deleting every row before saving means entries removed from the list also disappear from
        // the table.
        DbHelper.getInstance().deleteAll(HistoryPlaybackEntity.class);
        DbHelper.getInstance().save(playlist);
    }

    public List<HistoryPlaybackEntity> getPlaylist() {
        return playlist;
    }

    /**
     * PlayerEventRelay keeps this flag current from buffering and prepared events.
     */
    public boolean isBuffering() {
        return buffering;
    }

    /**
     * Null until a source has been loaded.
     */
    public String getMediaUrl2() {
        return mediaUrl;
    }

    /**
     * Read by the relay's onFinish to pick a random next entry instead of the following one.
     */
    public void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
    }

    public boolean isShuffle() {
        return shuffle;
    }
}
