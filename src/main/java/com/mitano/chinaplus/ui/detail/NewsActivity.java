/*
 * Displays a swipeable pager of news detail pages built from a list passed in the launching
 * intent, and drives audio, inline video, favourite, like and share actions for whichever page is
 * current. Page changes arrive through onPageScrolled, which tears down the previous page's
 * MediaPlayer and progress loop, cancels its tagged favourite lookup, records the new current
 * entity and index, and asks that page's fragment to set up audio. Video runs on an ExoPlayer
 * created in initVideo and torn down in closeVideo, which also runs on every pause. The fields
 * currentPos, currentNewsEntity, audioPlayer with its Handler and Runnable, and favorite are
 * shared by all listeners. EventBus events let this screen pause its own playback when another
 * item or the radio starts.
 */
package com.mitano.chinaplus.ui.detail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.adobe.mobile.Config;
import com.adobe.mobile.Media;
import com.adobe.mobile.MediaSettings;
import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.NewsDetailAdapter;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.common.RequestCodes;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.databinding.ActivityNewsBinding;
import com.mitano.chinaplus.entity.FavoriteEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.entity.PlayAudioEvent;
import com.mitano.chinaplus.entity.RadioStatusChangeEvent;
import com.mitano.chinaplus.entity.ReviewEntity;
import com.mitano.chinaplus.entity.ThumbEntity;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.ui.general.NewNewsCategoryActivity;
import com.mitano.chinaplus.ui.general.SignInActivity;
import com.mitano.chinaplus.util.DensityUtils;
import com.mitano.chinaplus.util.TextFormatter;
import com.mitano.chinaplus.widget.YouTubeVideoLayout;
import com.mitano.exo.listener.MediaEventListener;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class NewsActivity extends BaseActivity implements View.OnClickListener {
    ActivityNewsBinding binding;
    private NewsDetailAdapter adapter;
    /**
     * After onCreate this holds the filtered list, so its indexes line up with pager positions and
     * currentPos.
     */
    private List<NewsEntity> newsEntities;

    /**
     * Whether the current news is in the signed-in user's favourites; favoriteNews reads it to
     * choose delete or insert, and isFavorite resets it to false on each page change.
     */
    private boolean favorite = false;
    /**
     * Pager index of the page whose fragment receives audio and video UI updates; written only by
     * onPageScrolled.
     */
    private int currentPos = 0;

    /**
     * ExoPlayer for inline video; non-null only between initVideo and closeVideo or onDestroy.
     */
    private SimpleExoPlayer player;

    private boolean isVideo = false;//是否视频

    private boolean isAudio = false;//是否音频

    /**
     * Y coordinate of the last ACTION_DOWN, the baseline that onScroll measures each move against.
     */
    private int mMotionY;
    /**
     * One MediaPlayer for the whole screen; it is released and nulled on page change, so the next
     * initAudio call builds a fresh one.
     */
    private MediaPlayer audioPlayer;
    /**
     * Handler and Runnable form the progress loop: the runnable refreshes the seek bar and reposts
     * itself every 900 ms until its callbacks are removed.
     */
    private Handler audioHandler;
    private Runnable audioRunnable;


    /**
     * Entity of the current page, used by the favourite, like, share and Media reporting calls;
     * set in onCreate when the launching newsId matches and again on every onPageScrolled.
     */
    private NewsEntity currentNewsEntity;

    /**
     * All work happens in onPageScrolled, which ViewPager calls repeatedly during a drag and
     * settle, with i as the first visible page; the setup at the end therefore runs many times per
     * swipe, not once per selection.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // A different first-visible index means the old page is being left, so its audio,
            // progress loop and pending favourite request are dropped before state moves to page
            // i.
            if (i != currentPos) {
                //停止前一个页面的音频
                try {
                    if (audioPlayer != null) {
                        if (audioPlayer.isPlaying()) {
                            audioPlayer.stop();
                        }
                        audioPlayer.reset();
                        audioPlayer.release();
                        // Nulling the player makes the next initAudio take its create branch
                        // instead of reusing a released instance.
                        audioPlayer = null;
                    }
                    // The old page's fragment gets its play button reset to the play icon, since
                    // its player no longer exists.
                    if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                        adapter.getItem(currentPos).setUserVisibleHint(true);
                        if (((NewsDetailFragment) adapter.getItem(currentPos)).getBinding() != null && ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayButton != null) {
                            ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayButton.setImageResource(R.mipmap.icon_fm_play);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With a runnable present the callbacks are removed and the runnable cleared;
                // otherwise the handler itself is dropped; either way the old page's loop stops.
                if (audioHandler != null) {
                    if (audioRunnable != null) {
                        audioHandler.removeCallbacks(audioRunnable);
                        audioRunnable = null;
                    } else {
                        audioHandler = null;
                    }
                }
                // Uses the same tag isFavorite attached, built from the old page's news id, so
                // only that page's lookup is cancelled.
                VolleyQueueManager.getInstance().cancelPendingRequests("isFavorite" + currentNewsEntity.getNewsId());

            }
            // These lines run on every callback, including when i already equals currentPos, so
            // the fragment's initAudio and the favourite lookup repeat during one swipe.
            currentNewsEntity = adapter.getNewsItem(i);
            adapter.setNewsEvent(i, newsEventListener);

            currentPos = i;
            if (adapter.getItem(i) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(i)).initAudio();
            }
            isFavorite();
        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Callbacks handed to the current fragment through adapter.setNewsEvent; each acts on
     * currentNewsEntity and currentPos rather than on the fragment that raised it.
     */
    private NewsDetailFragment.NewsEventListener newsEventListener = new NewsDetailFragment.NewsEventListener() {
        @Override
        public void onCategoryClick(String category, String categoryId) {
            // An empty category id does nothing; otherwise the category list opens and this screen
            // finishes, so back from that list skips the detail pager.
            if (!TextUtils.isEmpty(categoryId)) {
                Intent i = new Intent(NewsActivity.this, NewNewsCategoryActivity.class);
                i.putExtra("CategoryName", category);
                i.putExtra("CategoryId", categoryId);
                startActivity(i);
                finish();
            }
        }

        @Override
        public void onCommentClick() {
            // Opened for a result; onActivityResult adds the returned review to the current
            // fragment.
            Intent i = new Intent(NewsActivity.this, ReviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("news", currentNewsEntity);
            i.putExtras(bundle);
            startActivityForResult(i, RequestCodes.REQUEST_CODE_REVIEW);
        }

        @Override
        public void onAudioPlay() {
            // Only acts once initAudio has created a player; the radio service is paused first so
            // the two never play together.
            if (audioPlayer != null) {
                if (AppController.getInstance().getMainActivity().getPlayerService().isPlaying()) {
                    AppController.getInstance().getMainActivity().getPlayerService().pause();
                }
                try {

                    if (audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                        if (audioHandler != null && audioRunnable != null) {
                            audioHandler.removeCallbacks(audioRunnable);
                        }
                        // Media reporting takes seconds, so the millisecond position is divided by
                        // 1000; for example 83500 ms is reported as 83.
                        Media.stop(currentNewsEntity.getTitle(), audioPlayer.getCurrentPosition() / 1000);

                    } else {
                        if (AppController.getInstance().getMainActivity().getPlayerService().isPlaying()) {
                            AppController.getInstance().getMainActivity().getPlayerService().pause();
                        }
                        audioPlayer.start();
                        if (audioHandler != null && audioRunnable != null) {
                            // Posting the runnable restarts the 900 ms progress loop that the
                            // pause branch removed.
                            audioHandler.post(audioRunnable);
                        }
                        Media.play(currentNewsEntity.getTitle(), audioPlayer.getCurrentPosition() / 1000);

                        // The event carries this page's id; onMessageEvent here ignores a matching
                        // id, while any other subscriber holding a different id pauses its own
                        // audio.
                        if (newsEntities != null && currentPos < newsEntities.size()) {
                            PlayAudioEvent playAudioEvent = new PlayAudioEvent();
                            playAudioEvent.setId(newsEntities.get(currentPos).getNewsId());
                            EventBus.getDefault().post(playAudioEvent);
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after either branch so the icon matches isPlaying after the toggle.
                updateAudioPlayButton();
            }
        }

        @Override
        public void onVideoPlay(List<String> videoList) {
            initVideo(videoList);
            // Pager swiping is disabled while video plays; closeVideo turns it back on.
            binding.viewPager.setCanScroll(false);
        }

        @Override
        public void onScroll(MotionEvent motionEvent) {
            // Swipe direction is measured against the ACTION_DOWN point; with a down at y=500, a
            // move to 515 gives 15 > 10 and shows the bottom bar, a move to 488 gives -12 and
            // hides it; the visibility checks stop the animation restarting on every move event.
            final Animation upAnimation = AnimationUtils.loadAnimation(NewsActivity.this, R.anim.actionbar_up);
            final Animation downAnimation = AnimationUtils.loadAnimation(NewsActivity.this, R.anim.actionbar_down);

            final int y = (int) motionEvent.getY();

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mMotionY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (y - mMotionY > 10) {
                        if (binding.bottomBar.getVisibility() == View.GONE) {
                            binding.bottomBar.startAnimation(upAnimation);
                            binding.bottomBar.setVisibility(View.VISIBLE);
                        }
                    } else if (y - mMotionY < -10) {
                        if (binding.bottomBar.getVisibility() == View.VISIBLE) {
                            binding.bottomBar.startAnimation(downAnimation);
                            binding.bottomBar.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * 视频播放事件
     */
    private MediaEventListener mediaEventListener = new MediaEventListener() {
        @Override
        public void onClose() {

            closeVideo();

        }

        @Override
        public void onFullscreen() {
            // Toggles the requested orientation; onConfigurationChanged then resizes the
            // containers for fullscreen or portrait.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                NewsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                NewsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onFinish() {
            // Completion is reported at position 0 and the screen is again allowed to sleep.
            Media.complete(currentNewsEntity.getTitle(), 0);
            keepScreenOn(false);
        }

        @Override
        public void onPlayStateChange(boolean isPlay) {

            // The screen stays on only while playing; starting video pauses the radio service, and
            // pausing reports a stop at position 0.
            keepScreenOn(isPlay);
            if (isPlay) {
                AppController.getInstance().getMainActivity().getPlayerService().pause();
            } else {
                Media.stop(currentNewsEntity.getTitle(), 0);
            }
        }

        @Override
        public void onError(Exception e) {

        }

        @Override
        public void onBuffing(boolean b) {

        }

        @Override
        public void onPrepared() {
            // Padding of 220 keeps the article text clear of the expanded player, the same value
            // onSizeChange gives at percentage 0.
            if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).setScrollPaddingTop(220);
            }

            binding.youtubeLayout.goMax();

            // Opens the reporting session with the duration converted from milliseconds to seconds
            // before reporting play from 0.
            Media.open(MediaSettings.settingsWith(currentNewsEntity.getTitle(), player.getDuration() / 1000,
                    "VideoView", "VideoView"), null);
            Media.play(currentNewsEntity.getTitle(), 0);

        }

        @Override
        public void onProgressChange(long l, long l1) {

        }
    };

    /**
     * The seek bar runs from 0 to 100 as a percentage of the audio duration.
     */
    private SeekBar.OnSeekBarChangeListener audioProgressChangerListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Only user drags seek; the progress loop's own setProgress calls arrive with b false
            // and are ignored here, so they never trigger a seek.
            if (!b) {
                return;
            }
            // Percent is mapped back to milliseconds; a 240000 ms track dragged to 25 seeks to
            // 60000 ms.
            int newPosition = audioPlayer.getDuration() * i / 100;
            audioPlayer.seekTo(newPosition);
            if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayTime.setText(TextFormatter.formatDuration(audioPlayer.getCurrentPosition()));

            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The loop is paused during a drag so the timer does not move the thumb under the
            // user's finger.
            if (audioHandler != null & audioRunnable != null) {
                audioHandler.removeCallbacks(audioRunnable);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Resumes the progress loop once the drag ends.
            if (audioHandler != null && audioRunnable != null) {
                audioHandler.post(audioRunnable);
            }
        }
    };

    /**
     * Called from the player's close event, from onVideoViewHide and from onPause; it runs its
     * steps even when no video was started, with the player release guarded by a null check.
     */
    private void closeVideo() {
        // Reporting calls are skipped when no entity is set yet.
        if (currentNewsEntity != null) {
            Media.stop(currentNewsEntity.getTitle(), 0.0);
            Media.close(currentNewsEntity.getTitle());
        }
        binding.viewPager.setCanScroll(true);
        binding.playerView.setPreparing(true);
        try {
            if (player != null) {
                player.release();
                player = null;
            }

            // Restores the fragment's inline media view that initVideo hid, then hides the video
            // container.
            if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().mediaView.setVisibility(View.VISIBLE);
            }
            binding.commentContainer.setVisibility(View.GONE);

            // Padding 20 matches the value onSizeChange gives at percentage 1 and the one onResume
            // sets.
            if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).setScrollPaddingTop(20);
            }

            //判断是否全屏 若是则点击x恢复竖屏
            resetPageToPortrait();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityNewsBinding) DataBindingUtil.setContentView(this, R.layout.activity_news);
        setSupportActionBar(binding.toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        
        binding.buttonComment.setOnClickListener(this);
        binding.buttonBack.setOnClickListener(this);
        binding.buttonFavorite.setOnClickListener(this);
        binding.buttonShare.setOnClickListener(this);
        binding.buttonPlay.setOnClickListener(this);
        adapter = new NewsDetailAdapter(getSupportFragmentManager());

        // A missing or empty list finishes the activity; the callback setup after the if still
        // runs.
        newsEntities = (List<NewsEntity>) getIntent().getSerializableExtra("newsList");
        if ((newsEntities != null) && (newsEntities.size() > 0)) {
            final String newsId = getIntent().getStringExtra("newsId");

            final List<NewsEntity> filterEntities = new ArrayList<>();

            // Only entries whose type is 0, 1, 3 or 5 are kept, and both the adapter and
            // newsEntities use this filtered list.
            for (int i = 0; i < newsEntities.size(); i++) {
                if (newsEntities.get(i).getType() == 1 || newsEntities.get(i).getType() == 3 || newsEntities.get(i).getType() == 5 || newsEntities.get(i).getType() == 0) {
                    filterEntities.add(newsEntities.get(i));
                }
            }
            adapter.initNewsDetailFragment(filterEntities);
            newsEntities = filterEntities;
            binding.viewPager.setAdapter(adapter);

            // Finds the launching newsId, jumps the pager there and tells that fragment to set up
            // audio; if nothing matches, the pager stays at index 0 and this loop leaves
            // currentNewsEntity null.
            for (int i = 0; i < filterEntities.size(); i++) {
                if ((!TextUtils.isEmpty(newsId)) && newsId.equals(filterEntities.get(i).getNewsId())) {
                    currentNewsEntity = filterEntities.get(i);
                    binding.viewPager.setCurrentItem(i);
                    if (adapter.getItem(i) instanceof NewsDetailFragment) {
                        ((NewsDetailFragment) adapter.getItem(i)).setInitAudio(true);
                    }
                }
            }
            // The listener is attached only after the initial jump, so setCurrentItem above does
            // not reach it.
            binding.viewPager.addOnPageChangeListener(onPageChangeListener);
        } else {
            finish();
        }
        // Gives the reporting library the application context before any Media call.
        Config.setContext(AppController.getInstance());
        binding.youtubeLayout.setCallback(new YouTubeVideoLayout.Callback() {
            @Override
            public void onSizeChange(float percentage) {
                // Percentage runs from 0 to 1; padding 200 * (1.1 - p) gives 220 at 0 and 20 at 1,
                // the values used by onPrepared and closeVideo.
                if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {

                    if (percentage >= 0 && percentage <= 1) {
                        ((NewsDetailFragment) adapter.getItem(currentPos)).setScrollPaddingTop((float) (200 * (1.1 - percentage)));
                    }
                }

                // Player controls are hidden once the layout passes 0.7 and shown again below it.
                if(percentage > 0.7){
                    binding.playerView.setUseController(false);
                }else{
                   binding.playerView.setUseController(true);
                }
            }

            @Override
            public void onVideoViewHide() {
                // Hiding the video view ends playback through the same teardown as the close
                // button.
                closeVideo();
            }

            @Override
            public void onVideoClick() {

            }
        });

    }

    /**
     * Signed-in users toggle the favourite on the server; others see a prompt and the sign-in
     * screen; recordInteraction runs in both cases.
     */
    private void favoriteNews() {
        if (AppController.getInstance().getTemp().isLogin()) {
            Map<String, String> param = new HashMap<>();
            if (favorite) {
                param.put("processID", "deleteUserFavorite");
            } else {
                param.put("processID", "insertUserFavorite");
            }

            param.put("Session", AppController.getInstance().getTemp().getSession());
            param.put("NewsID", currentNewsEntity.getNewsId());
            VolleyQueueManager.getInstance().addToRequestQueue(
                    new GetJsonObjectRequest(Request.Method.POST, ApiUrls.USER_FAVORITE_URL, response -> {
                        try {
                            if ("success".equals(response.getString("Status"))) {
                                if (favorite) {
                                    binding.buttonFavorite.setImageResource(R.mipmap.icon_dislike);
                                } else {
                                    binding.buttonFavorite.setImageResource(R.mipmap.icon_like);
                                }
                                favorite = !favorite;
                            }
                            Snackbar.make(binding.getRoot(), response.optString("Message"), Snackbar.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, volleyError -> Snackbar.make(binding.getRoot(), volleyError.getMessage(), Snackbar.LENGTH_SHORT).show(), param));
        } else {
            Toast.makeText(this, R.string.prompt_you_need_login, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, SignInActivity.class));
        }
        recordInteraction(3);
    }

    /**
     * A null or empty list is ignored; only the first URL is played.
     */
    private void initVideo(List<String> videoList) {
        if ((videoList != null) && videoList.size() > 0) {
            // The radio service is paused before the player is built so only one stream plays.
            AppController.getInstance().getMainActivity().getPlayerService().pause();

            binding.commentContainer.setVisibility(View.VISIBLE);

            DefaultBandwidthMeter bandwidthMeter_video = new DefaultBandwidthMeter();
            // Adaptive track selection lets the player switch video quality using bandwidth
            // estimates.
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory_video = new AdaptiveTrackSelection.Factory(bandwidthMeter_video);

            player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(videoTrackSelectionFactory_video));
            binding.playerView.setPlayer(player);
            binding.playerView.setMediaEventListener(mediaEventListener);
            
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ChinaPlus"), bandwidthMeter);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            // The decoded URL chooses the source type: any URL containing m3u8 is played as HLS,
            // any other through the generic extractor.
            MediaSource mediaSource = videoList.get(0).contains("m3u8") ? new HlsMediaSource(Uri.parse(URLDecoder.decode(videoList.get(0))), dataSourceFactory, null, null) :
                    new ExtractorMediaSource(Uri.parse(URLDecoder.decode(videoList.get(0))), dataSourceFactory, extractorsFactory, null, null);

            player.prepare(mediaSource);

            // The fragment's inline media view is hidden while the full player is shown;
            // closeVideo makes it visible again.
            if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().mediaView.setVisibility(View.GONE);
            }
            Media.play(currentNewsEntity.getTitle(), 0.0);
            // These flags make onDestroy close the reporting session for this title.
            isVideo = true;
            isAudio = false;

            // Announces playback with this page's id so other audio listening for the event
            // pauses.
            PlayAudioEvent playAudioEvent = new PlayAudioEvent();
            playAudioEvent.setId(newsEntities.get(currentPos).getNewsId());
            EventBus.getDefault().post(playAudioEvent);
        }
    }

    private void isFavorite() {
        // The icon and flag are reset to not-favourite first, so the previous page's state is not
        // shown while the lookup is in flight. The tag added to this request is the one cancelled on
        // page change.
        favorite = false;
        binding.buttonFavorite.setImageResource(R.mipmap.icon_dislike);
        if (AppController.getInstance().getTemp().isLogin()) {
            Map<String, String> param = new HashMap<>();
            // The request carries no news id, so the response is the user's whole favourite list,
            // which the handler scans for the current id.
            param.put("processID", "getUserFavorite");
            param.put("Session", AppController.getInstance().getTemp().getSession());
            VolleyQueueManager.getInstance().addToRequestQueue(
                    new GetJsonObjectRequest(Request.Method.POST, ApiUrls.USER_FAVORITE_URL, response -> {
                        try {
                            if ("success".equals(response.getString("Status"))) {
                                Type type = new TypeToken<List<FavoriteEntity>>() {
                                }.getType();
                                List<FavoriteEntity> entities = new Gson().fromJson(response.getString("Data"), type);
                                if ((entities != null) && entities.size() > 0) {
                                    for (FavoriteEntity entity : entities) {
                                        if (entity.getNewsId().equals(currentNewsEntity.getNewsId())) {
                                            favorite = true;
                                            binding.buttonFavorite.setImageResource(R.mipmap.icon_like);
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, volleyError -> {

                    }, param), "isFavorite" + currentNewsEntity.getNewsId());
        }
        // Like state comes from local ThumbEntity rows and is checked whether or not the user is
        // signed in.
        if (DbHelper.getInstance().existsWhere(ThumbEntity.class, "newsId", "in", new String[]{currentNewsEntity.getNewsId()})) {
            binding.buttonComment.setImageResource(R.mipmap.icon_thumb_full);
        } else {
            binding.buttonComment.setImageResource(R.mipmap.icon_thumb);
        }
    }

    /**
     * isLike false only shows the already-liked message and sends nothing; true posts a like with
     * Type 1.
     */
    private void likeNews(boolean isLike) {
        Map<String, String> param = new HashMap<>();
        param.put("processID", "dingNews");
        param.put("NewsId", currentNewsEntity.getNewsId());
        if (isLike) {
            param.put("Type", "1");
            VolleyQueueManager.getInstance().addToRequestQueue(
                    new GetJsonObjectRequest(Request.Method.POST, ApiUrls.News, response -> {
                        try {
                            if ("success".equals(response.getString("Status"))) {
                                // Success stores a ThumbEntity locally, which is what onClick and
                                // isFavorite later read as already liked.
                                final ThumbEntity entity = new ThumbEntity();
                                entity.setNewsId(currentNewsEntity.getNewsId());
                                binding.likeTip.setText(R.string.plus_one);
                                binding.buttonComment.setImageResource(R.mipmap.icon_thumb_full);

                                DbHelper.getInstance().save(entity);

                                // The main activity is told so it can update the like count for
                                // this news id.
                                AppController.getInstance().getMainActivity().notifyLikeCountChange(currentNewsEntity.getNewsId());
                                binding.likeTip.setVisibility(View.VISIBLE);
                                final Animation plusAnimation = AnimationUtils.loadAnimation(NewsActivity.this, R.anim.plus_one);

                                binding.likeTip.startAnimation(plusAnimation);
                                android.os.Handler handler = new android.os.Handler();
                                // The +1 tip is hidden again after 1000 ms.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.likeTip.setVisibility(View.GONE);
                                    }
                                }, 1000);
                            }
                            Snackbar.make(binding.getRoot(), response.optString("Message"), Snackbar.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, volleyError -> Snackbar.make(binding.getRoot(), volleyError.getMessage(), Snackbar.LENGTH_SHORT).show(),
                    param));
            // Runs as soon as the request is queued, not when it succeeds.
            recordInteraction(0);
        } else {
            Snackbar.make(binding.getRoot(), R.string.label_already_like, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for REQUEST_CODE_1010 is passed straight up to this screen's caller
        // before finishing.
        if (requestCode == RequestCodes.REQUEST_CODE_1010 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == RequestCodes.REQUEST_CODE_REVIEW && resultCode == RESULT_OK) {
            // A returned review is added to the current page; data is read without a null check on
            // a RESULT_OK result.
            if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).addReview(data.getStringExtra("id"), (ReviewEntity) data.getSerializableExtra("review"));
            }
        }
    }

    /**
     * 若为横屏则恢复竖屏
     */
    private void resetPageToPortrait() {
        // Only the requested orientation is checked, which is the value onFullscreen sets.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, the first back press only returns to portrait; a second one leaves the
        // screen.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // buttonComment acts as the like toggle: a like is sent only when no ThumbEntity row
        // exists for this news id.
        if (view == binding.buttonComment) {
            final boolean isLike = !DbHelper.getInstance().existsWhere(ThumbEntity.class, "newsId", "in", new String[]{currentNewsEntity.getNewsId()});
            likeNews(isLike);
        } else if (view == binding.buttonBack) {
            // buttonBack opens the review screen for a result, the same path as onCommentClick.
            Intent i = new Intent(this, ReviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("news", currentNewsEntity);
            i.putExtras(bundle);
            startActivityForResult(i, RequestCodes.REQUEST_CODE_REVIEW);
            recordInteraction(1);
        } else if (view == binding.buttonShare) {
            showShare();
        } else if (view == binding.buttonFavorite) {
            favoriteNews();
        } else if (view == binding.buttonPlay) {
            // The request code constant is returned as the result code so the caller can tell this
            // exit apart from a plain back.
            setResult(RequestCodes.REQUEST_CODE_1011);
            finish();
        }
    }

    /**
     * Its body is empty, so the codes callers pass (0 like, 1 review screen, 2 share, 3 favourite)
     * have no effect here.
     */
    private void recordInteraction(int type) {

    }

    /**
     * Shares the unescaped title as subject and "title - url" as text through the system chooser.
     */
    private void showShare() {
        final Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, TextFormatter.unescapeHtml(currentNewsEntity.getTitle()));
        sendIntent.putExtra(Intent.EXTRA_TEXT, TextFormatter.unescapeHtml(currentNewsEntity.getTitle()) + " - " + currentNewsEntity.getNewsUrl());
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(sendIntent, "Share"));
        recordInteraction(2);
    }

    @Override
    protected void onDestroy() {
        // Releases both players, stops the progress loop and unregisters from EventBus, matching
        // the registration made in onStart.
        super.onDestroy();
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.stop();
            }
            audioPlayer.release();
            audioPlayer = null;
        }
        if (audioHandler != null) {
            if (audioRunnable != null) {
                audioHandler.removeCallbacks(audioRunnable);
                audioRunnable = null;
            } else {
                audioHandler = null;
            }
        }

        // The reporting session is closed only when initVideo or initAudio set a flag and
        // normalNews has not cleared it.
        if (isAudio || isVideo) {
            Media.close(currentNewsEntity.getTitle());
        }

        if (player != null) {
            player.release();
            player = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart can run several times while unregistering happens only in onDestroy, and
        // EventBus rejects a second register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets padding to the no-video value; onPause has already closed any video.
        if (adapter != null && adapter.getItem(currentPos) instanceof NewsDetailFragment) {
            ((NewsDetailFragment) adapter.getItem(currentPos)).setScrollPaddingTop(20);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen always ends video, so a resumed screen never shows a stale player.
        closeVideo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Home finishes the screen, then the base handler also runs.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);


        // Landscape makes the video container fill the screen with the toolbar and the player
        // container hidden; portrait restores them with the container 200 dp high.
        if (binding.playerView != null && binding.commentContainer != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                binding.toolbar.setVisibility(View.GONE);

                // Fullscreen is set and the decor view redrawn so the status bar disappears.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().invalidate();

                float w = DensityUtils.getScreenWidth(this);
                float h = DensityUtils.getScreenHeight(this);
                binding.commentContainer.getLayoutParams().height = (int) h;
                binding.commentContainer.getLayoutParams().width = (int) w;
                binding.playerContainer.setVisibility(View.GONE);

            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                binding.toolbar.setVisibility(View.VISIBLE);

                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                // FLAG_FULLSCREEN is cleared through the window attributes and
                // FLAG_LAYOUT_NO_LIMITS is cleared too, so the layout returns below the status
                // bar.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                float w = DensityUtils.getScreenWidth(this);
                float h = DensityUtils.dpToPx(this, 200);
                binding.commentContainer.getLayoutParams().height = (int) h;
                binding.commentContainer.getLayoutParams().width = (int) w;
                binding.playerContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Subscribing to Object receives every posted event on the main thread; only PlayAudioEvent
     * and RadioStatusChangeEvent are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof PlayAudioEvent) {
            // Another page or screen starting playback pauses this screen's audio; an event
            // carrying the current page's own id is ignored.
            if (newsEntities != null && currentPos < newsEntities.size()) {
                if (!((PlayAudioEvent) event).getId().equals(newsEntities.get(currentPos).getNewsId())) {
                    if (audioPlayer != null && audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                        if (audioHandler != null) {
                            if (audioRunnable != null) {
                                audioHandler.removeCallbacks(audioRunnable);
                            }
                        }
                        updateAudioPlayButton();
                    }
                }
            }
        } else if (event instanceof RadioStatusChangeEvent) {
            // The radio starting pauses local audio and video; the radio stopping does nothing
            // here.
            if (((RadioStatusChangeEvent) event).isPlaying()) {
                //收音机打开后关闭播放
                if (audioPlayer != null) {
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                        if (audioHandler != null) {
                            if (audioRunnable != null) {
                                audioHandler.removeCallbacks(audioRunnable);
                            }
                        }
                        updateAudioPlayButton();
                    }
                }
                // setPlayWhenReady(false) pauses the video without releasing the player.
                if (player != null && player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                }
            }
        }
    }

    /**
     * Run by the progress loop; it writes the elapsed time and percent to the current fragment.
     */
    private void setAudioProgress() {
        if (audioPlayer != null) {
            int duration = audioPlayer.getDuration();
            // A zero or negative duration, as before the player is prepared, skips the update and
            // avoids dividing by zero.
            if (duration > 0) {
                long pos = audioPlayer.getCurrentPosition();
                // Percent is computed in long arithmetic: 30000 ms into a 120000 ms track gives
                // 25.
                int perProgress = (int) (pos * 100 / duration);
                if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                    ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayTime.setText(TextFormatter.formatDuration(pos));
                    ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioProgress.setProgress(perProgress);
                }

            }
        }
    }


    /**
     * Shows pause while playing and play otherwise, on the current page only.
     */
    private void updateAudioPlayButton() {

        if (audioPlayer != null && adapter.getItem(currentPos) instanceof NewsDetailFragment) {
            if (audioPlayer.isPlaying()) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayButton.setImageResource(R.mipmap.icon_fm_pause);
            } else {
                ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayButton.setImageResource(R.mipmap.icon_fm_play);
            }
        }
    }

    /**
     * Creates a player on first use or reuses the existing one; both paths prepare asynchronously,
     * and the prepared listener starts and immediately pauses, leaving audio ready and paused
     * until onAudioPlay.
     */
    public void initAudio(List<String> audioList) {
        if (audioList != null && audioList.size() > 0) {
            // The radio service is paused before any audio is prepared.
            AppController.getInstance().getMainActivity().getPlayerService().pause();

            if (audioPlayer == null) {
                audioPlayer = new MediaPlayer();
                // A partial wake lock keeps the CPU running while audio plays with the screen off.
                audioPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                audioHandler = new Handler();
                // The loop reads the audioRunnable field when rescheduling, so it only runs after
                // onAudioPlay or onStopTrackingTouch posts it.
                audioRunnable = () -> {
                    setAudioProgress();
                    audioHandler.postDelayed(audioRunnable, 900);

                };
                audioPlayer.setOnPreparedListener(mediaPlayer -> {
                    mediaPlayer.start();

                    // Opens the reporting session with the duration in seconds and shows the total
                    // time on the page.
                    Media.open(MediaSettings.settingsWith(currentNewsEntity.getTitle(), mediaPlayer.getDuration() / 1000,
                            "MediaPlayer", "MediaPlayer"), null);
                    if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                        ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioAllTime.setText(TextFormatter.formatDuration(mediaPlayer.getDuration()));
                    }
                    mediaPlayer.pause();
                });
                // Completion reports the full duration in seconds and restores the play icon.
                audioPlayer.setOnCompletionListener(mediaPlayer -> {
                    Media.complete(currentNewsEntity.getTitle(), audioPlayer.getDuration() / 1000);
                    if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                        ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayButton.setImageResource(R.mipmap.icon_fm_play);
                    }
                });
                // The seek bar on the current page is wired to the shared seek listener.
                if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                    ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioProgress.setOnSeekBarChangeListener(audioProgressChangerListener);
                }
                try {
                    // The decoded first URL is loaded with a Referer header; only this path sends
                    // headers.
                    Uri uri = Uri.parse(URLDecoder.decode(audioList.get(0)));
                    Map<String, String> map = new HashMap<>();
                    map.put("Referer", "https://media-app.example/android");
                    audioPlayer.setDataSource(AppController.getInstance(), uri, map);
                    audioPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Reuse path: a new handler and runnable replace the old loop's, and listeners are
                // reattached so they act on the current page.
                audioHandler = new Handler();
                audioRunnable = () -> {
                    setAudioProgress();
                    audioHandler.postDelayed(audioRunnable, 900);
                };

                audioPlayer.setOnPreparedListener(mediaPlayer -> {
                    mediaPlayer.start();
                    if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                        ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioAllTime.setText(TextFormatter.formatDuration(mediaPlayer.getDuration()));
                    }
                    Media.open(MediaSettings.settingsWith(currentNewsEntity.getTitle(), mediaPlayer.getDuration() / 1000,
                            "MediaPlayer", "MediaPlayer"), null);
                    if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                        ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioAllTime.setText(TextFormatter.formatDuration(mediaPlayer.getDuration()));
                    }
                    mediaPlayer.pause();
                });
                audioPlayer.setOnCompletionListener(mediaPlayer -> {
                    Media.complete(currentNewsEntity.getTitle(), audioPlayer.getDuration() / 1000);
                    if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                        ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayButton.setImageResource(R.mipmap.icon_fm_play);
                    }
                });
                if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                    ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioProgress.setOnSeekBarChangeListener(audioProgressChangerListener);
                }
                try {
                    // A used MediaPlayer only accepts setDataSource after reset returns it to the
                    // idle state.
                    audioPlayer.reset();
                    audioPlayer.setDataSource(URLDecoder.decode(audioList.get(0)));
                    audioPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only this branch sets the audio flags that onDestroy checks.
                isVideo = false;
                isAudio = true;
            }
        }
    }

    /**
     * Pauses and restores the play icon; the progress loop is left as is.
     */
    public void pauseAudio() {
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
                if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                    ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayButton.setImageResource(R.mipmap.icon_fm_play);
                }
            }
        }
    }

    /**
     * Clearing both flags makes onDestroy skip closing the reporting session.
     */
    public void normalNews() {
        isVideo = false;
        isAudio = false;
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON; video playback state drives it through onPlayStateChange
     * and onFinish.
     */
    public void keepScreenOn(boolean keepScreenOn) {
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
