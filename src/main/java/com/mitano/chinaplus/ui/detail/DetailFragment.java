/*
 * Runs a swipeable news reader. The list from the arguments is cut down to types 0, 1, 3 and 5,
 * and the adapter makes one child page per kept item. The pager then opens on the item whose id
 * matches the requested one. Every page change passes through onPageScrolled, which releases the
 * old page's MediaPlayer, stops its progress loop, cancels its favourite lookup and refreshes the
 * like and favourite icons for the new page. Child pages call back through the news event listener
 * to play audio, open comments or categories, or start a video in the ExoPlayer area above the
 * pager. The callbacks share currentPos and currentNewsEntity, and EventBus messages keep one news
 * audio, video or background radio source playing at a time.
 */
package com.mitano.chinaplus.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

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
import com.mitano.chinaplus.databinding.FragmentDetailBinding;
import com.mitano.chinaplus.entity.FavoriteEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.entity.PlayAudioEvent;
import com.mitano.chinaplus.entity.RadioStatusChangeEvent;
import com.mitano.chinaplus.entity.ReviewEntity;
import com.mitano.chinaplus.entity.ThumbEntity;
import com.mitano.chinaplus.ui.base.BaseFragment;
import com.mitano.chinaplus.ui.general.GalleryActivity;
import com.mitano.chinaplus.ui.general.NewNewsCategoryActivity;
import com.mitano.chinaplus.ui.general.NewsCategoryActivity;
import com.mitano.chinaplus.ui.general.SearchActivity;
import com.mitano.chinaplus.ui.general.SignInActivity;
import com.mitano.chinaplus.ui.main.MainActivity;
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

import java.io.Serializable;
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

/**
 * 新聞明細 - 的 Fragment.
 */
public class DetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle keys written by newInstance and read back by onCreate; both sides must use the same
     * key for the arguments to survive re-creation.
     */
    private static final String ARG_NewsEntities = "newsEntities";
    private static final String ARG_NewsId = "newsId";

    /**
     * After onViewCreated or showNews this holds only the filtered items, so its indexes match the
     * pager's page positions and currentPos.
     */
    private List<NewsEntity> newsEntities; // 新聞列表
    private String newsId; // 新聞ID
    /**
     * Mirrors the favourite icon. isFavorite resets it to false on every page change, and
     * favoriteNews flips it only after a successful server reply.
     */
    private boolean favorite = false; // 是否收藏
    private FragmentDetailBinding binding;
    private NewsDetailAdapter adapter;
    /**
     * The item the bottom-bar buttons act on. It is set from the matching id in onViewCreated and
     * showNews, and from the adapter on each scroll. Many request and tracking callbacks read it
     * without a null check, so those assume it is already set.
     */
    private NewsEntity currentNewsEntity;
    /**
     * Created for each video in initVideo and released in closeVideo and onDestroy; it is null
     * while no video is showing.
     */
    private SimpleExoPlayer player; // 影片播放物件
    /**
     * This is a pager position. It indexes the adapter and newsEntities, which holds the pager's
     * items once the view is created.
     */
    private int currentPos = 0; // 目前位置
    /**
     * initVideo sets isVideo and clears isAudio, and the reuse branch of initAudio does the
     * reverse. onDestroy closes media tracking only if one of them is true.
     */
    private boolean isVideo = false; // 是否有影片(true-有影片，false-無)
    private boolean isAudio = false; // 是否有音檔(true-有音檔，false-無)
    /**
     * Main-thread handler that runs audioRunnable. That runnable refreshes the seek bar and posts
     * itself again every 900 ms until its callbacks are removed.
     */
    private Handler audioHandler;
    private Runnable audioRunnable;
    /**
     * One MediaPlayer serves the current page's audio. initAudio creates it or resets it for a new
     * source, and a page change or onDestroy releases it.
     */
    private MediaPlayer audioPlayer;
    /**
     * Y coordinate of the last ACTION_DOWN. Drag distances for showing or hiding the bottom bar
     * are measured from it.
     */
    private int mMotionY;

    /**
     * newInstance().
     *
     * @param newsEntities 新聞List
     * @param newsId       新聞 id
     * @return DetailFragment
     */
    public static DetailFragment newInstance(List<NewsEntity> newsEntities, String newsId) {
        DetailFragment fragment = new DetailFragment();

        Bundle args = new Bundle();
        // The cast means the caller must pass a list class that implements Serializable, such as
        // ArrayList; any other list fails the cast with a ClassCastException.
        args.putSerializable(ARG_NewsEntities, (Serializable) newsEntities);
        args.putString(ARG_NewsId, newsId);

        // The arguments are read back in onCreate, which is how the list and the id survive the
        // fragment being re-created.
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * onPageChangeListener.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        /**
         * 切換到其他位置時停止目前的音檔，之後更新目前新聞、載入音檔並判斷是否收藏.
         *
         * @param position position
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // ViewPager calls this many times during a drag. The teardown runs only when the
            // reported position differs from the stored one, while the refresh below runs on every
            // call. For example, moving from page 2 to page 3 keeps reporting 2 until page 3 is
            // reached, then the change to 3 runs the teardown once.
            if (position != currentPos) {
                // 1. 若播放的音檔不為空則停止音檔
                try {
                    // The player is fully released, not just paused, so the next page's initAudio
                    // builds a fresh one with its own source and listeners.
                    if (audioPlayer != null) {
                        if (audioPlayer.isPlaying()) {
                            audioPlayer.stop();
                        }
                        audioPlayer.reset();
                        audioPlayer.release();
                        audioPlayer = null;
                    }
                    // Puts the play icon back on the page being left, because that page's player
                    // no longer exists.
                    if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                        adapter.getItem(currentPos).setUserVisibleHint(true);
                        if (((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayButton != null) {
                            ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayButton.setImageResource(R.mipmap.icon_fm_play);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 2. 停止音檔進度條
                if (audioHandler != null) {
                    if (audioRunnable != null) {
                        audioHandler.removeCallbacks(audioRunnable);
                        audioRunnable = null;
                    } else {
                        audioHandler = null;
                    }
                }
                // 3. 取消 isFavorite + getNewsId 的網路請求
                VolleyQueueManager.getInstance().cancelPendingRequests("isFavorite" + currentNewsEntity.getNewsId());
            }

            // 1. 目前的新聞實體
            currentNewsEntity = adapter.getNewsItem(position);

            // 2. 將滑動到當前位置的 position 的新聞設定事件
            adapter.setNewsEvent(position, newsEventListener);

            // Stored before isFavorite runs. isFavorite reads the new currentNewsEntity, and the
            // audio, video and review callbacks use currentPos to reach the visible page.
            currentPos = position;

            // 3. 取得滑動到新聞明細的 Item
            if (adapter.getItem(position) instanceof NewsDetailFragment) {
                // 立即初始化音檔資訊
                ((NewsDetailFragment) adapter.getItem(position)).initAudio();
            }

            // 當新聞切換時判斷是否有收藏
            isFavorite();
        }

        // Left empty on purpose: all page-change work is done in onPageScrolled.
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * For 新聞明細畫面事件(分享、留言等) 的監聽者.
     */
    private NewsDetailFragment.NewsEventListener newsEventListener = new NewsDetailFragment.NewsEventListener() {
        @Override
        public void onScroll(MotionEvent event) {
            // Both animations are loaded anew on each touch event. At most one of them starts, and
            // only when the bar's visibility actually changes.
            final Animation slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.actionbar_up);
            final Animation slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.actionbar_down);

            // A positive motionY - mMotionY means the finger moved down the screen. More than 10
            // px down shows the bar and more than 10 px up hides it. For example, after a down
            // event at 300, a move to 315 gives +15 and shows the bar, while a move to 295 gives
            // -5 and changes nothing.
            int motionY = (int) event.getY();
            switch(event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    mMotionY = motionY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (motionY - mMotionY > 10){
                        // The visibility check stops a long drag, which sends many ACTION_MOVE
                        // events, from restarting the animation on each event.
                        if (binding.newsBottomBar.getVisibility() == View.GONE){
                            binding.newsBottomBar.startAnimation(slideUpAnimation);
                            binding.newsBottomBar.setVisibility(View.VISIBLE);
                        }
                    }else if(motionY - mMotionY < -10){
                        if (binding.newsBottomBar.getVisibility() == View.VISIBLE){
                            binding.newsBottomBar.startAnimation(slideDownAnimation);
                            binding.newsBottomBar.setVisibility(View.GONE);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                default:
                    break;
            }
        }

        @Override
        public void onAudioPlay() {
            // Needs a MediaPlayer already made by initAudio. Without one the tap is ignored and
            // the button keeps its icon.
            if (audioPlayer == null) {
                return;
            }
            // The player service is paused first, so the background radio and the news audio never
            // play together.
            if (AppController.getInstance().getMainActivity().getPlayerService().isPlaying()) {
                AppController.getInstance().getMainActivity().getPlayerService().pause();
            }
            try {
                // The tap toggles playback. A playing player is paused and its progress loop
                // stopped; otherwise playback starts and the loop is posted again.
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                    if(audioHandler!=null&&audioRunnable!=null) {
                        audioHandler.removeCallbacks(audioRunnable);
                    }
                    // 媒體追蹤：音訊暫停
                    Media.stop(currentNewsEntity.getTitle(), (audioPlayer.getCurrentPosition() / 1000));
                } else {
                    // 停止正在播放的廣播
                    if (AppController.getInstance().getMainActivity().getPlayerService().isPlaying()) {
                        AppController.getInstance().getMainActivity().getPlayerService().pause();
                    }
                    // Posting the runnable again restarts the seek bar refresh at its 900 ms pace.
                    audioPlayer.start();
                    if(audioHandler!=null&&audioRunnable!=null) {
                        audioHandler.post(audioRunnable);
                    }
                    // 媒體追蹤：音訊播放
                    Media.play(currentNewsEntity.getTitle(), (audioPlayer.getCurrentPosition() / 1000));
                    // 通知其他播放中的音訊停止
                    if (newsEntities != null && currentPos < newsEntities.size()) {
                        // The event carries this page's id. onMessageEvent in every registered
                        // DetailFragment pauses its own audio when the id differs from its current
                        // page; this fragment gets its own event too and ignores it because the
                        // ids match.
                        PlayAudioEvent playAudioEvent = new PlayAudioEvent();
                        playAudioEvent.setId(newsEntities.get(currentPos).getNewsId());
                        EventBus.getDefault().post(playAudioEvent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The icon is set from isPlaying after the toggle, so it shows the real state even if
            // start or pause threw.
            updateAudioPlayButton();
        }

        /**
         * 點擊新聞分類事件.
         *
         * @param name 名稱
         * @param id   id
         */
        @Override
        public void onCategoryClick(String name, String id) {
            // An empty id means there is no category to open, so the tap does nothing.
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(getContext(), NewNewsCategoryActivity.class);
                intent.putExtra("CategoryName", name);
                intent.putExtra("CategoryId", id);
                startActivity(intent);

                // The back press is sent only while the fragment is still attached; getActivity()
                // returns null otherwise.
                if(getActivity()!=null){
                    getActivity().onBackPressed();
                }
            }
        }

        /**
         * 點擊後顯示ReviewAcivity.
         */
        @Override
        public void onCommentClick() {
            // Opens the review screen for the current item. The request code is the one
            // onActivityResult checks before adding the posted review to the visible page.
            Intent intent = new Intent(getContext(), ReviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("news", currentNewsEntity);
            intent.putExtras(bundle);
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_1012);
        }

        /**
         * 新聞明細畫面影片初始化方法.
         */
        @Override
        public void onVideoPlay(List<String> urls) {
            // DetailFragment 的 VideoView
            initVideo(urls);

            // 播放影片時禁止新聞明細左右滑動
            binding.newsViewPager.setCanScroll(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 從 arguments 取出新聞列表和目前的新聞id
        if (getArguments() != null) {
            // The cast is unchecked, and the list is whatever newInstance stored. This runs before
            // onViewCreated, which needs newsEntities to be non-null.
            newsEntities = (List<NewsEntity>) getArguments().getSerializable(ARG_NewsEntities);
            newsId = getArguments().getString(ARG_NewsId);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root. The binding is kept so later request callbacks can reach the views.
        binding = FragmentDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Click to like the news
        binding.buttonLike.setOnClickListener(this);
        // Click to comment the news
        binding.buttonComment.setOnClickListener(this);
        // Click to click favorite button
        binding.buttonFavorite.setOnClickListener(this);
        // Click to share the news
        binding.buttonShare.setOnClickListener(this);

        // Reacts to the video area being resized. Above a ratio of 0.7 the player controls are
        // hidden, and at 0.7 or below they are shown; for example 0.8 hides them and 0.5 shows
        // them.
        binding.youtubeVideoLayout.setCallback(new YouTubeVideoLayout.Callback() {
            @Override
            public void onSizeChange(float sizeRatio) {
                if (sizeRatio > 0.7) {
                    binding.videoPlayer.setUseController(false);
                } else {
                    binding.videoPlayer.setUseController(true);
                }
            }

            // 強制關閉影片視圖
            @Override
            public void onVideoViewHide() {
                // Hiding the video view runs the host's back handling, so the whole detail view is
                // closed, not just the video.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            // Taps on the video area are left to the layout itself; nothing is done here.
            @Override
            public void onVideoClick() {

            }
        });

        // 初始化新聞明細 View Pager 的 Adapter
        adapter = new NewsDetailAdapter(getChildFragmentManager());

        // Detail 的 newsEntities 不為空
        if (newsEntities.size() > 0) {
            // Only news types 0, 1, 3 and 5 get a pager page, so webNewsList replaces newsEntities
            // once the pages exist. newsEntities must be non-null by this point.
            List<NewsEntity> webNewsList = new ArrayList<>();
            // 從 newsEntities 取出新聞類別為 1、3、5、0 的新聞
            for (int i = 0; i < newsEntities.size(); i++) {
                // Items of any other type are dropped. For example, a list with types [1, 2, 3]
                // gives pages for the first and third items only, at positions 0 and 1.
                if ((newsEntities.get(i).getType() == 1) || (newsEntities.get(i).getType() == 3) || (newsEntities.get(i).getType() == 5) || (newsEntities.get(i).getType() == 0)) {
                    webNewsList.add(newsEntities.get(i));
                }
            }
            // 依據新聞列表產生 Detail Fragment(每則新聞明細都是 Pager 的一個 Item)
            adapter.initNewsDetailFragment(webNewsList);
            // Reassigned only after the adapter has built its pages, so position i in newsEntities
            // and in the adapter refers to the same item.
            newsEntities = webNewsList;
            // The adapter must be set before setCurrentItem below, or the pager has no pages to
            // move to.
            binding.newsViewPager.setAdapter(adapter);

            // 找出與 newsId 相同的新聞位置
            for (int i = 0; i < webNewsList.size(); i++) {
                // With an empty or null newsId nothing matches, so the pager stays on page 0 and
                // currentNewsEntity stays unset until onPageScrolled assigns it. If several items
                // share the id, the loop keeps going and the last match decides the page.
                if (!TextUtils.isEmpty(newsId)) {
                    // DetailFragment arguments 傳進來的 newsId
                    if (newsId.equals(webNewsList.get(i).getNewsId())) {
                        // 記錄目前新聞
                        currentNewsEntity = webNewsList.get(i);
                        // 切換到這個位置的那則新聞
                        binding.newsViewPager.setCurrentItem(i);
                        // 進入明細時的第一則新聞立即載入 - Audio
                        if (adapter.getItem(i) instanceof NewsDetailFragment) {
                            ((NewsDetailFragment)adapter.getItem(i)).setInitAudio(true);
                        }
                    }
                }
            }

            // ViewPager 加入 onPageChangeListener (滑動監聽)
            binding.newsViewPager.addOnPageChangeListener(onPageChangeListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after each stop, while only onDestroy unregisters. The guard prevents
        // a second register call, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause closes the video, releases ExoPlayer, restores paging and requests portrait.
        closeVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 釋放 MediaPlayer 物件
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.stop();
            }
            audioPlayer.release();
            audioPlayer = null;
        }

        // 停止 progress bar handler 線程
        if (audioHandler != null) {
            if (audioRunnable != null) {
                audioHandler.removeCallbacks(audioRunnable);
                audioRunnable = null;
            } else {
                audioHandler = null;
            }
        }
        // Tracking is closed only when one of the media flags shows that a video or audio session
        // was set up.
        if (isAudio || isVideo) {
            Media.close(currentNewsEntity.getTitle());
        }
        // 釋放 ExoPlayer 物件
        if (player != null) {
            player.release(); // 呼叫ExoPlayer物件的播放停止
            player = null;
        }

        // Paired with the register call in onStart. After this no bus event reaches the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 影片播放器或上方區塊為空時不處理
        if (binding.videoPlayer == null || binding.viewTop == null) {
            return;
        }

        // In landscape the video area becomes full screen: the host's toolbar is hidden, the
        // window is set full-screen and the article content is taken out of layout. Portrait
        // undoes each of these steps.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // Each known host type has its own setShowToolbar. For any other host only the
                // window and layout changes apply.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setShowToolbar(false);

                } else if (getActivity() instanceof NewNewsCategoryActivity) {
                    ((NewNewsCategoryActivity) getActivity()).setShowToolbar(false);

                } else if (getActivity() instanceof GalleryActivity) {
                    ((GalleryActivity) getActivity()).setShowToolbar(false);

                } else if (getActivity() instanceof FavoriteActivity) {
                    ((FavoriteActivity) getActivity()).setShowToolbar(false);

                } else if (getActivity() instanceof SearchActivity) {
                    ((SearchActivity) getActivity()).setShowToolbar(false);
                }
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Invalidating the decor view redraws the window after the full-screen flag
                // change.
                getActivity().getWindow().getDecorView().invalidate();


                // 影片區塊填滿整個螢幕
                float width = DensityUtils.getScreenWidth(getContext());
                float height = DensityUtils.getScreenHeight(getContext());

                binding.viewTop.getLayoutParams().height = (int) height;
                binding.viewTop.getLayoutParams().width = (int) width;

                // Set to GONE rather than INVISIBLE, so the content takes no space next to the
                // full-screen video.
                binding.viewNewsContent.setVisibility(View.GONE);

                break;
            case Configuration.ORIENTATION_PORTRAIT:
                // Each host is checked on its own here, so the toolbar comes back for whichever
                // listed type the host is.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setShowToolbar(true);
                }

                if (getActivity() instanceof NewsCategoryActivity) {
                    ((NewsCategoryActivity) getActivity()).setShowToolbar(true);
                }

                if (getActivity() instanceof GalleryActivity) {
                    ((GalleryActivity) getActivity()).setShowToolbar(true);
                }

                if (getActivity() instanceof FavoriteActivity) {
                    ((FavoriteActivity) getActivity()).setShowToolbar(true);
                }

                if (getActivity() instanceof SearchActivity) {
                    ((SearchActivity) getActivity()).setShowToolbar(true);
                }

                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                // Clearing the full-screen bit in the attributes and writing them back undoes the
                // flag set in the landscape branch.
                lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().setAttributes(lp);
                // The layout-no-limits flag is also cleared, so the window goes back inside the
                // system bars.
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


                // 影片區塊還原為螢幕寬度、高 200dp
                float width1 = DensityUtils.getScreenWidth(getContext());
                float height1 = DensityUtils.dpToPx(getContext(), 200);

                binding.viewTop.getLayoutParams().height = (int) height1;
                binding.viewTop.getLayoutParams().width = (int) width1;

                binding.viewNewsContent.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    /**
     * A comment posted on the review screen is shown on the page that is current when the result
     * arrives.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored. The id and review extras are
        // handed unchanged to the current page's addReview.
        if (requestCode == RequestCodes.REQUEST_CODE_1012 && resultCode == Activity.RESULT_OK) {
            if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).addReview(data.getStringExtra("id"), (ReviewEntity) data.getSerializableExtra("review"));
            }
        }
    }

    private void resetPageToPortrait() {
        // Only a landscape request is switched back. Any other requested orientation is left as it
        // is, so closing a video does not force portrait when the screen was not in landscape.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * onClick(View v) 會在Click事件時呼叫：<br>
     * - newsBottomBar: buttonLike(likeNews)、buttonComment、buttonFavorite(favoriteNews)、buttonShare <br>
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        // Each button shares this fragment as its click listener, so the views are told apart by
        // identity against the binding's buttons.
        if (view == binding.buttonLike) {
            // 尚未按過喜歡則為true 反之false
            Boolean isDing = !DbHelper.getInstance().existsWhere(ThumbEntity.class, "newsId", "in", new String[]{currentNewsEntity.getNewsId()});
            // likeNews sends a request only when this is true; when it is false it just shows the
            // already-liked message.
            likeNews(isDing);
        } else if (view == binding.buttonComment) {
            Intent intent = new Intent(getContext(), ReviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("news", currentNewsEntity);
            intent.putExtras(bundle);
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_1012);
            // Interaction codes used in this class are 0 for like, 1 for comment, 2 for share and
            // 3 for favourite.
            recordInteraction(1);
        } else if (view == binding.buttonShare) {
            showShare();
        } else if (view == binding.buttonFavorite) {
            favoriteNews();
        }
    }

    /**
     * 設定播放器ExoPlayer.
     *
     * @param urls String[]
     */
    private void initVideo(List<String> urls) {
        // Only the first URL is played. A null or empty list leaves the video area hidden and
        // creates no player.
        if (urls != null && urls.size() > 0) {
            // 顯示上方影片區塊
            binding.viewTop.setVisibility(View.VISIBLE);

            // 停止背景廣播
            AppController.getInstance().getMainActivity().getPlayerService().pause();

            // 1. 建立 Player Bandwidth Meter
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // The adaptive track selector picks a bitrate from this meter's bandwidth estimates.
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);

            // 2. 建立 Player
            player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);
            // The view shows the player's picture and controls. The media event listener carries
            // play state, finish, fullscreen and close back to this fragment.
            binding.videoPlayer.setPlayer(player);
            binding.videoPlayer.setMediaEventListener(mediaEventListener);

            // 3. 建立 source
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
            // This second meter feeds the data source factory; it is a separate object from the
            // one given to the track selector.
            DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "ChinaPlus"), defaultBandwidthMeter);

            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // A URL that contains m3u8 is played as an HLS stream; any other URL goes to the
            // extractor source for progressive files such as mp4. The URL is decoded first, so
            // percent-escapes become plain characters; for example %2F becomes /.
            MediaSource mediaSource = urls.get(0).contains("m3u8") ? new HlsMediaSource(Uri.parse(URLDecoder.decode(urls.get(0))), mediaDataSourceFactory, null, null) :
                    new ExtractorMediaSource( // .mp4
                            Uri.parse(URLDecoder.decode(urls.get(0))),
                            mediaDataSourceFactory,
                            extractorsFactory,
                            null,
                            null);

            // 4. 設置播放源
            player.prepare(mediaSource);

            // 5. 播放影片時隱藏NewsDetailFragment中的影片View
            if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().mediaView.setVisibility(View.GONE);
            }

            // 媒體追蹤：影片播放
            Media.play(currentNewsEntity.getTitle(), 0);

            // 更改當前播放狀態為播放影片，非音訊
            isVideo = true;
            // The flags record which kind of media was set up last, and onDestroy uses them to
            // decide whether to close tracking.
            isAudio = false;

            // 通知其他播放中的音訊停止
            PlayAudioEvent playAudioEvent = new PlayAudioEvent();
            // Every subscribed fragment pauses its news audio unless its current page has this id,
            // so the video does not play over audio left running on another detail view.
            playAudioEvent.setId(newsEntities.get(currentPos).getNewsId());
            EventBus.getDefault().post(playAudioEvent);
        }
    }

    /**
     * 關閉目前影片畫面.
     */
    private void closeVideo() {
        // 媒體追蹤：影片停止並關閉
        if (currentNewsEntity != null) {
            // Stop and close are sent on every call, including from onPause when no video was
            // playing.
            Media.stop(currentNewsEntity.getTitle(), 0);
            Media.close(currentNewsEntity.getTitle());
        }

        // 還原NewsViewPager的左右滑動
        binding.newsViewPager.setCanScroll(true);

        binding.videoPlayer.setPreparing(true);

        // 關閉目前影片畫面
        try {
            // Releasing and nulling the player tells the radio-event handler and onDestroy that no
            // video is active.
            if (player != null) {
                player.release();
                player = null;
            }

            // 顯示NewsDetailFragment中的影片View
            if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().mediaView.setVisibility(View.VISIBLE);
            }

            // 隱藏上方影片區塊
            binding.viewTop.setVisibility(View.GONE);

            // 還原影片關閉後新聞的內邊距
            if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).setScrollPaddingBottom(20);
            }

            // This is inside the try, so a failure in an earlier step skips the orientation reset;
            // the catch only logs the error.
            resetPageToPortrait();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * favorite news.
     */
    private void favoriteNews() {
        // Favourites are kept on the server per session. Without a login the user is sent to sign
        // in and no request is made.
        if (AppController.getInstance().getTemp().isLogin()) {
            Map<String, String> params = new HashMap<>();

            // The current flag picks the action: true sends a delete and false an insert. For
            // example, tapping an item that is already a favourite removes it.
            if (favorite) {
                params.put("processID", "deleteUserFavorite");
            } else {
                params.put("processID", "insertUserFavorite");
            }

            params.put("Session", AppController.getInstance().getTemp().getSession());
            params.put("NewsID", currentNewsEntity.getNewsId());

            // The request has no tag, so a page change does not cancel it, and its reply changes
            // the shared bottom-bar icon of whichever page is current when it arrives.
            VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                    ApiUrls.USER_FAVORITE_URL,
                    jsonObject -> {
                        try {
                            String status = jsonObject.getString("Status");
                            // The icon and the flag change only on success, but the server's
                            // message is shown either way.
                            if ("success".equals(status)) {
                                if (favorite) {
                                    binding.buttonFavorite.setImageResource(R.mipmap.icon_dislike);
                                } else {
                                    binding.buttonFavorite.setImageResource(R.mipmap.icon_like);
                                }
                                favorite = !favorite;
                            }
                            Snackbar.make(binding.getRoot(), jsonObject.optString("Message"), Snackbar.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    },
                    error -> Snackbar.make(binding.getRoot(), error.getMessage(), Snackbar.LENGTH_SHORT).show(),
                    params));
        } else {
            Toast.makeText(getContext(), R.string.prompt_you_need_login, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getContext(), SignInActivity.class);
            startActivity(intent);
        }

        // Recorded whether or not the user is logged in.
        recordInteraction(3);
    }

    /**
     * isFavorite.<br>
     * - buttonLike: 根據新聞ID ThumbEntity 判斷是否已讚 <br>
     * - buttonFavorite: 根據新聞ID USER_FAVORITE_URL 判斷是否在收藏清單.<br>
     */
    private void isFavorite() {
        // The icon and flag are reset to the not-favorite state before the request, so the previous
        // page's state does not show while the response is pending.
        favorite = false;
        binding.buttonFavorite.setImageResource(R.mipmap.icon_dislike);

        // The server returns the user's whole favourite list, and the current id is looked for in
        // it; no query is made for the single item.
        if (AppController.getInstance().getTemp().isLogin()) {
            Map<String, String> params = new HashMap<>();
            params.put("processID", "getUserFavorite");
            params.put("Session", AppController.getInstance().getTemp().getSession());

            // isFavorite + news Id
            VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                    ApiUrls.USER_FAVORITE_URL,
                    jsonObject -> {
                        try {
                            String status = jsonObject.getString("Status");
                            if ("success".equals(status)) {
                                // A TypeToken is needed because a generic List loses its element
                                // type at runtime, and Gson needs that type to build
                                // FavoriteEntity elements.
                                Type listType = new TypeToken<List<FavoriteEntity>>() {
                                }.getType();
                                List<FavoriteEntity> favoriteEntityList = new Gson().fromJson(jsonObject.getString("Data"), listType);

                                // An empty or missing list leaves the item shown as not a
                                // favourite, from the reset above.
                                if (favoriteEntityList != null && favoriteEntityList.size() > 0) {
                                    for (FavoriteEntity favoriteEntity : favoriteEntityList) {
                                        // Compared with currentNewsEntity at the time of the
                                        // reply. The request's tag lets a page change cancel it
                                        // before this can run.
                                        if (favoriteEntity.getNewsId().equals(currentNewsEntity.getNewsId())) {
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
                    },
                    error -> {
                    },
                    params),"isFavorite" + currentNewsEntity.getNewsId());
        }

        // buttonLike
        //判斷是否已按過喜歡若有按過則為true  反之false
        Boolean isDing = DbHelper.getInstance().existsWhere(ThumbEntity.class, "newsId", "in", new String[]{currentNewsEntity.getNewsId()});
        // The like icon comes only from the local ThumbEntity table, never from the server.
        if (isDing) {
            binding.buttonLike.setImageResource(R.mipmap.icon_thumb_full);
        } else {
            binding.buttonLike.setImageResource(R.mipmap.icon_thumb);
        }

    }

    /**
     * Likes only go one way: the request is sent only with Type 1, and tapping an item already
     * liked only shows a message.
     */
    private void likeNews(boolean isDing) {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "dingNews");
        params.put("NewsId", currentNewsEntity.getNewsId());
        if (isDing) {
            params.put("Type", "1");

            VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                    ApiUrls.News,
                    jsonObject -> {
                        try {
                            String status = jsonObject.getString("Status");
                            // On success the like is saved as a ThumbEntity row. onClick and
                            // isFavorite later query that row to treat the item as liked.
                            if ("success".equals(status)) {
                                ThumbEntity thumbEntity = new ThumbEntity();
                                thumbEntity.setNewsId(currentNewsEntity.getNewsId());

                                binding.likeTip.setText(R.string.plus_one);
                                binding.buttonLike.setImageResource(R.mipmap.icon_thumb_full);
                                DbHelper.getInstance().save(thumbEntity);

                                // 通知like count change
                                AppController.getInstance().getMainActivity().notifyLikeCountChange(currentNewsEntity.getNewsId());

                                // The fragment may be detached by the time the reply arrives.
                                // getContext() then returns null and the animation is skipped.
                                Context context = getContext();
                                if (context != null) {
                                    // animation
                                    binding.likeTip.setVisibility(View.VISIBLE);
                                    final Animation plusOneAnimation = AnimationUtils.loadAnimation(context, R.anim.plus_one);
                                    binding.likeTip.startAnimation(plusOneAnimation);
                                    // The tip is hidden 1000 ms after the plus-one animation
                                    // starts.
                                    new Handler().postDelayed(() -> binding.likeTip.setVisibility(View.GONE), 1000);
                                }
                            }
                            Snackbar.make(binding.getRoot(), jsonObject.optString("Message"), Snackbar.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    },
                    error -> Snackbar.make(binding.getRoot(), error.getMessage(), Snackbar.LENGTH_SHORT).show(),
                    params));

            // Recorded when the request is queued, before its reply is known.
            recordInteraction(0);
        } else {
            Snackbar.make(binding.getRoot(), R.string.label_already_like, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * 記錄使用者Interaction.
     */
    private void recordInteraction(int newsTracking) {

    }

    /**
     * show Share.
     */
    private void showShare() {
        // The title's HTML is turned into styled text, and its string form is joined with the URL.
        // For example, the title "A &amp; B" with URL u gives "A & B - u".
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, Html.fromHtml(currentNewsEntity.getTitle()));
        shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(currentNewsEntity.getTitle()) + " - " + currentNewsEntity.getNewsUrl());
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent, "Share"));

        recordInteraction(2);
    }

    /**
     * The parameter is Object, so every posted event type arrives here on the main thread, and
     * instanceof picks out the two that are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object eventObj) {
        if (eventObj instanceof PlayAudioEvent) {
            // 其他新聞開始播放時，停止目前新聞的音訊
            if (newsEntities != null && currentPos < newsEntities.size()) {
                // Pauses only when another page or detail view started audio or video. Nothing is
                // released, so this page can later resume from the same point.
                if (!((PlayAudioEvent) eventObj).getId().equals(newsEntities.get(currentPos).getNewsId())) {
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
        } else if (eventObj instanceof RadioStatusChangeEvent) {
            // 當廣播開始播放
            if (((RadioStatusChangeEvent) eventObj).isPlaying()) {
                System.out.println("Media Start");
                // 停止新聞audio
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    // When the radio starts, news audio is paused and its progress loop stopped,
                    // so the two never overlap.
                    audioPlayer.pause();
                    if (audioHandler != null) {
                        if (audioRunnable != null) {
                            audioHandler.removeCallbacks(audioRunnable);
                        }
                    }
                    updateAudioPlayButton();
                }
                // 停止影片播放
                if (player != null) {
                    // Clearing play-when-ready pauses the video without releasing it, so it can
                    // resume from where it stopped.
                    if (player.getPlayWhenReady()) {
                        player.setPlayWhenReady(false);
                    }
                }
            }
        }
    }

    //*************************** MediaEventListener **************************//

    /**
     * 設定進度.
     */
    private SeekBar.OnSeekBarChangeListener audioProgressChangerListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek. Updates from setAudioProgress pass fromUser as false and
            // return here, so the refresh loop never seeks.
            if (!fromUser) {
                return;
            }

            int duration = audioPlayer.getDuration();
            // progress is a percentage from 0 to 100. For example, progress 25 on a 200000 ms
            // track seeks to 50000 ms. Multiplying before dividing stops integer division from
            // rounding small values to zero.
            int seekPosition = (progress * duration / 100);
            audioPlayer.seekTo(seekPosition);

            if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayTime.setText(TextFormatter.formatDuration(audioPlayer.getCurrentPosition()));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The refresh loop is held while the thumb is dragged, so it does not move the thumb
            // under the finger, and it is posted again when the drag ends.
            if (audioHandler != null & audioRunnable != null) {
                audioHandler.removeCallbacks(audioRunnable);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (audioHandler != null & audioRunnable != null) {
                audioHandler.post(audioRunnable);
            }
        }
    };

    /**
     * MediaEventListener 在播放影片視圖.
     */
    private MediaEventListener mediaEventListener = new MediaEventListener() {
        @Override
        public void onPlayStateChange(boolean isPlaying) {
            // Screen-on is asked for only when the host is MainActivity; other hosts keep their
            // usual screen timeout.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).keepScreenOn(isPlaying);
            }
            if (isPlaying) {
                if (AppController.getInstance().getMainActivity().getPlayerService().isPlaying()) {
                    AppController.getInstance().getMainActivity().getPlayerService().pause();
                }
            } else {
                // 媒體追蹤：影片暫停
                Media.stop(currentNewsEntity.getTitle(), 0);
            }
        }

        // The duration goes to tracking in whole seconds; for example 125400 ms becomes 125.
        @Override
        public void onPrepared() {
            // 媒體追蹤：開啟影片並帶入總時長
            Media.open(MediaSettings.settingsWith(currentNewsEntity.getTitle(), player.getDuration() / 1000, "VideoView", "VideoView"), null);
            // 媒體追蹤：影片播放
            Media.play(currentNewsEntity.getTitle(), 0);
            // A bottom padding of 220 is set while the video plays; closeVideo puts it back to 20.
            if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).setScrollPaddingBottom(220);
            }
        }

        @Override
        public void onProgressChange(long currentTime, long videoTotalTime) {

        }

        @Override
        public void onBuffing(boolean isBuffing) {

        }

        @Override
        public void onFinish() {
            // 媒體追蹤：影片播放完畢
            Media.complete(currentNewsEntity.getTitle(), 0);
            // Lets the screen turn off again once the video has ended.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).keepScreenOn(false);
            }
        }

        @Override
        public void onError(Exception exception) {

        }

        @Override
        public void onFullscreen() {
            // Switches between the two fixed orientations. Any state other than landscape,
            // including unspecified, goes to landscape.
            if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onClose() {
            // Runs the same teardown as onPause, started from the video view's close control.
            closeVideo();
        }
    };

    //*************************** MediaPlayer  **************************//

    /**
     * 播放音效.
     * @param urls List(String)
     */
    public void initAudio(List<String> urls) {
        // 1. 判斷當前影音是否為 null
        if (urls == null || urls.size() <= 0) {
            // With no URL nothing is paused or created.
            return;
        }

        // 2. 停止背景廣播
        AppController.getInstance().getMainActivity().getPlayerService().pause();

        // 3. 音訊播放物件為空則建立，否則重新設定
        if (audioPlayer == null) {
            // 建立音樂播放物件
            audioPlayer = new MediaPlayer();
            // A partial wake lock keeps the CPU running during playback while the screen is off;
            // it needs the WAKE_LOCK permission.
            audioPlayer.setWakeMode(AppController.getInstance(), PowerManager.PARTIAL_WAKE_LOCK);

            audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            audioPlayer.setLooping(false);

            // 進度timer
            audioHandler = new Handler();
            // The runnable posts itself again 900 ms after each update, so one post starts a loop
            // that runs until removeCallbacks is called.
            audioRunnable = () -> {
                setAudioProgress();
                audioHandler.postDelayed(audioRunnable, 900);
            };

            // 設置媒體播放器 Listener 準備
            audioPlayer.setOnPreparedListener(mp -> {
                // Starting and then pausing once prepared leaves the player ready with its
                // duration known. Playback only begins when onAudioPlay calls start.
                mp.start();
                // 媒體追蹤：開啟音訊並帶入總時長
                Media.open(MediaSettings.settingsWith(currentNewsEntity.getTitle(), mp.getDuration() / 1000, "MediaPlayer", "MediaPlayer"), null);
                // Fills the current page's total-time label once the duration is known.
                if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                    ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioAllTime.setText(TextFormatter.formatDuration(mp.getDuration()));
                }
                mp.pause();
            });

            // 設置媒體播放器 Listener 結束
            audioPlayer.setOnCompletionListener(mp -> {
                // 媒體追蹤：音訊播放完畢
                Media.complete(currentNewsEntity.getTitle(), audioPlayer.getDuration() / 1000);
                if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                    ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayButton.setImageResource(R.mipmap.icon_fm_play);
                }
            });

            // 當資訊DetailFragment 為明細新聞則設定進度條
            if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioProgress.setOnSeekBarChangeListener(audioProgressChangerListener);
            }

            // 設置新聞音效來源
            try {
                audioPlayer.setDataSource(URLDecoder.decode(urls.get(0)));
                // Preparation runs in the background, and the prepared listener above fires when
                // it finishes. Errors from setDataSource or prepareAsync are only logged.
                audioPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // A fresh handler and runnable replace the stored ones for the reused player.
            audioHandler = new Handler();
            audioRunnable = () -> {
                setAudioProgress();
                audioHandler.postDelayed(audioRunnable, 900);
            };
            audioPlayer.setLooping(false);

            // 設置媒體播放器 Listener 準備
            audioPlayer.setOnPreparedListener(mp -> {
                mp.start();
                if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                    ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioAllTime.setText(TextFormatter.formatDuration(mp.getDuration()));
                }

                // 媒體追蹤：開啟音訊並帶入總時長
                Media.open(MediaSettings.settingsWith(currentNewsEntity.getTitle(), mp.getDuration() / 1000, "MediaPlayer", "MediaPlayer"), null);
                if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                    ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioAllTime.setText(TextFormatter.formatDuration(mp.getDuration()));
                }
                mp.pause();
            });
            // 設置媒體播放器 Listener 結束
            audioPlayer.setOnCompletionListener(mp -> {
                // 媒體追蹤：音訊播放完畢
                Media.complete(currentNewsEntity.getTitle(), audioPlayer.getDuration() / 1000);
                if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                    ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayButton.setImageResource(R.mipmap.icon_fm_play);
                }
            });

            // 當資訊DetailFragment 為明細新聞則設定進度條
            if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioProgress.setOnSeekBarChangeListener(audioProgressChangerListener);
            }
            // 設置新聞音效來源
            try {
                // reset puts the existing player back to idle, the state setDataSource needs
                // before a new source can be set.
                audioPlayer.reset();
                audioPlayer.setDataSource(URLDecoder.decode(urls.get(0)));
                audioPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Marks audio as the active media kind for the tracking check in onDestroy.
            isVideo = false;
            isAudio = true;
        }
    }

    /**
     * 設定進度條.
     */
    private void setAudioProgress() {
        // Called every 900 ms from the refresh loop; with no player there is nothing to show.
        if (audioPlayer == null) {
            return;
        }

        int duration = audioPlayer.getDuration();
        // The duration is not positive before preparation completes. The early return also keeps
        // the division below from dividing by zero.
        if (duration <= 0) {
            return;
        }

        long currentPosition = audioPlayer.getCurrentPosition();

        // currentPosition is a long, so 100 * position does not overflow an int. For example,
        // 45000 ms of 180000 ms gives 25.
        int progress = (int) (100 * currentPosition / duration);

        if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
            ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayTime.setText(TextFormatter.formatDuration(currentPosition));
            ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioProgress.setProgress(progress);
        }
    }

    /**
     * 更新MediaPlay播放按鈕樣色.
     */
    private void updateAudioPlayButton() {
        if (audioPlayer != null && adapter.getItem(currentPos) instanceof NewsDetailFragment) {
            // The icon shows the action now available: pause while playing, play otherwise.
            if (audioPlayer.isPlaying()) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayButton.setImageResource(R.mipmap.icon_fm_pause);
            } else {
                ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayButton.setImageResource(R.mipmap.icon_fm_play);
            }
        }
    }

    /**
     * 若當前音檔正在播放則暫停.
     */
    public void pauseAudio() {
        // Unlike the pause path in onAudioPlay, this leaves the progress loop posted and makes no
        // tracking call.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();

            if (adapter.getItem(currentPos) instanceof NewsDetailFragment) {
                ((NewsDetailFragment) adapter.getItem(currentPos)).getBinding().audioPlayButton.setImageResource(R.mipmap.icon_fm_play);
            }
        }
    }

    /**
     * 依新的新聞列表更新新聞明細，並切換到指定新聞.
     *
     * @param newsEntities NewsEntity List
     * @param newsId       newsId
     */
    public void showNews(List<NewsEntity> newsEntities, String newsId) {
        // The list is rebuilt only when it differs by equals from the one held. List.equals
        // compares elements in order, so the same items in a new list instance skip the rebuild.
        if (newsEntities != null && !newsEntities.equals(this.newsEntities)) {
            this.newsEntities.clear();
            // The copied items are filtered, and the result replaces newsEntities, keeping it
            // aligned with the adapter's pages as in onViewCreated.
            this.newsEntities.addAll(newsEntities);

            List<NewsEntity> webNewsList = new ArrayList<>();
            for (int i = 0; i < this.newsEntities.size(); i++) {
                if ((this.newsEntities.get(i).getType() == 1) || (this.newsEntities.get(i).getType() == 3) || (this.newsEntities.get(i).getType() == 5) || (this.newsEntities.get(i).getType() == 0)) {
                    webNewsList.add(this.newsEntities.get(i));
                }
            }
            adapter.initNewsDetailFragment(webNewsList);
            this.newsEntities = webNewsList;
        }

        // The id is stored even when no page matches it.
        this.newsId = newsId;

        // Same matching loop as in onViewCreated: the last item with this id becomes current and
        // the pager moves to it, which then runs onPageScrolled to update currentPos.
        if (this.newsEntities.size() > 0) {
            for (int i = 0; i < this.newsEntities.size(); i++) {
                if (!TextUtils.isEmpty(this.newsId)) {
                    if (this.newsId.equals(this.newsEntities.get(i).getNewsId())) {
                        // 記錄目前新聞
                        currentNewsEntity = this.newsEntities.get(i);
                        // 切換到這個位置的那則新聞
                        binding.newsViewPager.setCurrentItem(i);
                        // 進入明細時的第一則新聞立即載入 - Audio
                        if (adapter.getItem(i) instanceof NewsDetailFragment) {
                            ((NewsDetailFragment) adapter.getItem(i)).setInitAudio(true);
                        }
                    }
                }
            }
        }
    }
}
