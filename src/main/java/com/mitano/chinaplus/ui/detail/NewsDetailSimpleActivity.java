/*
 * Shows one news article passed in as a serialized NewsEntity extra. onCreate wires the views,
 * then isFavorite sets the favorite and like icons, and initNews posts a request whose response
 * handleResponse turns into styled HTML for a WebView, plus video, audio and photo lists and an
 * analytics call. handleResponse then starts audio setup and the comments and related-news
 * requests. Audio plays through a MediaPlayer whose seek bar a self-reposting Handler runnable
 * refreshes. Video plays through an ExoPlayer built when the play button is tapped. An EventBus
 * subscription, registered in onStart and dropped in onDestroy, pauses local playback when another
 * article's audio or the radio starts.
 */
package com.mitano.chinaplus.ui.detail;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Media;
import com.adobe.mobile.MediaSettings;
import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.bumptech.glide.Glide;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.ItemReviewBinding;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.RelatedNewsAdapter;
import com.mitano.chinaplus.common.RequestCodes;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.databinding.ActivityNewsDetailSimpleBinding;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.entity.FavoriteEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.entity.PhotoEntity;
import com.mitano.chinaplus.entity.PlayAudioEvent;
import com.mitano.chinaplus.entity.RadioStatusChangeEvent;
import com.mitano.chinaplus.entity.ReviewEntity;
import com.mitano.chinaplus.entity.ThumbEntity;
import com.mitano.chinaplus.listener.BottomNavigationViewBehavior;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.ui.general.NewNewsCategoryActivity;
import com.mitano.chinaplus.ui.general.SignInActivity;
import com.mitano.chinaplus.util.CommonUtil;
import com.mitano.chinaplus.util.PrefsUtils;
import com.mitano.chinaplus.util.TextFormatter;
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

import java.io.Serializable;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single activity-level click listener: onClick tells buttons apart by comparing the clicked view
 * to each binding field, so a new button needs both setOnClickListener(this) in initView and a
 * branch there.
 */
public class NewsDetailSimpleActivity extends BaseActivity implements View.OnClickListener {
    ActivityNewsDetailSimpleBinding binding;
    /**
     * Comes from the "news" intent extra. It is mutated later: handleResponse overwrites its
     * category name with the server's value.
     */
    private NewsEntity newsEntity;

    /**
     * Built in code rather than inflated, so initView must run before any response reaches
     * handleResponse, which loads content into it.
     */
    private WebView webView;

    /**
     * Parsed from the response's VideoUrl JSON array. It is null when the key is missing or empty,
     * and only the first entry is ever played.
     */
    private List<String> videoList;
    private List<String> audioList;
    /**
     * Gallery list for the JavaScript image bridge. It is filled from NewsImages or, failing that,
     * from img tags scraped out of the article HTML.
     */
    private List<PhotoEntity> photoEntities;
    /**
     * Whether the server lists this article among the user's favorites. isFavorite sets it, and
     * favoriteNews flips it only after a successful toggle.
     */
    private boolean favorite;
    /**
     * Set once video or audio has been set up, so onDestroy closes the Media tracking session only
     * when one may have been opened.
     */
    private boolean hasMedia;
    private MediaPlayer audioPlayer;
    private Handler audioHandler;
    /**
     * Each run refreshes the seek bar and re-posts itself after 900 ms. Removing it from
     * audioHandler is the only way the loop stops.
     */
    private Runnable audioRunnable;
    /**
     * Created anew on each play-button tap by initVideo, and released and cleared by closeVideo
     * and onDestroy.
     */
    private SimpleExoPlayer player;

    private RelatedNewsAdapter relatedNewsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_detail_simple);
        // A missing or wrongly typed extra ends the activity. The return matters because every
        // later step dereferences newsEntity.
        newsEntity = (NewsEntity) getIntent().getSerializableExtra("news");
        if (newsEntity == null) {
            finish();
            return;
        }

        // initView has to come before initNews because the network response loads its HTML into
        // the WebView that initView creates.
        favorite = false;
        hasMedia = false;
        initView();
        isFavorite();
        initNews();
    }

    public void keepScreenOn(boolean on) {
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.buttonLike) {
            // Passes true only when no ThumbEntity row exists for this article in the local
            // database. likeNews treats false as "already liked" and sends nothing.
            likeNews(!DbHelper.getInstance().existsWhere(ThumbEntity.class, "newsId", "in", new String[]{newsEntity.getNewsId()}));
        } else if (v == binding.buttonComment) {
            Intent intent = new Intent(this, ReviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("news", newsEntity);
            intent.putExtras(bundle);
            // Request code 1012 ties this launch to onActivityResult, which appends the newly
            // posted comment.
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_1012);
        } else if (v == binding.buttonShare) {
            showShare();
        } else if (v == binding.buttonFavorite) {
            favoriteNews();
        } else if (v == binding.iconTitle) {
            // The request-code constant is used here as the result code, so the caller receives
            // REQUEST_CODE_1011 when the title icon closes this screen.
            setResult(RequestCodes.REQUEST_CODE_1011);
            finish();
        } else if (v == binding.buttonReload) {
            // Retries the whole article load after a failure left the reload button visible.
            initNews();
        } else if (v == binding.audioPlayButton) {
            audioPlay();
        } else if (v == binding.playButton) {
            // The play button is only made visible by handleResponse when a video list exists, and
            // initVideo itself does nothing without one.
            initVideo();
        } else if (v == binding.newsCategory) {
            Intent intent = new Intent(this, NewNewsCategoryActivity.class);
            intent.putExtra("CategoryName", newsEntity.getCategoryName());
            intent.putExtra("CategoryId", newsEntity.getCategoryId());
            startActivity(intent);
            // The category screen replaces this one rather than stacking on top of it.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Still falls through to super, so the framework sees the event as well.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A comment posted on the review screen is added under the article's comments, and the
     * "first comment" prompt is hidden.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.REQUEST_CODE_1012 && resultCode == RESULT_OK) {
            // A successful result is expected to carry the new ReviewEntity under "review".
            ReviewEntity review = (ReviewEntity) data.getSerializableExtra("review");
            binding.viewMore.setVisibility(View.GONE);
            ItemReviewBinding commentBinding = ItemReviewBinding.inflate(LayoutInflater.from(this));
            commentBinding.setComment(review);
            commentBinding.username.setTypeface(AppController.getInstance().getTypeface());
            commentBinding.date.setTypeface(AppController.getInstance().getTypeface());
            commentBinding.userReview.setTypeface(AppController.getInstance().getTypeface());
            // Loading through the application context ties the image request to the application
            // rather than to this activity.
            Glide.with(AppController.getInstance())
                    .load(review.getPortrait())
                    .dontAnimate()
                    .into(commentBinding.avatar);
            // Appended after the comments already shown, so the new one appears at the bottom of
            // the list.
            binding.commentView.addView(commentBinding.getRoot());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the audio player so it holds no wake lock or decoder after the screen
        // is gone.
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.stop();
            }
            audioPlayer.release();
            audioPlayer = null;
        }

        if (audioHandler != null) {
            // Removing the runnable ends the 900 ms progress loop. Without this, a pending post
            // could touch the binding after destruction.
            if (audioRunnable != null) {
                audioHandler.removeCallbacks(audioRunnable);
                audioRunnable = null;
            } else {
                audioHandler = null;
            }
        }
        if (hasMedia) {
            // Media.close is keyed on the article title, the same key every Media.open, play, stop
            // and complete call in this class uses.
            Media.close(newsEntity.getTitle());
        }
        if (player != null) {
            player.release();
            player = null;
        }

        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every posted event type on the main thread and filters with instanceof, so view
     * updates here are safe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof PlayAudioEvent) {
            // This activity posts PlayAudioEvent with its own id when it starts playback. Matching
            // ids are therefore ignored, and only another article's playback pauses this one.
            if (!((PlayAudioEvent) event).getId().equals(newsEntity.getNewsId())) {
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                    if (audioHandler != null) {
                        if (audioRunnable != null) {
                            // Pausing without removing the runnable would keep re-posting a frozen
                            // seek-bar update every 900 ms.
                            audioHandler.removeCallbacks(audioRunnable);
                        }
                    }
                    updateAudioPlayButton();
                }
            }
        } else if (event instanceof RadioStatusChangeEvent) {
            // Only a radio start matters here. A radio stop leaves local playback paused and does
            // not resume it.
            if (((RadioStatusChangeEvent) event).isPlaying()) {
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
                if (player != null) {
                    if (player.getPlayWhenReady()) {
                        // Pauses the video while keeping the player and its position, so the user
                        // can resume it from the controls.
                        player.setPlayWhenReady(false);
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard is needed because onStart runs again on every return to this screen, and
        // EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initVideo() {
        if (videoList != null && videoList.size() > 0) {
            // Pauses the app-wide player service so the radio and this video do not play at once.
            AppController.getInstance().getMainActivity().getPlayerService().pause();
            binding.containerVideoPlayer.setVisibility(View.VISIBLE);
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            // A fresh player is built per tap with an adaptive track selector fed by a bandwidth
            // meter.
            player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(videoTrackSelectionFactory));
            binding.videoPlayer.setPlayer(player);
            binding.videoPlayer.setFullscreen(false);
            binding.videoPlayer.setMediaEventListener(mediaEventListener);
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ChinaPlus"),
                    defaultBandwidthMeter);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            MediaSource mediaSource;
            // The URL picks the source type. A first entry containing "m3u8", such as
            // .../index.m3u8, becomes an HLS stream, while .../clip.mp4 goes through the generic
            // extractor source. The stored URL is URL-decoded before parsing.
            if (videoList.get(0).contains("m3u8")) {
                mediaSource = new HlsMediaSource(Uri.parse(URLDecoder.decode(videoList.get(0))), dataSourceFactory, null, null);
            } else {
                mediaSource = new ExtractorMediaSource(Uri.parse(URLDecoder.decode(videoList.get(0))),
                        dataSourceFactory, extractorsFactory, null, null);
            }
            player.prepare(mediaSource);

            // Hides the cover area so the player container takes its place. closeVideo shows it
            // again.
            binding.mediaView.setVisibility(View.GONE);
            Media.play(newsEntity.getTitle(), 0);
            hasMedia = true;

            // Lets other open screens with their own audio pause it. This activity's own
            // subscriber ignores the event because the id is its own.
            PlayAudioEvent audioEvent = new PlayAudioEvent();
            audioEvent.setId(newsEntity.getNewsId());
            EventBus.getDefault().post(audioEvent);
        }
    }

    /**
     * Called at the end of handleResponse, even after a parse failure. It sets up the player but
     * does not start audible playback; audioPlay does that on a tap.
     */
    public void initAudio() {
        if (audioList != null && audioList.size() > 0) {
            binding.fmView.setVisibility(View.VISIBLE);
            binding.audioPlayButton.setOnClickListener(this);
            // Pauses the shared player service as soon as this article's audio is set up, not only
            // when it is played.
            AppController.getInstance().getMainActivity().getPlayerService().pause();
            // First-time setup creates the player. The else branch reuses an existing player, for
            // example after the reload button ran handleResponse a second time.
            if (audioPlayer == null) {
                audioPlayer = new MediaPlayer();
                // Holds a partial wake lock during playback so the CPU keeps decoding with the
                // screen off. Like the stream type, this must be set before preparation.
                audioPlayer.setWakeMode(getApplicationContext(),
                        PowerManager.PARTIAL_WAKE_LOCK);
                audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                audioHandler = new Handler();
                audioRunnable = new Runnable() {
                    @Override
                    public void run() {
                        setAudioProgress();
                        audioHandler.postDelayed(audioRunnable, 900);
                    }
                };
                // On preparation the player is started briefly so Media.open can record the
                // duration in seconds (for example 185000 ms becomes 185), the total time label is
                // filled, and the player is paused again until the user taps play.
                audioPlayer.setOnPreparedListener(mp -> {
                    mp.start();
                    Media.open(
                            MediaSettings.settingsWith(
                                    newsEntity.getTitle(),
                                    mp.getDuration() / 1000,
                                    "MediaPlayer",
                                    "MediaPlayer"
                            ),
                            null
                    );
                    binding.audioAllTime.setText(TextFormatter.formatDuration(mp.getDuration()));
                    mp.pause();
                });
                // Playback reaching the end reports completion at the full duration and resets the
                // button to the play icon.
                audioPlayer.setOnCompletionListener(mp -> {
                    Media.complete(newsEntity.getTitle(), audioPlayer.getDuration() / 1000);
                    binding.audioPlayButton.setImageResource(R.mipmap.icon_fm_play);
                });
                binding.audioProgress.setOnSeekBarChangeListener(audioProgressChangerListener);
                try {
                    audioPlayer.setDataSource(URLDecoder.decode(audioList.get(0)));
                    // Prepares asynchronously so the main thread is not blocked while the stream
                    // buffers. A failure to set the source is only logged, which leaves the player
                    // unprepared.
                    audioPlayer.prepareAsync();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            } else {
                // A new handler and runnable replace the earlier ones. The old runnable is not
                // removed here, so a loop already running keeps going on the old handler.
                audioHandler = new Handler();
                audioRunnable = new Runnable() {
                    @Override
                    public void run() {
                        setAudioProgress();
                        audioHandler.postDelayed(audioRunnable, 900);
                    }
                };
                audioPlayer.setOnPreparedListener(mp -> {
                    mp.start();
                    binding.audioAllTime.setText(TextFormatter.formatDuration(mp.getDuration()));
                    Media.open(
                            MediaSettings.settingsWith(
                                    newsEntity.getTitle(),
                                    mp.getDuration() / 1000,
                                    "MediaPlayer",
                                    "MediaPlayer"
                            ),
                            null
                    );
                    binding.audioAllTime.setText(TextFormatter.formatDuration(mp.getDuration()));
                    mp.pause();
                });
                audioPlayer.setOnCompletionListener(mp -> {
                    Media.complete(newsEntity.getTitle(), audioPlayer.getDuration() / 1000);
                    binding.audioPlayButton.setImageResource(R.mipmap.icon_fm_play);
                });
                binding.audioProgress.setOnSeekBarChangeListener(audioProgressChangerListener);
                try {
                    Uri uri = Uri.parse(URLDecoder.decode(audioList.get(0)));
                    // This branch supplies a Referer header through the header-taking
                    // setDataSource overload, unlike the first-time branch above.
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Referer", "https://media-app.example/android");
                    // A reused MediaPlayer must be reset to its idle state before setDataSource
                    // accepts a new source.
                    audioPlayer.reset();
                    audioPlayer.setDataSource(AppController.getInstance(), uri, headers);
                    audioPlayer.prepareAsync();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
            // Set even when preparation fails, so onDestroy still calls Media.close for this
            // title.
            hasMedia = true;
        } else {
            // Covers a null list as well, which happens when AudioUrl is missing or parsing
            // stopped early.
            binding.fmView.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles this article's audio. A pause stops the progress loop and reports Media.stop; a
     * start restarts the loop, reports Media.play at the current second and broadcasts a
     * PlayAudioEvent.
     */
    private void audioPlay() {
        if (audioPlayer != null) {
            // Pauses the shared player service before either branch runs, so toggling this audio
            // never leaves the radio playing alongside it.
            if (AppController.getInstance().getMainActivity().getPlayerService().isPlaying()) {
                AppController.getInstance().getMainActivity().getPlayerService().pause();
            }
            try {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                    if (audioHandler != null) {
                        if (audioRunnable != null) {
                            audioHandler.removeCallbacks(audioRunnable);
                        }
                    }
                    // Positions are reported in whole seconds. A pause at 42750 ms reports 42.
                    Media.stop(
                            newsEntity.getTitle(),
                            audioPlayer.getCurrentPosition() / 1000
                    );
                } else {
                    if (AppController.getInstance().getMainActivity().getPlayerService().isPlaying()) {
                        AppController.getInstance().getMainActivity().getPlayerService().pause();
                    }
                    audioPlayer.start();

                    if (audioHandler != null) {
                        if (audioRunnable != null) {
                            // A post rather than postDelayed refreshes the seek bar immediately,
                            // after which the runnable keeps itself going every 900 ms.
                            audioHandler.post(audioRunnable);
                        }
                    }

                    Media.play(
                            newsEntity.getTitle(),
                            audioPlayer.getCurrentPosition() / 1000
                    );
                    PlayAudioEvent audioEvent = new PlayAudioEvent();
                    audioEvent.setId(newsEntity.getNewsId());
                    EventBus.getDefault().post(audioEvent);
                }
            } catch (Exception ie) {
                ie.printStackTrace();
            }
            updateAudioPlayButton();
        }
    }

    /**
     * Reads isPlaying from the player instead of keeping a flag, so the icon stays correct after
     * failed starts or pauses from events.
     */
    private void updateAudioPlayButton() {
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                binding.audioPlayButton.setImageResource(R.mipmap.icon_fm_pause);
            } else {
                binding.audioPlayButton.setImageResource(R.mipmap.icon_fm_play);
            }
        }
    }

    /**
     * The seek bar works in percent of the track (0 to 100), not in milliseconds.
     */
    private SeekBar.OnSeekBarChangeListener audioProgressChangerListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Updates from setAudioProgress arrive with fromUser false and are skipped. Otherwise
            // each 900 ms refresh would seek the player to where it already is.
            if (!fromUser)
                return;

            int duration = audioPlayer.getDuration();
            // Converts percent to milliseconds. With a duration of 200000 ms and progress 25, it
            // seeks to 50000 ms.
            int seek = duration * progress / 100;
            audioPlayer.seekTo(seek);
            binding.audioPlayTime.setText(TextFormatter.formatDuration(audioPlayer.getCurrentPosition()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Pauses the refresh loop while the thumb is dragged so timed updates do not pull it
            // back.
            if ((audioHandler != null) & (audioRunnable != null)) {
                audioHandler.removeCallbacks(audioRunnable);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Resumes the refresh loop once the drag ends. Note the loop restarts even if the
            // audio itself was paused.
            if ((audioHandler != null) && (audioRunnable != null)) {
                audioHandler.post(audioRunnable);
            }
        }
    };

    /**
     * Runs from the 900 ms loop. It converts the player position into the 0 to 100 percent scale
     * the seek bar and its listener share.
     */
    private void setAudioProgress() {
        if (audioPlayer != null) {
            int duration = audioPlayer.getDuration();
            // Before preparation the duration is not positive. Skipping that case avoids dividing
            // by zero.
            if (duration > 0) {
                long pos = audioPlayer.getCurrentPosition();

                // pos is a long, so 100 * pos cannot overflow. At 30000 ms of a 120000 ms track
                // the progress is 25.
                int progress = (int) (100 * pos / duration);
                binding.audioPlayTime.setText(TextFormatter.formatDuration(pos));
                binding.audioProgress.setProgress(progress);
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initView() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.buttonLike.setOnClickListener(this);
        binding.buttonComment.setOnClickListener(this);
        binding.buttonFavorite.setOnClickListener(this);
        binding.buttonShare.setOnClickListener(this);
        binding.iconTitle.setOnClickListener(this);
        binding.newsTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.newsPublishTime.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.newsCategory.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.newsFrom.setTypeface(AppController.getInstance().getTypeface());
        binding.copyright.setText(AppController.getInstance().getTemp().getCopyright());
        binding.copyright.setTypeface(AppController.getInstance().getTypefaceRegular());
        // The list sits inside the outer scroll view, so its own nested scrolling is turned off
        // and the page scrolls as one.
        binding.recyclerViewNews.setNestedScrollingEnabled(false);
        binding.recyclerViewNews.setLayoutManager(new LinearLayoutManager(this));

        relatedNewsAdapter = new RelatedNewsAdapter(this);
        binding.recyclerViewNews.setAdapter(relatedNewsAdapter);

        // JavaScript is enabled so the click script injected by addImageClickListener can run. The
        // bridge is registered as "ImageClick", the same name that script calls through
        // window.ImageClick.
        webView = new WebView(AppController.getInstance());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.addJavascriptInterface(new JavascriptInterface(this), "ImageClick");
        webView.setWebViewClient(new MyWebViewClient());
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Removes any interfaces registered under these names. MyWebViewClient.onPageStarted
        // repeats this on every page load.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        binding.webContent.addView(webView);
        binding.playButton.setOnClickListener(this);
        binding.newsCategory.setOnClickListener(this);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.bottomNavigationView.getLayoutParams();
        // Attaches the custom coordinator behavior to the bottom bar.
        layoutParams.setBehavior(new BottomNavigationViewBehavior());

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) binding.containerVideoPlayer.getLayoutParams();
        // Sets the video box height to the width value held in AppController's temp state.
        layoutParams1.height = AppController.getInstance().getTemp().getWidth();
    }

    /**
     * Sets the favorite icon from the server and the like icon from the local database. The
     * favorite icon starts in its "not favorite" state and changes only if the request finds this
     * article.
     */
    private void isFavorite() {
        binding.buttonFavorite.setImageResource(R.mipmap.icon_dislike);

        if (AppController.getInstance().getTemp().isLogin()) {
            Map<String, String> params = new HashMap<>();
            params.put("processID", "getUserFavorite");
            params.put("Session", AppController.getInstance().getTemp().getSession());
            // The request runs only for logged-in users and uses their session. Errors are
            // ignored, which leaves the icon unfilled and favorite false.
            GetJsonObjectRequest getJsonObjectRequest = new GetJsonObjectRequest(Request.Method.POST, ApiUrls.USER_FAVORITE_URL, response -> {
                try {
                    if ("success".equals(response.getString("Status"))) {
                        TypeToken<List<FavoriteEntity>> token = new TypeToken<List<FavoriteEntity>>() {
                        };
                        List<FavoriteEntity> favorites = new Gson().fromJson(response.getString("Data"), token.getType());
                        if (favorites != null && favorites.size() > 0) {
                            for (FavoriteEntity favoriteEntity : favorites) {
                                // A linear scan of the user's favorites that stops at the first
                                // entry whose news id matches this article.
                                if (favoriteEntity.getNewsId().equals(newsEntity.getNewsId())) {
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
            }, error -> {
            }, params);

            // Tagged with this article's id so the queue can identify this request.
            VolleyQueueManager.getInstance().addToRequestQueue(getJsonObjectRequest, "isFavorite" + newsEntity.getNewsId());
        }

        // Like state is purely local: it depends only on a ThumbEntity row saved by likeNews.
        if (DbHelper.getInstance().existsWhere(ThumbEntity.class, "newsId", "in", new String[]{newsEntity.getNewsId()})) {
            binding.buttonLike.setImageResource(R.mipmap.icon_thumb_full);
        } else {
            binding.buttonLike.setImageResource(R.mipmap.icon_thumb);
        }
    }

    /**
     * Pauses the audio without touching the progress runnable or the button icon. It is called
     * before OnNewsItemClickListener opens another screen.
     */
    private void pauseAudio() {
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            }
        }
    }

    /**
     * Chooses delete or insert from the current favorite flag. If isFavorite's reply has not yet
     * arrived, favorite is still false and an insert is sent.
     */
    private void favoriteNews() {
        if (AppController.getInstance().getTemp().isLogin()) {
            Map<String, String> params = new HashMap<>();
            if (favorite) {
                params.put("processID", "deleteUserFavorite");
            } else {
                params.put("processID", "insertUserFavorite");
            }
            params.put("Session", AppController.getInstance().getTemp().getSession());
            params.put("NewsID", newsEntity.getNewsId());
            GetJsonObjectRequest getJsonObjectRequest = new GetJsonObjectRequest(
                    Request.Method.POST,
                    ApiUrls.USER_FAVORITE_URL,
                    response -> {
                        try {
                            // Icon and flag change together only when the server reports success.
                            // The server's message is shown either way.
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

                    },
                    error -> Snackbar.make(binding.getRoot(), error.getMessage(), Snackbar.LENGTH_SHORT).show(),
                    params
            );
            VolleyQueueManager.getInstance().addToRequestQueue(getJsonObjectRequest);
        } else {
            // A logged-out user is told to log in and taken to the sign-in screen, and no request
            // is sent.
            Toast.makeText(NewsDetailSimpleActivity.this, R.string.prompt_you_need_login, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(NewsDetailSimpleActivity.this, SignInActivity.class));
        }
    }

    /**
     * Injects a script that routes each img element's onclick to the bridge with that image's src.
     * It runs from onPageFinished, once the images exist in the page.
     */
    private void addImageClickListener() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()      " +
                "{          " +
                "window.ImageClick.openImage(this.src);      " +
                "}  " +
                "}" +
                "})()");
    }

    /**
     * Fetches the first page of comments (Page 1, empty LastCommentId) and shows at most three of
     * them under a header with the total count.
     */
    private void getComment() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getNewsComments");
        params.put("Id", newsEntity.getNewsId());
        params.put("LastCommentId", "");
        params.put("Page", "1");

        GetJsonObjectRequest getJsonObjectRequest = new GetJsonObjectRequest(
                Request.Method.POST,
                ApiUrls.COMMENT_URL,
                (response) -> {
                    try {
                        if ("success".equals(response.getString("Status"))) {
                            binding.hotCommentTip.setVisibility(View.VISIBLE);
                            binding.hotCommentTip.setTypeface(AppController.getInstance().getTypefaceRegular());
                            // The count from commentNum is appended in grey markup, which
                            // Html.fromHtml renders inside the header text.
                            binding.hotCommentTip.setText(
                                    Html.fromHtml(
                                            getResources().getString(R.string.hotComment) + "<font color=grey>(" + response.getString("commentNum") + ")</font>"
                                    )
                            );
                            binding.splitLine.setVisibility(View.VISIBLE);

                            TypeToken<List<ReviewEntity>> token = new TypeToken<List<ReviewEntity>>() {
                            };
                            List<ReviewEntity> reviews = new Gson().fromJson(response.getString("Data"), token.getType());
                            if (reviews.size() > 0) {
                                // Caps the preview at three. Seven returned reviews show three,
                                // and two show both.
                                int size = reviews.size() > 3 ? 3 : reviews.size();
                                // Clears earlier previews, including any appended by
                                // onActivityResult, so a reload does not duplicate them.
                                binding.commentView.removeAllViews();
                                for (int i = 0; i < size; i++) {
                                    ItemReviewBinding commentBinding = ItemReviewBinding.inflate(LayoutInflater.from(this));
                                    commentBinding.setComment(reviews.get(i));
                                    commentBinding.username.setTypeface(AppController.getInstance().getTypeface());
                                    commentBinding.date.setTypeface(AppController.getInstance().getTypeface());
                                    commentBinding.userReview.setTypeface(AppController.getInstance().getTypeface());

                                    Glide.with(AppController.getInstance())
                                            .load(reviews.get(i).getPortrait())
                                            .dontAnimate()
                                            .into(commentBinding.avatar);
                                    binding.commentView.addView(commentBinding.getRoot());
                                }
                                binding.viewMore.setOnClickListener((v) -> {
                                    Intent intent = new Intent(this, ReviewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("news", newsEntity);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, RequestCodes.REQUEST_CODE_1012);
                                });
                                binding.viewMore.setTypeface(AppController.getInstance().getTypeface());
                                binding.viewMore.setVisibility(View.VISIBLE);
                            } else {
                                // With no comments the "view more" link becomes a purple prompt to
                                // leave the first comment, but it still opens the review screen.
                                binding.viewMore.setOnClickListener((v) -> {
                                    Intent intent = new Intent(this, ReviewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("news", newsEntity);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, RequestCodes.REQUEST_CODE_1012);
                                });
                                binding.viewMore.setTextColor(getResources().getColor(R.color.purple));
                                binding.viewMore.setText(R.string.prompt_first_leave_comment);
                                binding.viewMore.setTypeface(AppController.getInstance().getTypeface());
                                binding.viewMore.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (error) -> {
                },
                params
        );

        VolleyQueueManager.getInstance().addToRequestQueue(getJsonObjectRequest);
    }

    /**
     * Asks for up to three related articles. The section and its divider are shown only when at
     * least one comes back.
     */
    private void getRecommend() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getRelatedNews");
        params.put("NewsId", newsEntity.getNewsId());
        params.put("PageSize", "3");
        GetJsonObjectRequest getJsonObjectRequest = new GetJsonObjectRequest(
                Request.Method.POST,
                ApiUrls.News,
                (response) -> {
                    try {
                        if ("success".equals(response.getString("Status"))) {
                            Type type = new TypeToken<List<NewsEntity>>() {
                            }.getType();
                            List<NewsEntity> newsEntities = new Gson().fromJson(response.getString("Data"), type);
                            if (newsEntities.size() > 0) {
                                binding.recommend.setVisibility(View.VISIBLE);
                                binding.splitLine3.setVisibility(View.VISIBLE);
                                relatedNewsAdapter.setEntities(newsEntities);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                },
                params
        );

        VolleyQueueManager.getInstance().addToRequestQueue(getJsonObjectRequest);
    }

    /**
     * Fallback gallery builder used when the response has no NewsImages. The outer pattern finds
     * img tags and the inner one takes each src value, with or without quotes.
     */
    private void getImageSrc(String html) {
        photoEntities = new ArrayList<>();
        Pattern pImg = Pattern.compile("<img.*src\\s*=\\s*(.*?)[^>]*?>", Pattern.CASE_INSENSITIVE);
        Matcher mImg = pImg.matcher(html);
        String result;

        while (mImg.find()) {
            result = mImg.group();
            // For <img src="a.jpg"> group 1 is a.jpg: capture stops at the closing quote, a > or
            // whitespace.
            Pattern pSrc = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)");
            Matcher mSrc = pSrc.matcher(result);
            while (mSrc.find()) {
                PhotoEntity photoEntity = new PhotoEntity();
                photoEntity.setImageUrl(mSrc.group(1));
                photoEntities.add(photoEntity);
            }

        }
    }

    /**
     * Builds the page from the article response, fills the header, parses media lists and sends
     * analytics. Any exception along the way switches to the reload view, but audio, comments and
     * related news are still requested afterwards.
     */
    private void handleResponse(JSONObject response) {
        binding.newsLoadingTip.setVisibility(View.GONE);
        try {
            String textSizeValue = PrefsUtils.getStringOrEmpty(this, "text_size");
            // An empty preference means size 1. A stored "2" selects 125% text with 150% line
            // height. Any other number keeps the default 105% style, and non-numeric text throws
            // into the catch below.
            int textSize = Integer.parseInt(TextUtils.isEmpty(textSizeValue) ? "1" : textSizeValue);

            String style = "body{font-family:MyriadProRegular;font-size:105%;line-height:130%;background-color:#ffffff;color:#333333;}";
            switch (textSize) {
                case 0:
                    style = "body{font-family:MyriadProRegular;font-size:90%;line-height:115%;background-color:#ffffff;color:#333333;}";
                    break;
                case 1:
                    style = "body{font-family:MyriadProRegular;font-size:105%;line-height:130%;background-color:#ffffff;color:#333333;}";
                    break;
                case 2:
                    style = "body{font-family:MyriadProRegular;font-size:125%;line-height:150%;background-color:#ffffff;color:#333333;}";
                    break;
                case 3:
                    style = "body{font-family:MyriadProRegular;font-size:135%;line-height:160%;background-color:#ffffff;color:#333333;}";
                    break;
            }

            // Caps images at the view width and loads the body font from the app's assets.
            String css = "<style type=\"text/css\">img{max-width: 100%; width:auto; height: auto;}@font-face{font-family:MyriadProRegular;src:url(\"file:///android_asset/fonts/MyriadProRegular.OTF\")}" + style + "</style>";
            String body;
            String content = response.optString("Content");

            photoEntities = new ArrayList<>();
            TypeToken<List<PhotoEntity>> photolist = new TypeToken<List<PhotoEntity>>() {
            };
            // A JSON null for NewsImages skips parsing, leaving the list empty so getImageSrc is
            // used below.
            if (!response.isNull("NewsImages")) {
                List<PhotoEntity> photos = new Gson().fromJson(response.optString("NewsImages"), photolist.getType());
                if (photos != null) {
                    photoEntities.addAll(photos);
                }
            }


            body = css + content;
            binding.newsTitle.setText(TextFormatter.unescapeHtml(response.optString("Title")));
            binding.newsCategory.setText(response.optString("Category"));
            // The server's category name replaces the one passed in. The category button and the
            // analytics dimensions read it from here.
            newsEntity.setCategoryName(response.optString("Category"));
            if (TextUtils.isEmpty(response.optString("Source"))) {
                binding.newsFrom.setVisibility(View.GONE);
            } else {
                binding.newsFrom.setText(response.optString("Source"));
            }

            // remove embed, video and audio tags from the article body
            Pattern p = Pattern.compile("(<embed.*src\\s*=\\s*(.*?)[^>]*?></embed>)", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(body);
            StringBuffer sb1 = new StringBuffer();
            while (m.find()) {
                // An empty replacement deletes each matched embed element. appendTail then keeps
                // the text after the last match.
                m.appendReplacement(sb1, "");
            }
            m.appendTail(sb1);
            body = sb1.toString();

            // Only the opening video and audio tags match these patterns. Closing tags and
            // anything between them stay in the body.
            p = Pattern.compile("(<video[^>]*?>)", Pattern.CASE_INSENSITIVE);
            m = p.matcher(body);
            StringBuffer sb3 = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(sb3, "");
            }
            m.appendTail(sb3);
            body = sb3.toString();
            p = Pattern.compile("(<audio[^>]*?>)", Pattern.CASE_INSENSITIVE);
            m = p.matcher(body);
            StringBuffer sb4 = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(sb4, "");
            }
            m.appendTail(sb4);
            body = sb4.toString();

            // Loading with the about:blank base fires MyWebViewClient's callbacks, which inject
            // the image handlers and show the bottom bar.
            webView.loadDataWithBaseURL("about:blank", body, "text/html", "utf-8", null);
            binding.newsPublishTime.setText(String.format("Updated: %s", response.optString("PublishTime")));
            if (photoEntities.size() == 0) {
                // Scrapes the raw content rather than the stripped body. The images are the same,
                // since stripping only touched embed, video and audio tags.
                getImageSrc(content);
            }
            TypeToken<List<String>> videoType = new TypeToken<List<String>>() {
            };
            // Gson yields null for a missing key, because optString then gives an empty string.
            // That is why each use of the list checks for null.
            videoList = new Gson().fromJson(response.optString("VideoUrl"), videoType.getType());
            if (videoList != null && videoList.size() > 0 && newsEntity != null) {
                binding.newsImage.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.newsImage.getLayoutParams();
                // Makes the cover image as tall as the stored width value.
                layoutParams.height = AppController.getInstance().getTemp().getWidth();
                binding.newsImage.setLayoutParams(layoutParams);
                // The video's own cover image is preferred, with the article picture used when
                // VideoPicUrl is null or empty.
                if (!response.isNull("VideoPicUrl") && !TextUtils.isEmpty(response.optString("VideoPicUrl"))) {
                    Glide.with(AppController.getInstance())
                            .load(response.optString("VideoPicUrl"))
                            .into(binding.newsImage);
                } else {
                    Glide.with(AppController.getInstance())
                            .load(newsEntity.getPicUrl())
                            .into(binding.newsImage);
                }
                binding.playButton.setVisibility(View.VISIBLE);
            } else {
                binding.newsImage.setVisibility(View.GONE);
                binding.mediaView.setVisibility(View.GONE);
            }

            TypeToken<List<String>> audioType = new TypeToken<List<String>>() {
            };
            audioList = new Gson().fromJson(response.optString("AudioUrl"), audioType.getType());

            Map<String, Object> dimensions = new HashMap<>();
            dimensions.put("app.screeninfo.version", AppController.getInstance().getTemp().getVersion());
            dimensions.put("app.screeninfo.name", getClass().getName());
            dimensions.put("app.screeninfo.module", getClass().getSimpleName());
            dimensions.put("content.category.id", newsEntity.getCategoryId());
            dimensions.put("content.category.name", newsEntity.getCategoryName());
            dimensions.put("content.editor.id", "0");
            dimensions.put("content.editor.name", response.optString("Source"));
            // The content type comes from the lists parsed above, which are null when a key is
            // missing.
            if (videoList != null && videoList.size() > 0) {
                dimensions.put("content.type", "video");
            } else if (audioList != null && audioList.size() > 0) {
                dimensions.put("content.type", "audio");
            } else {
                dimensions.put("content.type", "article");
            }
            dimensions.put("content.id", newsEntity.getNewsId());
            dimensions.put("content.title", response.optString("Title"));
            String createTime = response.optString("PublishTime");
            // For a value shaped "YYYY-MM-DD hh:mm:ss", splitting on space gives the date part at
            // index 0 and splitting on "-" gives the month at index 1.
            String[] creates = createTime.split(" ");
            String[] date = createTime.split("-");

            dimensions.put("content.post.month", date[1]);
            dimensions.put("content.post.date", creates[0]);

            // The viewed date and hour use the device's current time, with the pattern fixed to
            // the US locale so digits are not localized.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            dimensions.put("content.viewed.date", fmt.format(new Date()));
            dimensions.put("content.viewed.hour", new Date().getHours());
            // The article title is used as the analytics state name.
            Analytics.trackState(newsEntity.getTitle(), dimensions);
        } catch (Exception e) {
            e.printStackTrace();
            // Hides the partly filled page and offers the reload button, which calls initNews
            // again.
            binding.scrollView.setVisibility(View.GONE);
            binding.buttonReload.setVisibility(View.VISIBLE);
        }
        // These calls run even when parsing failed. If audioList was never set, initAudio
        // hides the audio bar.
        initAudio();
        getComment();
        getRecommend();
    }

    /**
     * Posts the article request with this article's ids and target URL. It sends the session id
     * when logged in and an empty string otherwise.
     */
    private void initNews() {
        if (newsEntity != null) {
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.buttonReload.setVisibility(View.GONE);
            binding.newsLoadingTip.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<>();
            params.put("processID", "getNewsInfo");
            params.put("NewsId", newsEntity.getNewsId());
            params.put("CategoryId", newsEntity.getCategoryId());
            params.put("TargetUrl", newsEntity.getTargetUrl());

            if (AppController.getInstance().getTemp().isLogin()) {
                params.put("SessionID", AppController.getInstance().getTemp().getSession());
            } else {
                params.put("SessionID", "");
            }
            GetJsonObjectRequest getJsonObjectRequest = new GetJsonObjectRequest(
                    Request.Method.POST,
                    ApiUrls.News,
                    (response) -> {
                        handleResponse(response);
                    },
                    (error) -> {
                        binding.newsLoadingTip.setVisibility(View.GONE);
                        binding.scrollView.setVisibility(View.GONE);
                        binding.buttonReload.setVisibility(View.VISIBLE);
                    },
                    params
            );
            VolleyQueueManager.getInstance().addToRequestQueue(getJsonObjectRequest);
        }
    }

    /**
     * Shares plain text: the unescaped title as subject, and the title, " - " and the article URL
     * as body, through the system chooser.
     */
    private void showShare() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, TextFormatter.unescapeHtml(newsEntity.getTitle()));
        sendIntent.putExtra(Intent.EXTRA_TEXT, TextFormatter.unescapeHtml(newsEntity.getTitle()) + " - " + newsEntity.getNewsUrl());
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    /**
     * Sends a like only when action is true. A false action comes from onClick when a local like
     * row already exists, and only shows the "already liked" message.
     */
    private void likeNews(boolean action) {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "dingNews");
        params.put("NewsId", newsEntity.getNewsId());

        if (action) {
            params.put("Type", "1");
        } else {
            Snackbar.make(binding.getRoot(), R.string.label_already_like, Snackbar.LENGTH_SHORT).show();
            return;
        }

        GetJsonObjectRequest getJsonObjectRequest = new GetJsonObjectRequest(
                Request.Method.POST,
                ApiUrls.News,
                (response) -> {
                    try {
                        if ("success".equals(response.getString("Status"))) {

                            // Saving the ThumbEntity row makes both onClick and isFavorite treat
                            // this article as liked from now on, with no server query.
                            ThumbEntity thumbEntity = new ThumbEntity();
                            thumbEntity.setNewsId(newsEntity.getNewsId());

                            binding.likeTip.setText(R.string.plus_one);
                            binding.buttonLike.setImageResource(R.mipmap.icon_thumb_full);
                            DbHelper.getInstance().save(thumbEntity);
                            // Lets the main activity update its like count for this article.
                            AppController.getInstance().getMainActivity().notifyLikeCountChange(newsEntity.getNewsId());
                            binding.likeTip.setVisibility(View.VISIBLE);
                            Animation plusOnetAnimation = AnimationUtils.loadAnimation(this, R.anim.plus_one);
                            binding.likeTip.startAnimation(plusOnetAnimation);
                            // The "+1" tip animates, then is hidden after 1000 ms.
                            new Handler().postDelayed(new Runnable() {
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
                },
                (error) -> Snackbar.make(binding.getRoot(), error.getMessage(), Snackbar.LENGTH_SHORT).show(),
                params
        );
        VolleyQueueManager.getInstance().addToRequestQueue(getJsonObjectRequest);
    }

    /**
     * Receives video player callbacks. It keeps the screen on only while playing, pauses the radio
     * when playback starts and reports stops and completion to Media at position 0.
     */
    private MediaEventListener mediaEventListener = new MediaEventListener() {
        @Override
        public void onPlayStateChange(boolean isPlaying) {
            keepScreenOn(isPlaying);
            if (isPlaying) {
                AppController.getInstance().getMainActivity().getPlayerService().pause();
            } else {
                Media.stop(newsEntity.getTitle(), 0);
            }
        }

        @Override
        public void onFullscreen() {
            // Toggles between landscape and portrait. Any other requested orientation counts as
            // portrait and switches to landscape.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onClose() {
            closeVideo();
        }

        @Override
        public void onBuffing(boolean buffing) {

        }

        @Override
        public void onProgressChange(long position, long bufferedPosition) {

        }

        @Override
        public void onFinish() {
            Media.complete(newsEntity.getTitle(), 0);
            keepScreenOn(false);
        }

        @Override
        public void onError(Exception e) {

        }

        @Override
        public void onPrepared() {
            // Opens the Media session once the duration is known, converting the player's
            // milliseconds to whole seconds.
            Media.open(MediaSettings.settingsWith(
                    newsEntity.getTitle(),
                    player.getDuration() / 1000,
                    "VideoView",
                    "VideoView"
            ), null);
            Media.play(newsEntity.getTitle(), 0);
        }
    };

    /**
     * Ends the video session: it reports stop and close, releases the player, restores the cover
     * and play button and returns to portrait. A later tap on play builds a new player.
     */
    private void closeVideo() {
        Media.stop(newsEntity.getTitle(), 0);
        Media.close(newsEntity.getTitle());
        // Puts the player view back into its preparing state.
        binding.videoPlayer.setPreparing(true);
        try {
            if (player != null) {
                player.release();
                player = null;
            }

            binding.mediaView.setVisibility(View.VISIBLE);
            binding.containerVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetPageToPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Handles page events and links for the article WebView.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Drops the interfaces named in initView again each time a page starts loading.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            addImageClickListener();
            binding.bottomFunctionView.setVisibility(View.VISIBLE);
            // Brings the outer scroll view to the top once the article has rendered.
            binding.scrollView.smoothScrollTo(0, 0);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String domain = uri.getHost();
            // A link other than chinaplus://newsDetail with no host, or with a host that
            // CommonUtil.isChinaDomain rejects, is only opened in an outside app after the user
            // confirms the dialog.
            if (!url.startsWith("chinaplus://newsDetail") && (domain == null || (!CommonUtil.isChinaDomain(domain)))) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(NewsDetailSimpleActivity.this);
                dialog.setTitle(R.string.tip_attention);
                dialog.setMessage(R.string.label_visit_illegal_web);

                dialog.setPositiveButton(R.string.label_continue, (dialogInterface, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Snackbar.make(binding.getRoot(), R.string.label_can_not_find_browser, Snackbar.LENGTH_SHORT).show();
                    }
                });
                dialog.setNegativeButton(R.string.label_back, (dialogInterface, i) -> dialogInterface.dismiss());
                dialog.show();

            } else {
                // A news-detail scheme link opens a new copy of this activity. It is fed an entity
                // built from the link's newsId, categoryId, title and targetUrl query parameters,
                // with targetUrl stored as the news URL.
                if (url.startsWith("chinaplus://newsDetail")) {
                    Uri newsUri = Uri.parse(url);
                    Intent intent = new Intent(NewsDetailSimpleActivity.this, NewsDetailSimpleActivity.class);
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.setNewsId(newsUri.getQueryParameter("newsId"));
                    newsEntity.setCategoryId(newsUri.getQueryParameter("categoryId"));
                    newsEntity.setTitle(newsUri.getQueryParameter("title"));
                    newsEntity.setNewsUrl(newsUri.getQueryParameter("targetUrl"));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("news", newsEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Other links whose host CommonUtil.isChinaDomain accepts open inside the
                    // app's WebActivity.
                    Intent intent = new Intent(NewsDetailSimpleActivity.this, WebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
            // Returning true in every case means the WebView never navigates on its own: each link
            // goes to a dialog, this activity or WebActivity.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Defers to the default WebViewClient handling, which cancels the load.
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Click handler bound to one news item. It pauses this article's audio, logs a select_content
     * analytics event and opens a screen chosen by the item's type.
     */
    private class OnNewsItemClickListener implements View.OnClickListener {
        private NewsEntity newsEntity;
        private Context context;

        private OnNewsItemClickListener(Context context, NewsEntity newsEntity) {
            this.context = context;
            this.newsEntity = newsEntity;
        }

        @Override
        public void onClick(View v) {
            // The opened screen receives the item as a one-element "newsList".
            List<NewsEntity> newsEntities = new ArrayList<>();
            newsEntities.add(newsEntity);
            if (newsEntity == null) {
                return;
            }
            pauseAudio();
            Intent intent = new Intent(context, NewsActivity.class);
            Bundle bundle = new Bundle();
            Bundle eventBundle = new Bundle();
            // Type 2 opens WebActivity with the item's URL. Type 4 goes to PhotoExplorerActivity,
            // type 3 adds isVideo, and any other type is treated as news.
            if (newsEntity.getType() == 2) {
                eventBundle.putString("item_id", "0");
                eventBundle.putString("item_name", newsEntity.getTitle());
                eventBundle.putString("content_type", "ad");

                intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", newsEntity.getTitle());
                intent.putExtra("url", newsEntity.getNewsUrl());
            } else if (newsEntity.getType() == 4) {
                eventBundle.putString("item_id", newsEntity.getNewsId());
                eventBundle.putString("item_name", newsEntity.getTitle());
                eventBundle.putString("content_type", "photo");
                bundle.putSerializable("news", newsEntity);
                intent = new Intent(context, PhotoExplorerActivity.class);
            } else if (newsEntity.getType() == 3) {
                eventBundle.putString("item_id", newsEntity.getNewsId());
                eventBundle.putString("item_name", newsEntity.getTitle());
                eventBundle.putString("content_type", "video");
                intent.putExtra("newsId", newsEntity.getNewsId());
                intent.putExtra("isVideo", true);
                bundle.putSerializable("newsList", (ArrayList<NewsEntity>) newsEntities);
            } else {
                eventBundle.putString("item_id", newsEntity.getNewsId());
                eventBundle.putString("item_name", newsEntity.getTitle());
                eventBundle.putString("content_type", "news");
                intent.putExtra("newsId", newsEntity.getNewsId());
                bundle.putSerializable("newsList", (ArrayList<NewsEntity>) newsEntities);
            }
            // Extras are attached to whichever intent the type chose. For type 2 the bundle is
            // empty, and the title and URL travel as plain extras.
            intent.putExtras(bundle);
            try {
                // An analytics failure is only logged, so navigation still happens.
                AppController.getInstance().getFirebaseAnalytics().logEvent("select_content", eventBundle);
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            context.startActivity(intent);
        }
    }

    /**
     * Bridge object exposed to page scripts as "ImageClick". Its method runs on the WebView's
     * JavaScript bridge thread, not the main thread.
     */
    private class JavascriptInterface {
        private Context context;

        JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Fully qualified because this inner class shares the annotation's simple name. Without
         * the annotation, the method is not callable from the page.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String src) {
            // A tap does nothing when the gallery list is null or empty.
            if (photoEntities != null && photoEntities.size() > 0) {
                Intent intent = new Intent(context, NewsPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("imageList", (Serializable) photoEntities);
                intent.putExtras(bundle);

                int position = 0;
                // Finds the tapped image by exact URL match. With photos [a, b, c] a tap on b
                // opens at 1, and an unmatched src opens at 0.
                for (int i = 0; i < photoEntities.size(); i++) {
                    if (!TextUtils.isEmpty(photoEntities.get(i).getImageUrl()) && photoEntities.get(i).getImageUrl().equals(src)) {
                        position = i;
                        break;
                    }
                }
                // Entries without an image URL receive the clicked src here, so the gallery has
                // at least that one URL to show.
                if (TextUtils.isEmpty(photoEntities.get(position).getImageUrl())) {
                    photoEntities.get(position).setImageUrl(src);
                }
                // The gallery screen gets the whole list plus the index to show first.
                intent.putExtra("currentImage", position);
                context.startActivity(intent);
            }
        }
    }
}
