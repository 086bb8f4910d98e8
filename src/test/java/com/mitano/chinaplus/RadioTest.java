/*
 * Drives the Live tab of the app in Robolectric and checks what the user sees and what the bound
 * player service does. setUp starts the test backend, clears the stored playlist and resume
 * points, and creates one AudioPlayerService. It registers that service's binder for bindService
 * before MainActivity is set up, so the activity and the tests act on the same instance. It then
 * reloads the main screen, switches to the Live tab and waits for its list. Each test taps views,
 * then polls with TestBackend.await or awaitFrames until the service, the database or the views
 * reach the expected state.
 */
package com.mitano.chinaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitano.chinaplus.adapter.ProgramAdapter;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.entity.AllProgramEntity;
import com.mitano.chinaplus.entity.AudioProgressEntity;
import com.mitano.chinaplus.entity.HistoryPlaybackEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.live.AudioPlayerService;
import com.mitano.chinaplus.live.MediaButtonReceiver;
import com.mitano.chinaplus.ui.base.RecyclerAdapter;
import com.mitano.chinaplus.ui.detail.NewsActivity;
import com.mitano.chinaplus.ui.general.NewRadioHistoryActivity;
import com.mitano.chinaplus.ui.general.RadioProgramActivity;
import com.mitano.chinaplus.ui.main.LiveFragment;
import com.mitano.chinaplus.ui.main.MainActivity;
import com.mitano.chinaplus.ui.main.MainFragment;

import java.io.FileReader;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The live radio from MainActivity's Live tab: on air, the programme list, the schedule, a
 * programme's episodes, the playlist with the bottom player, the notification and media keys, and
 * the play-state events; the player service is bound to MainActivity as in the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class RadioTest {
    /** The length the media player stand-in gives every sound the server names (episodeSeconds). */
    private static final int EPISODE_MS = 180000;

    /**
     * Robolectric's application; the system services read below (audio, telephony, notifications)
     * all come from it.
     */
    private Application application;
    /**
     * The one service instance the activity binds; tests read its state directly instead of
     * through the UI.
     */
    private AudioPlayerService service;
    /**
     * Kept so a later test can deliver a new intent to the running MainActivity.
     */
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    /**
     * Found among MainFragment's child fragments in setUp; it stays null if no LiveFragment is
     * there.
     */
    private LiveFragment liveFragment;
    /**
     * The Live tab's ListView; its adapter counts include header views, so the helpers subtract
     * getHeaderViewsCount to get programme positions.
     */
    private ListView list;

    @Before
    public void setUp() {
        // Started first, because the reload below and every later screen fetch their data from it.
        TestBackend.start();
        // Every data source reports EPISODE_MS with no preparation delay, so episodes prepare at
        // once and end after a known time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(EPISODE_MS, 0));
        application = RuntimeEnvironment.getApplication();
        // Granted before the service is created; the ringing-call check further down depends on
        // the phone state.
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // the app's database outlives a test here: start with no playlist and no resume points
        DbHelper.getInstance().deleteAll(HistoryPlaybackEntity.class);
        // Resume points are cleared as well as the playlist, or a saved position would shift where
        // a test's episode starts.
        DbHelper.getInstance().deleteAll(AudioProgressEntity.class);
        // The service is built and created by hand so the tests hold a reference to it.
        service = Robolectric.buildService(AudioPlayerService.class).create().get();
        // This must come before the activity is set up: when MainActivity binds
        // AudioPlayerService, it then gets this instance's binder instead of a new service.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, AudioPlayerService.class), service.onBind(new Intent()));
        // setup() runs the activity through create, start, resume and making it visible.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        MainFragment mainFragment = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        // The reload click starts the data load; the ViewPager has no adapter until that load
        // finishes.
        mainFragment.binding.buttonReload.performClick();
        TestBackend.await(() -> mainFragment.binding.ViewPager.getAdapter() != null);
        // Switches the pager to its second page, the Live tab, so its fragment and list get
        // created.
        mainFragment.binding.ViewPager.setCurrentItem(1);
        for (Fragment tab : mainFragment.getChildFragmentManager().getFragments()) {
            if (tab instanceof LiveFragment)
                liveFragment = (LiveFragment) tab;
        }
        // Looked up from the activity's views, after the tab has been selected.
        list = activity.findViewById(R.id.live_list_view);
        TextView onAir = list.findViewById(R.id.radio_content);
        // A count above 1 means more than one item once headers are counted, and the on-air text
        // must also be filled in before any test starts.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1
                && onAir.getText().length() > 0);
    }

    // ---- the jobs ----

    @Test
    public void onAirPlaysStopsAndMutes() {
        ImageView play = list.findViewById(R.id.button_play);
        // Read before playing, so it can be compared with the programme the service reports.
        String onAir = ((TextView) list.findViewById(R.id.radio_content)).getText().toString();
        play.performClick();
        TestBackend.await(service::isPlaying);
        assertTrue(service.isLive());
        // The on-air stream is an HLS playlist URL, unlike the episodes' media URLs.
        assertTrue(service.getMediaUrl2().endsWith(".m3u8"));
        assertEquals(onAir, service.getProgram());
        assertEquals(activity.getString(R.string.Live), service.getTitle());
        assertEquals(R.mipmap.icon_pause_grey, imageOf(play));
        View bar = activity.findViewById(R.id.bottom_player_view);
        // The bottom bar joins the Live label and the programme with a single space.
        assertEquals(activity.getString(R.string.Live) + " " + onAir,
                ((TextView) bar.findViewById(R.id.text_title)).getText().toString());
        // A live stream has no length, and the progress bar is hidden for it.
        assertEquals(View.GONE, bar.findViewById(R.id.progressBar).getVisibility());

        // The same button toggles: a second click stops the stream and switches the icon back to
        // play.
        play.performClick();
        TestBackend.await(() -> !service.isPlaying());
        assertEquals(R.mipmap.icon_play_grey, imageOf(play));

        AudioManager audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        // Sets a nonzero volume first, so the mute check cannot pass just because the stream was
        // already silent.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        ImageView volume = list.findViewById(R.id.button_volume);
        volume.performClick();
        assertTrue(audioManager.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(R.mipmap.icon_volume_mute_grey, imageOf(volume));
    }

    @Test
    public void programmeListMarksThePlayingOneAndOpensItsHistory() throws IOException {
        // one page holds every programme, so no load-more footer; a refresh replaces the page
        int programmes = radioData().getAsJsonArray("programs").size();
        // Rows shown equal the programmes in the data file, so a single page holds them all.
        assertEquals(programmes, list.getAdapter().getCount() - list.getHeaderViewsCount());
        assertEquals(0, list.getFooterViewsCount());
        // A one-element array, so the anonymous observer can count redraws from inside the
        // callback.
        int[] redraws = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        liveFragment.onRefresh();
        TestBackend.await(() -> redraws[0] > 0);
        // The same count after the refresh shows the new page replaced the old one instead of
        // being appended to it.
        assertEquals(programmes, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // a row says how long ago its programme aired, on a device outside Beijing's time zone too
        TimeZone zone = TimeZone.getDefault();
        // Run in a zone away from Beijing, so an age computed from local wall time instead of
        // epoch milliseconds would come out hours off.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-5"));
        try {
            long aired = ((AllProgramEntity) list.getAdapter().getItem(list.getHeaderViewsCount())).getTime();
            // The expected age is computed both before and after the row is drawn, to allow for a
            // minute boundary in between. For example, an airing 59 min 59.9 s before `before`
            // gives "59m", while the same airing a moment later gives "1h"; either one is
            // accepted.
            long before = System.currentTimeMillis();
            String shown = ((TextView) programmeRow(0).findViewById(R.id.tv_time)).getText().toString();
            assertTrue(shown, List.of(ago(before - aired), ago(System.currentTimeMillis() - aired)).contains(shown));
        } finally {
            // Restored in finally so the other tests run in the default zone even if an assert
            // fails.
            TimeZone.setDefault(zone);
        }

        // Row 2 is used so the highlight check can compare it with row 1, which is not playing.
        NewRadioHistoryActivity history = openHistory(2);
        Intent started = history.getIntent();
        String title = ((TextView) programmeRow(2).findViewById(R.id.tv_name)).getText().toString();
        // The title shown in the row is passed to the history screen as RadioName.
        assertEquals(title, started.getStringExtra("RadioName"));
        clickEpisode(history, 0, R.id.button_play_now);
        TestBackend.await(service::isPlaying);

        // nameColor builds fresh rows from the adapter, so this checks the adapter's idea of the
        // playing programme, not a stale view on screen.
        assertEquals(color(R.color.colorPrimary), nameColor(2));
        assertEquals(color(R.color.grey), nameColor(1));
    }

    @Test
    public void historyListsExpandsPlaysAddsAndShares() {
        NewRadioHistoryActivity history = openHistory(dailyRow());
        RecyclerView episodes = episodes(history);
        // The first page holds 20 episodes; the daily programme has more than that.
        assertEquals(20, adapterEntries(episodes));
        // Scrolling to the last item makes the list fetch the next page, which raises the entry
        // count above 20.
        episodes.scrollToPosition(episodes.getAdapter().getItemCount() - 1);
        awaitFrames(() -> adapterEntries(episodes) > 20);
        // Scrolls back so row 0 has a laid-out view holder again for the taps below.
        episodes.scrollToPosition(0);
        awaitFrames(() -> episodeRow(history, 0) != null);

        View row = episodeRow(history, 0);
        // The action row stays hidden until the row itself is tapped.
        assertEquals(View.GONE, row.findViewById(R.id.view_function).getVisibility());
        row.findViewById(R.id.clickView).performClick();
        awaitFrames(() -> episodeRow(history, 0).findViewById(R.id.view_function).getVisibility() == View.VISIBLE);

        HistoryPlaybackEntity first = episode(history, 0);
        clickEpisode(history, 0, R.id.button_play_now);
        TestBackend.await(service::isPlaying);
        // An episode is not live, and its media URL is played exactly as listed.
        assertFalse(service.isLive());
        assertEquals(first.getMediaUrl(), service.getMediaUrl2());

        HistoryPlaybackEntity second = episode(history, 1);
        clickEpisode(history, 1, R.id.button_add_playlist);
        // Play-now put the first episode in the playlist, and add appended the second after it,
        // giving two entries in order.
        assertEquals(2, service.getPlaylist().size());
        assertEquals(second.getMediaUrl(), service.getPlaylist().get(1).getMediaUrl());

        clickEpisode(history, 1, R.id.button_share_audio);
        TestBackend.await(() -> shadowOf(history).peekNextStartedActivity() != null);
        // The share goes out wrapped in a chooser, so the real share intent sits in EXTRA_INTENT.
        Intent share = shadowOf(history).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(second.getProgramUrl()));
    }

    @Test
    public void scheduleListsTheDay() {
        list.findViewById(R.id.ll_schedule).performClick();
        // The click only starts an intent; the schedule screen is then built from that intent by
        // hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RadioProgramActivity.class.getName(), intent.getComponent().getClassName());
        RadioProgramActivity schedule = Robolectric.buildActivity(RadioProgramActivity.class, intent).setup().get();
        // The schedule's list is found by searching the view tree for the first ListView.
        ListView programs = findList(schedule.getWindow().getDecorView());
        TestBackend.await(() -> programs.getAdapter() != null && programs.getAdapter().getCount() > 0);
        ProgramAdapter adapter = (ProgramAdapter) programs.getAdapter();
        // Adjacent start times must not decrease by compareTo, so equal start times are allowed.
        for (int i = 1; i < adapter.getCount(); i++) {
            assertTrue(adapter.getItem(i - 1).getStartTime().compareTo(adapter.getItem(i).getStartTime()) <= 0);
        }
        // Reads the second child of the first row, waiting frames until the list is laid out with
        // the first programme's title.
        awaitFrames(() -> ((TextView) ((ViewGroup) programs.getChildAt(0)).getChildAt(1)).getText().toString()
                .equals(adapter.getItem(0).getTitle()));
    }

    @Test
    public void playlistBottomPlayerKeepsEntriesAndResumePoint() {
        NewRadioHistoryActivity history = openHistory(dailyRow());
        HistoryPlaybackEntity first = episode(history, 0);
        // Three episodes are added to the playlist without any of them playing.
        clickEpisode(history, 0, R.id.button_add_playlist);
        clickEpisode(history, 1, R.id.button_add_playlist);
        clickEpisode(history, 2, R.id.button_add_playlist);
        View bar = history.findViewById(R.id.bottom_player_view);
        // Opens the playlist panel inside the bottom bar; its recycler shows one row per entry.
        bar.findViewById(R.id.button_playlist).performClick();
        RecyclerView entries = bar.findViewById(R.id.recycler_view);
        awaitFrames(() -> entries.getChildCount() == 3);

        // Trashing the third row removes that entry from the service's playlist at once.
        entries.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.button_trash).performClick();
        assertEquals(2, service.getPlaylist().size());
        // Tapping the first entry plays it, and the bar's title then begins with its programme
        // title.
        entries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickView).performClick();
        TestBackend.await(service::isPlaying);
        TextView title = bar.findViewById(R.id.text_title);
        TestBackend.await(() -> title.getText().toString().startsWith(first.getProgramTitle()));

        // stop part way: the next start of the same entry goes on from there
        TestBackend.advance(30000);
        ImageView play = bar.findViewById(R.id.button_play);
        play.performClick();
        assertFalse(service.isPlaying());
        // The resume point is stored under the episode's media URL in the playUrl column.
        AudioProgressEntity saved = DbHelper.getInstance().findFirstWhere(AudioProgressEntity.class,
                "playUrl", "=", first.getMediaUrl());
        assertTrue(saved.getProgress() >= 30000);
        play.performClick();
        // The second click starts again at or past the saved point, not from zero.
        TestBackend.await(() -> service.isPlaying() && service.getCurrentPosition() >= saved.getProgress());

        // the playlist comes back at the next start
        AudioPlayerService next = Robolectric.buildService(AudioPlayerService.class).create().get();
        assertEquals(2, next.getPlaylist().size());
        assertEquals(first.getMediaUrl(), next.getPlaylist().get(0).getMediaUrl());

        // Clear all empties both the running service's playlist and the stored one, so a fresh
        // service starts with none.
        bar.findViewById(R.id.button_clear_all).performClick();
        assertEquals(0, service.getPlaylist().size());
        assertEquals(0, Robolectric.buildService(AudioPlayerService.class).create().get().getPlaylist().size());
    }

    @Test
    public void notificationButtonsMediaKeysAndRingingCall() throws PendingIntent.CanceledException {
        NewRadioHistoryActivity history = openHistory(dailyRow());
        HistoryPlaybackEntity first = episode(history, 0);
        HistoryPlaybackEntity second = episode(history, 1);
        clickEpisode(history, 1, R.id.button_add_playlist);
        clickEpisode(history, 0, R.id.button_play_now);
        TestBackend.await(service::isPlaying);

        // The service posts its notification under id 100.
        Notification notification = notificationManager().getNotification(100);
        // The expanded RemoteViews are inflated into a throwaway frame so their texts can be read.
        View expanded = notification.bigContentView.apply(application, new FrameLayout(application));
        assertEquals(first.getProgramTitle(), ((TextView) expanded.findViewById(R.id.tv_channal)).getText().toString());
        // The subtitle begins with the episode's time with its spaces removed.
        assertTrue(((TextView) expanded.findViewById(R.id.tv_title)).getText().toString()
                .startsWith(first.getTime().replace(" ", "")));

        // Each button is matched by its action and the service's request code: 1 close, 2 play, 3
        // next, 4 rewind.
        notificationButton(AudioPlayerService.ACTION_NEXT, 3).send();
        TestBackend.await(() -> second.getMediaUrl().equals(service.getMediaUrl2()) && service.isPlaying());
        notificationButton(AudioPlayerService.ACTION_REWIND, 4).send();
        TestBackend.await(() -> first.getMediaUrl().equals(service.getMediaUrl2()) && service.isPlaying());
        // Play acts as a toggle: the first send pauses, the second resumes.
        notificationButton(AudioPlayerService.ACTION_PLAY, 2).send();
        TestBackend.await(() -> !service.isPlaying());
        notificationButton(AudioPlayerService.ACTION_PLAY, 2).send();
        TestBackend.await(service::isPlaying);
        notificationButton(AudioPlayerService.ACTION_CLOSE, 1).send();
        TestBackend.await(() -> !service.isPlaying());
        // Close stops playback and also cancels the notification.
        assertNull(notificationManager().getNotification(100));

        // The media key still resumes after the notification was closed.
        mediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        TestBackend.await(service::isPlaying);
        mediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        TestBackend.await(() -> second.getMediaUrl().equals(service.getMediaUrl2()) && service.isPlaying());
        mediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        TestBackend.await(() -> first.getMediaUrl().equals(service.getMediaUrl2()) && service.isPlaying());
        // back from the first episode pauses it, and next plays the first again
        mediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        TestBackend.await(() -> !service.isPlaying());
        mediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        TestBackend.await(() -> first.getMediaUrl().equals(service.getMediaUrl2()) && service.isPlaying());

        // a ringing call pauses, and its end does not resume
        TelephonyManager telephony = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call pauses playback; the number string is only the value passed along with
        // the state.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        TestBackend.await(() -> !service.isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        // An await whose condition already holds, placed before a check that playback did not
        // resume.
        TestBackend.await(() -> true);
        assertFalse(service.isPlaying());
    }

    @Test
    public void playStateEventsRedrawListsAndArticleAudioPausesTheRadio() {
        int row = dailyRow();
        NewRadioHistoryActivity history = openHistory(row);
        clickEpisode(history, 0, R.id.button_play_now);
        // the rows shown in the Live list and the history list redraw as the play state changes
        awaitFrames(() -> shownNameColor(row) == color(R.color.colorPrimary)
                && episodeTitleColor(history, 0) == color(R.color.colorPrimary));
        // Pausing from the bottom bar turns both highlights back to grey.
        history.findViewById(R.id.bottom_player_view).findViewById(R.id.button_play).performClick();
        awaitFrames(() -> shownNameColor(row) == color(R.color.grey)
                && episodeTitleColor(history, 0) == color(R.color.grey));
        // Closes the history screen before the Live tab's own controls are used.
        history.finish();

        // the radio on air, then an article's sound
        ImageView play = list.findViewById(R.id.button_play);
        play.performClick();
        TestBackend.await(service::isPlaying);
        // An article entry of type 5 with this id, handed to MainActivity as a new intent;
        // MainActivity then starts NewsActivity.
        NewsEntity news = new NewsEntity();
        news.setNewsId("10006");
        news.setType(5);
        main.newIntent(new Intent(activity, MainActivity.class).putExtra("news", news));
        // The article screen is built from the intent MainActivity started.
        NewsActivity article = Robolectric.buildActivity(NewsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Waits until the article's audio player view exists and is visible.
        TestBackend.await(() -> article.findViewById(R.id.fmView) != null
                && article.findViewById(R.id.fmView).getVisibility() == View.VISIBLE);
        // Starting the article's sound pauses the radio, and the Live play button goes back to the
        // play icon.
        article.findViewById(R.id.audioPlayButton).performClick();
        TestBackend.await(() -> !service.isPlaying());
        assertEquals(R.mipmap.icon_play_grey, imageOf(play));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void endOfPlaylistWrapsToTheFirstEntry() {
        NewRadioHistoryActivity history = openHistory(dailyRow());
        HistoryPlaybackEntity first = episode(history, 0);
        HistoryPlaybackEntity last = episode(history, 1);
        clickEpisode(history, 0, R.id.button_add_playlist);
        clickEpisode(history, 1, R.id.button_add_playlist);
        // Play-now on an entry already in the playlist leaves it in second place instead of adding
        // a copy.
        clickEpisode(history, 1, R.id.button_play_now);
        TestBackend.await(() -> last.getMediaUrl().equals(service.getMediaUrl2()) && service.isPlaying());
        // an entry already listed plays where it is: the last of two
        assertEquals(last.getMediaUrl(), service.getPlaylist().get(1).getMediaUrl());

        // Runs 1 s past the 180000 ms length, so the last entry ends and playback moves on to the
        // first.
        TestBackend.advance(EPISODE_MS + 1000);
        TestBackend.await(() -> first.getMediaUrl().equals(service.getMediaUrl2()) && service.isPlaying());
    }

    @Test
    public void shuffleNeverPicksTheEntryThatEnded() {
        NewRadioHistoryActivity history = openHistory(dailyRow());
        for (int i = 0; i < 3; i++) {
            clickEpisode(history, i, R.id.button_add_playlist);
        }
        View bar = history.findViewById(R.id.bottom_player_view);
        // Turns shuffle on in the service, and the button shows the shuffle icon.
        bar.findViewById(R.id.button_shuffle).performClick();
        assertTrue(service.isShuffle());
        assertEquals(R.mipmap.icon_shuffle, imageOf(bar.findViewById(R.id.button_shuffle)));
        // Starts from the middle entry, so the first round can move either way.
        clickEpisode(history, 1, R.id.button_play_now);
        // Each of four rounds runs the current episode past its end and waits until a different
        // URL is playing.
        for (int round = 0; round < 4; round++) {
            TestBackend.await(service::isPlaying);
            String ended = service.getMediaUrl2();
            TestBackend.advance(EPISODE_MS + 1000);
            TestBackend.await(() -> service.isPlaying() && !ended.equals(service.getMediaUrl2()));
        }
    }

    @Test
    public void serverErrorsLeaveTheListsAndSayWhy() throws IOException {
        int rows = list.getAdapter().getCount();
        // The server address comes from this system property and is restored in finally below.
        String server = System.getProperty("chinaplus.server");
        int closedPort;
        // Port 0 makes the socket take a free port; closing it right away leaves that port with no
        // listener, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("chinaplus.server", "http://127.0.0.1:" + closedPort);
        try {
            liveFragment.onRefresh();
            // A snackbar appears when the refresh fails.
            TestBackend.await(() -> snackbarText(activity) != null);
        } finally {
            System.setProperty("chinaplus.server", server);
        }
        // A failed refresh keeps the rows already shown, and the pull-to-refresh spinner is
        // stopped.
        assertEquals(rows, list.getAdapter().getCount());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing());

        // a programme the server does not know
        Intent intent = new Intent(activity, NewRadioHistoryActivity.class)
                .putExtra("RadioId", "0404").putExtra("RadioName", "Gone");
        // Opened directly from an intent, with an id the data has no programme for.
        NewRadioHistoryActivity history = Robolectric.buildActivity(NewRadioHistoryActivity.class, intent).setup().get();
        TestBackend.await(() -> snackbarText(history) != null);
        // The snackbar shows the reason; the screen shows no episodes.
        assertEquals("No such programme", snackbarText(history));
        assertEquals(0, adapterEntries(episodes(history)));
    }

    @Test
    public void losingAudioFocusStopsAndKeepsTheResumePointAndRegainingItPlaysOn() {
        NewRadioHistoryActivity history = openHistory(dailyRow());
        HistoryPlaybackEntity first = episode(history, 0);
        clickEpisode(history, 0, R.id.button_play_now);
        TestBackend.await(service::isPlaying);
        // Plays 20 s in before focus is lost.
        TestBackend.advance(20000);
        AudioManager audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        // The listener the service registered with its last focus request is called directly to
        // simulate the focus change.
        ShadowAudioManager.AudioFocusRequest held = shadowOf(audioManager).getLastAudioFocusRequest();
        // Even a loss that would allow ducking stops playback and stores the resume point.
        held.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        TestBackend.await(() -> true);
        assertFalse(service.isPlaying());
        long saved = DbHelper.getInstance().findFirstWhere(AudioProgressEntity.class, "playUrl", "=",
                first.getMediaUrl()).getProgress();
        assertTrue(saved >= 20000);
        // playing it again asks for the focus again and goes on from where it stopped
        clickEpisode(history, 0, R.id.button_play_now);
        TestBackend.await(() -> service.isPlaying() && service.getCurrentPosition() >= saved);
        // Playing again makes a new focus request rather than reusing the old one.
        assertNotSame(held, shadowOf(audioManager).getLastAudioFocusRequest());
        // a transient loss, then the focus back: it plays on from where it stopped
        TestBackend.advance(5000);
        ShadowAudioManager.AudioFocusRequest again = shadowOf(audioManager).getLastAudioFocusRequest();
        // The listener of the newer request is used, since that request is the one the service now
        // holds.
        again.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        TestBackend.await(() -> !service.isPlaying());
        long stoppedAt = DbHelper.getInstance().findFirstWhere(AudioProgressEntity.class, "playUrl", "=",
                first.getMediaUrl()).getProgress();
        // Regaining focus after a transient loss resumes on its own, from at least the stored
        // point.
        again.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        TestBackend.await(() -> service.isPlaying() && service.getCurrentPosition() >= stoppedAt);
    }

    // ---- helpers ----

    private static JsonObject radioData() throws IOException {
        // Read from a path relative to the working directory; the same file that supplies the
        // backend's programmes gives the expected counts.
        try (FileReader reader = new FileReader("stubs/standin/data/radio.json")) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** The row of a programme on air every day: it has more than a page of episodes. */
    private int dailyRow() {
        // Finds the first programme whose first slot lists seven days, then returns the row whose
        // programme id matches it. Rows are counted from 0, after the headers.
        try {
            for (JsonElement program : radioData().getAsJsonArray("programs")) {
                JsonObject slot = program.getAsJsonObject().getAsJsonArray("slots").get(0).getAsJsonObject();
                if (slot.getAsJsonArray("days").size() == 7) {
                    for (int row = 0; row < list.getAdapter().getCount() - list.getHeaderViewsCount(); row++) {
                        AllProgramEntity entity =
                                (AllProgramEntity) list.getAdapter().getItem(list.getHeaderViewsCount() + row);
                        if (entity.getProgramId().equals(program.getAsJsonObject().get("programId").getAsString()))
                            return row;
                    }
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Fails the test if no daily programme is found or none of the listed rows matches one.
        throw new AssertionError("no daily programme listed");
    }

    /** What the lists say of a time this long ago: "12m", "3h", "2d". */
    private static String ago(long millis) {
        // Whole minutes, rounded down. For example, 5400000 ms is 90 minutes, which gives "1h";
        // 3000 minutes gives 3000 / 1440 = "2d".
        long minutes = millis / 60000;
        return minutes < 60 ? minutes + "m" : minutes < 1440 ? minutes / 60 + "h" : minutes / 1440 + "d";
    }

    private View programmeRow(int position) {
        // Passing null builds a new row each time; it is not the view shown in the list.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    private int nameColor(int position) {
        return ((TextView) programmeRow(position).findViewById(R.id.tv_name)).getCurrentTextColor();
    }

    /** The colour of the programme's name in the row the Live list shows. */
    private int shownNameColor(int position) {
        // Turns an adapter position into a child index. For example, with one header, position 3
        // and first visible position 2, the child index is 1 + 3 − 2 = 2. It fails with a null row
        // if that row is off screen.
        View row = list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
        return ((TextView) row.findViewById(R.id.tv_name)).getCurrentTextColor();
    }

    private static int episodeTitleColor(NewRadioHistoryActivity history, int position) {
        return ((TextView) episodeRow(history, position).findViewById(R.id.text_title)).getCurrentTextColor();
    }

    private int color(int id) {
        return ContextCompat.getColor(application, id);
    }

    private static int imageOf(ImageView view) {
        // The resource id the drawable was created from, which is what the icon checks compare.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps the programme row and opens the screen it starts, with its first page of episodes. */
    private NewRadioHistoryActivity openHistory(int position) {
        // Clicking the fresh row only starts an intent; the activity is then built from that
        // intent.
        programmeRow(position).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewRadioHistoryActivity.class.getName(), intent.getComponent().getClassName());
        NewRadioHistoryActivity history = Robolectric.buildActivity(NewRadioHistoryActivity.class, intent).setup().get();
        // Waits for more than three laid-out rows, so the callers can tap the first few.
        awaitFrames(() -> episodes(history).getChildCount() > 3);
        return history;
    }

    private static RecyclerView episodes(NewRadioHistoryActivity history) {
        // Searched inside container_body because the bottom bar has its own recycler_view.
        return history.findViewById(R.id.container_body).findViewById(R.id.recycler_view);
    }

    private static int adapterEntries(RecyclerView episodes) {
        // The adapter's entity count, which includes entries that are not laid out.
        return ((RecyclerAdapter<?>) episodes.getAdapter()).getEntitiesSize();
    }

    private static HistoryPlaybackEntity episode(NewRadioHistoryActivity history, int position) {
        return (HistoryPlaybackEntity) ((RecyclerAdapter<?>) episodes(history).getAdapter()).getItem(position);
    }

    private static View episodeRow(NewRadioHistoryActivity history, int position) {
        // Throws a NullPointerException while the position has no view holder; holds treats that
        // as not there yet.
        return episodes(history).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the row's actions and taps one of them. */
    private static void clickEpisode(NewRadioHistoryActivity history, int position, int button) {
        // The row is looked up again for each step rather than kept, because the view holder for a
        // position can change between frames.
        if (episodeRow(history, position).findViewById(R.id.view_function).getVisibility() != View.VISIBLE) {
            episodeRow(history, position).findViewById(R.id.clickView).performClick();
            awaitFrames(() -> episodeRow(history, position).findViewById(R.id.view_function)
                    .getVisibility() == View.VISIBLE);
        }
        episodeRow(history, position).findViewById(button).performClick();
        // An await whose condition already holds, placed before the caller's next check.
        TestBackend.await(() -> true);
    }

    /** The text of the snackbar shown on the screen, or null. */
    private static String snackbarText(Activity screen) {
        // Looks for the Material snackbar's text view anywhere in the window.
        TextView text = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * A depth-first search that returns the first ListView in tree order, or null if there is
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private ShadowNotificationManager notificationManager() {
        return shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The notification's button for that action, as the service made it (request code and all). */
    private PendingIntent notificationButton(String action, int requestCode) {
        // FLAG_NO_CREATE returns the existing PendingIntent matching this action and request code,
        // or null; so this finds the service's own button instead of making a new one.
        PendingIntent intent = PendingIntent.getBroadcast(service, requestCode, new Intent(action),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        // The action is the failure message, so a missing button is named.
        assertNotNull(action, intent);
        return intent;
    }

    /** A headset key press, down and up, to the receiver the manifest declares. */
    private void mediaKey(int keyCode) {
        // Sends a press then a release, each as its own broadcast to the receiver.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            application.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .setComponent(new ComponentName(application, MediaButtonReceiver.class))
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
        }
        TestBackend.await(() -> true);
    }

    /** Like TestBackend.await, but lets the clock run a frame at a time, so views lay out. */
    private static void awaitFrames(BooleanSupplier condition) {
        // The deadline is 15 s of real time, even though the looper's clock is advanced
        // separately.
        long deadline = System.currentTimeMillis() + 15000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > deadline)
                throw new AssertionError("condition not met in time");
            // Advances the main looper by 16 ms, about one frame, so layout and posted work run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                // The short real sleep gives background threads time to deliver results between
                // frames.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A row not laid out yet counts as not there. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            // A NullPointerException in the condition counts as false, so the polling continues.
            return condition.getAsBoolean();
        } catch (NullPointerException e) {
            return false;
        }
    }
}
