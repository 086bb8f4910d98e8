/*
 * Drives the main reading jobs end to end under Robolectric: article pages, likes, favourites,
 * comments, sharing, photos, article links, audio and video, sending stories and the article font
 * size. The nested App starts the backend, binds the radio service, sets up MainActivity and loads
 * the home list; tests then tap rows by news id, catch the Intent each tap starts, and build the
 * next screen from it with open. Asynchronous results are waited on by handing a condition to
 * TestBackend.await. The static helpers here are shared with ReadingBranchesTest.
 */
package com.mitano.chinaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mitano.chinaplus.adapter.HomeNewsAdapter;
import com.mitano.chinaplus.entity.HistoryPlaybackEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.entity.PhotoEntity;
import com.mitano.chinaplus.entity.ReviewEntity;
import com.mitano.chinaplus.entity.StoriesEntity;
import com.mitano.chinaplus.live.AudioPlayerService;
import com.mitano.chinaplus.ui.detail.DetailFragment;
import com.mitano.chinaplus.ui.detail.FavoriteActivity;
import com.mitano.chinaplus.ui.detail.MyStoriesActivity;
import com.mitano.chinaplus.ui.detail.NewsActivity;
import com.mitano.chinaplus.ui.detail.NewsDetailFragment;
import com.mitano.chinaplus.ui.detail.NewsDetailSimpleActivity;
import com.mitano.chinaplus.ui.detail.NewsPhotoActivity;
import com.mitano.chinaplus.ui.detail.PhotoExplorerActivity;
import com.mitano.chinaplus.ui.detail.ReviewActivity;
import com.mitano.chinaplus.ui.detail.SendStoriesActivity;
import com.mitano.chinaplus.ui.detail.WebActivity;
import com.mitano.chinaplus.ui.general.GalleryActivity;
import com.mitano.chinaplus.ui.general.SignInActivity;
import com.mitano.chinaplus.ui.general.UserActivity;
import com.mitano.chinaplus.ui.main.MainActivity;
import com.mitano.chinaplus.ui.main.MainFragment;
import com.mitano.chinaplus.ui.main.NavDrawerFragment;
import com.mitano.chinaplus.ui.main.NewsFragment;
import com.mitano.chinaplus.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Reading the news: each job reached from the main screen as the app reaches it (a row of the
 * home list, the drawer, the user page, a link in an article), against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    /**
     * Rebuilt before every test by setUp.
     */
    private App app;

    @Before
    public void setUp() {
        app = App.start();
    }

    /** Job 1: a home row opens the pager; each page loads its article and related news. */
    @Test
    public void newsPagesLoadArticleAndRelated() {
        // The title, source and category asserted below are the backend's data for article 10001.
        NewsActivity news = open(app.clickHomeRow("10001"), NewsActivity.class);
        NewsDetailFragment first = currentPage(news);
        assertEquals("Qingdao opens new riverside greenway for cyclists", first.getBinding().newsTitle.getText().toString());
        assertEquals("Xinhua", first.getBinding().newsFrom.getText().toString());
        assertEquals("China", first.getBinding().newsType.getText().toString());
        assertTrue(first.getBinding().newsPublishTime.getText().toString().startsWith("Updated: "));
        // Related news arrive after the article, so the recycler's count is waited on before the
        // recommend header is checked.
        TestBackend.await(() -> first.getBinding().recyclerViewNews.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, first.getBinding().recommend.getVisibility());

        // Page 1 of this pager must carry 10023's title, as the home list holds it.
        pager(news).setCurrentItem(1);
        assertEquals(app.homeTitle("10023"), loadedPage(news, 1).getBinding().newsTitle.getText().toString());
        // the page after the new one is made and loads in turn
        assertEquals(app.homeTitle("10045"), loadedPage(news, 2).getBinding().newsTitle.getText().toString());
    }

    /** Job 2: a like is sent once; it fills the thumb, counts on the home list; the next says so. */
    @Test
    public void likeOnceThenAlreadyLiked() {
        // Read from the home list before the like, so the count can be compared after it.
        String before = app.homeEntity("10067").getNewsLikeNum();
        NewsActivity news = open(app.clickHomeRow("10067"), NewsActivity.class);
        currentPage(news);
        ImageView like = news.findViewById(R.id.button_like);
        // icon_thumb is the not-yet-liked state.
        assertEquals(R.mipmap.icon_thumb, drawable(like));

        like.performClick();
        // The filled thumb marks the like as accepted.
        TestBackend.await(() -> drawable(like) == R.mipmap.icon_thumb_full);
        assertEquals(View.VISIBLE, news.findViewById(R.id.likeTip).getVisibility());
        assertEquals("Thanks for your like!", snackbar(news));
        // The count is a string, so it is parsed, raised by one and formatted back: "12" must
        // become "13".
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), app.homeEntity("10067").getNewsLikeNum());

        like.performClick();
        // The second tap only shows the already-liked snackbar.
        TestBackend.await(() -> app.main.getString(R.string.label_already_like).equals(snackbar(news)));
        // After advancing TestBackend's clock, the count is still one higher, so the second tap
        // changed nothing.
        TestBackend.advance(1000);
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), app.homeEntity("10067").getNewsLikeNum());
    }

    /** Job 3: signed in, the star shows and toggles the favourite; the drawer's favourites list opens and removes it. */
    @Test
    public void favouriteThenListOpenAndRemove() {
        // Favourites need a signed-in reader.
        signIn();
        // a favourite of the seed reader
        NewsActivity news = open(app.clickHomeRow("10003"), NewsActivity.class);
        currentPage(news);
        ImageView star = news.findViewById(R.id.button_favorite);
        // icon_like is the favourite state; 10003 starts as one, and two taps turn it off and back
        // on, so it is a favourite again for the list below.
        TestBackend.await(() -> drawable(star) == R.mipmap.icon_like);
        star.performClick();
        TestBackend.await(() -> drawable(star) == R.mipmap.icon_dislike);
        star.performClick();
        TestBackend.await(() -> drawable(star) == R.mipmap.icon_like);

        // fromEnd 2 is the favourites row of the drawer.
        FavoriteActivity favorites = open(app.clickDrawerRow(2), FavoriteActivity.class);
        SwipeMenuListView list = favorites.findViewById(R.id.listView);
        TestBackend.await(() -> list.getAdapter() != null && list.getCount() > 1);
        // 10003, added last, heads the list.
        assertEquals("10003", ((NewsEntity) list.getItemAtPosition(0)).getNewsId());

        // Tapping a row starts the article screen with its newsId extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(favorites).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10003", opened.getStringExtra("newsId"));

        // Kept to check that removal drops exactly one row.
        int count = list.getCount();
        list.smoothOpenMenu(0);
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
        TestBackend.await(() -> list.getCount() == count - 1);
        // Each remaining row is checked; rows that are not NewsEntity, such as a footer, are
        // skipped by the instanceof test.
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            assertFalse(row instanceof NewsEntity && "10003".equals(((NewsEntity) row).getNewsId()));
        }

        // the next article is no favourite: the star's first tap adds it
        ViewPager pages = pager(news);
        // The star follows the pager's current page, so moving on changes which article it
        // toggles.
        pages.setCurrentItem(pages.getCurrentItem() + 1);
        BrowseTest.frames(pages);
        // Not a favourite, so the star shows icon_dislike and a single tap adds it.
        TestBackend.await(() -> drawable(star) == R.mipmap.icon_dislike);
        star.performClick();
        TestBackend.await(() -> drawable(star) == R.mipmap.icon_like);
    }

    /** Job 4: the article previews its comments; the review screen lists and posts one, which comes back to the article. */
    @Test
    public void commentsListPostAndReturnToArticle() {
        signIn();
        NewsActivity news = open(app.clickHomeRow("10001"), NewsActivity.class);
        NewsDetailFragment page = currentPage(news);
        // The article previews three comments.
        TestBackend.await(() -> reviewRows(page.getBinding().commentView) == 3);
        // The tip ends with the comment count in brackets, for example "Hot comments (12)".
        assertTrue(page.getBinding().hotCommentTip.getText().toString().matches(".*\\(\\d+\\)"));

        news.findViewById(R.id.button_comment).performClick();
        // Kept because receiveResult below must get the same request intent.
        Intent reviewIntent = shadowOf(news).getNextStartedActivityForResult().intent;
        ReviewActivity review = open(reviewIntent, ReviewActivity.class);
        ListView reviews = review.findViewById(R.id.listView);
        // The review screen lists more than the three the preview shows.
        TestBackend.await(() -> reviews.getCount() > 3);

        String text = "Reading test comment " + System.nanoTime();
        review.findViewById(R.id.button_post).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.commentContentET)).setText(text);
        dialog.findViewById(R.id.postButton).performClick();
        TestBackend.await(() -> shadowOf(review).getResultCode() == Activity.RESULT_OK);
        // The posted comment heads the review list right away.
        assertEquals(text, ((ReviewEntity) reviews.getItemAtPosition(0)).getContent());

        shadowOf(news).receiveResult(reviewIntent, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        // Back on the article, the preview grows from three rows to four, with the new comment
        // last.
        TestBackend.await(() -> reviewRows(page.getBinding().commentView) == 4);
        ViewGroup comments = page.getBinding().commentView;
        assertTrue(texts(comments.getChildAt(comments.getChildCount() - 1)).contains(text));
    }

    /** Job 5: share offers the title and the link in a chooser. */
    @Test
    public void shareOffersTitleAndLink() {
        NewsActivity news = open(app.clickHomeRow("10023"), NewsActivity.class);
        currentPage(news);
        news.findViewById(R.id.button_share).performClick();
        // Share starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String title = app.homeTitle("10023");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text joins title and link as "title - link".
        assertEquals(title + " - " + app.homeEntity("10023").getNewsUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Job 6: a photo item pages through its images up to the gallery; an image in an article opens the photo viewer. */
    @Test
    public void photosPageToGalleryAndArticleImageOpensViewer() {
        ViewPager tabs = app.mainFragment.binding.ViewPager;
        // Each tab title is checked; if several read "Photos" the last wins, and with none the
        // current tab stays.
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            if ("Photos".contentEquals(tabs.getAdapter().getPageTitle(i))) {
                tabs.setCurrentItem(i);
            }
        }
        Fragment photos = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tabs.getCurrentItem());
        TestBackend.await(() -> photos.getView() != null);
        ListView photoList = photos.getView().findViewById(R.id.listView);
        // More than one row must be held before the first row is tapped.
        TestBackend.await(() -> photoList.getCount() > 1);
        photoList.performItemClick(photoList.getChildAt(0), 0, 0);
        PhotoExplorerActivity explorer = open(shadowOf(app.main).getNextStartedActivity(), PhotoExplorerActivity.class);
        ViewPager photoPager = explorer.findViewById(R.id.photoViewPager);
        TestBackend.await(() -> photoPager.getAdapter() != null);
        int count = photoPager.getAdapter().getCount();
        // The counter reads "1/N" on opening.
        assertEquals("1/" + count, ((TextView) explorer.findViewById(R.id.tv_pageof)).getText().toString());

        // Jumps without smooth scrolling, so the counter reads "N/N" at once, for example "5/5"
        // for five photos.
        photoPager.setCurrentItem(count - 1, false);
        TestBackend.await(() -> true);
        assertEquals(count + "/" + count, ((TextView) explorer.findViewById(R.id.tv_pageof)).getText().toString());
        // a drag past the last photo
        photoPager.beginFakeDrag();
        photoPager.fakeDragBy(-100);
        photoPager.endFakeDrag();
        Intent gallery = shadowOf(explorer).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertTrue(explorer.isFinishing());

        NewsActivity news = open(app.clickHomeRow("10002"), NewsActivity.class);
        NewsDetailFragment page = currentPage(news);
        WebView article = (WebView) page.getBinding().webContent.getChildAt(0);
        String image = TestBackend.start().url() + "/img/n10002-1.png";
        // Calls openImage on the object the article's web view exposes as "ImageClick", with a URL
        // the backend serves.
        invoke(shadowOf(article).getJavascriptInterface("ImageClick"), "openImage", image);
        Intent viewer = shadowOf(news).getNextStartedActivity();
        NewsPhotoActivity photo = open(viewer, NewsPhotoActivity.class);
        // The viewer opens at index 0 of a list holding only the tapped image.
        assertEquals(0, viewer.getIntExtra("currentImage", -1));
        assertEquals(image, ((PhotoEntity) ((List<?>) viewer.getSerializableExtra("imageList")).get(0)).getImageUrl());
        assertEquals(1, ((ViewPager) photo.findViewById(R.id.photoViewPager)).getAdapter().getCount());
    }

    /** Job 7: links in an article: an allowed host, an in-app article link, and another host after asking. */
    @Test
    public void articleLinksOpenWebPageArticleOrAsk() {
        NewsActivity news = open(app.clickHomeRow("10001"), NewsActivity.class);
        NewsDetailFragment page = currentPage(news);
        WebView article = (WebView) page.getBinding().webContent.getChildAt(0);

        // Returning true means the app handles the link itself, here by starting WebActivity with
        // the URL as its "url" extra.
        assertTrue(shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article, "https://www.cgtn.com/news/1.html"));
        Intent web = shadowOf(news).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.cgtn.com/news/1.html", web.getStringExtra("url"));

        shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article,
                "chinaplus://newsDetail?newsId=10002&categoryId=101&title=Sanya&targetUrl=x");
        NewsDetailSimpleActivity linked = open(shadowOf(news).getNextStartedActivity(), NewsDetailSimpleActivity.class);
        TestBackend.await(() -> ((TextView) linked.findViewById(R.id.newsTitle)).getText().length() > 0);
        // The title shown is the backend's title for 10002, not the title parameter carried in the
        // link.
        assertEquals(app.homeTitle("10002"), ((TextView) linked.findViewById(R.id.newsTitle)).getText().toString());

        String outside = "https://example.org/page";
        // Registers an activity for viewing this URL, so the package manager can resolve a viewer
        // for it.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(news.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(outside)), browser);
        shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article, outside);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The app asks first: the dialog shows and nothing has been started yet.
        assertEquals(news.getString(R.string.label_visit_illegal_web), shadowOf(ask).getMessage().toString());
        assertNull(shadowOf(news).getNextStartedActivity());
        // Only after the positive button does the app start a view of the link.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> true);
        Intent view = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(outside, view.getDataString());
    }

    /** Job 8: article audio and video play through their players, pausing the radio and each other. */
    @Test
    public void audioAndVideoPauseRadioAndEachOther() {
        // The radio plays first, so the article audio can be shown to pause it.
        app.playRadio();
        // an audio item opened from a push: the main screen is handed it as "news"
        NewsEntity audioItem = new NewsEntity();
        audioItem.setNewsId("10006");
        audioItem.setCategoryId("101");
        audioItem.setType(5);
        // Handing the main screen a "news" extra through newIntent makes it start the article
        // screen for that item.
        app.controller.newIntent(new Intent(app.main, MainActivity.class).putExtra("news", audioItem));
        NewsActivity news = open(shadowOf(app.main).getNextStartedActivity(), NewsActivity.class);
        NewsDetailFragment page = currentPage(news);
        TestBackend.await(() -> "02:00".contentEquals(page.getBinding().audioAllTime.getText()));
        // The radio is already paused once the audio item loads, before its play button is tapped.
        assertFalse(app.radio.isPlaying());
        page.getBinding().audioPlayButton.performClick();
        assertEquals(R.mipmap.icon_fm_pause, drawable(page.getBinding().audioPlayButton));
        SeekBar seekBar = page.getBinding().audioProgress;
        // Calls the seek bar's listener with fromUser true, as a user's drag does, moving it to
        // progress 50.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 50, true);
        TestBackend.advance(900);
        // The test expects progress 50 to land near one minute of the two-minute audio, so the
        // elapsed time starts "01:0".
        assertTrue(page.getBinding().audioPlayTime.getText().toString().startsWith("01:0"));
        assertEquals(50, seekBar.getProgress());

        // a video item of the home list opens its pages inside the main screen
        app.clickHomeRowInPlace("10004");
        TestBackend.await(() -> app.main.getSupportFragmentManager().findFragmentByTag("DetailFragment") != null);
        DetailFragment detail = (DetailFragment) app.main.getSupportFragmentManager().findFragmentByTag("DetailFragment");
        NewsDetailFragment videoPage = loaded((NewsDetailFragment) ((FragmentPagerAdapter)
                ((ViewPager) detail.getView().findViewById(R.id.news_view_pager)).getAdapter()).getItem(0));
        TestBackend.await(() -> videoPage.getBinding().shareButton.getVisibility() == View.VISIBLE);
        // In this page the view bound as shareButton starts the video: the video box appears and
        // the window keeps the screen on.
        videoPage.getBinding().shareButton.performClick();
        View videoBox = detail.getView().findViewById(R.id.view_top);
        assertEquals(View.VISIBLE, videoBox.getVisibility());
        TestBackend.await(() -> (app.main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // the other page's audio paused when the video started
        assertEquals(R.mipmap.icon_fm_play, drawable(page.getBinding().audioPlayButton));

        ViewGroup player = detail.getView().findViewById(R.id.video_player);
        // Child 3 of the player is its control bar; its last button switches to landscape full
        // screen.
        ViewGroup controls = (ViewGroup) player.getChildAt(3);
        controls.getChildAt(controls.getChildCount() - 1).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.main.getRequestedOrientation());
        // Child 2 of the player closes the video, which hides the box and goes back to portrait.
        player.getChildAt(2).performClick();
        assertEquals(View.GONE, videoBox.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.main.getRequestedOrientation());
    }

    /** Job 9: the drawer's story screen sends a story with a photo; My stories then lists it. */
    @Test
    public void sendStoryThenListedInMyStories() {
        signIn();
        // fromEnd 1 is the drawer's send-stories row.
        SendStoriesActivity send = open(app.clickDrawerRow(1), SendStoriesActivity.class);
        send.findViewById(R.id.image1).performClick();
        // The first image slot starts a picker for a result.
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registers the bytes the content resolver returns for the picked URI, so the screen can
        // read the image.
        shadowOf(send.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(
                new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0}));
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The slot's delete button shows once the image is taken.
        assertEquals(View.VISIBLE, send.findViewById(R.id.imageDelete1).getVisibility());

        // A unique subject finds this story in the list even after earlier runs.
        String subject = "Reading test story " + System.nanoTime();
        ((EditText) send.findViewById(R.id.subject_edit_text)).setText(subject);
        ((EditText) send.findViewById(R.id.editText)).setText("A day at the market.");
        send.findViewById(R.id.toolbar_send).performClick();
        // The send screen finishes once the story is accepted.
        TestBackend.await(send::isFinishing);

        UserActivity user = open(app.clickDrawerAvatar(), UserActivity.class);
        user.findViewById(R.id.button_my_stories).performClick();
        MyStoriesActivity stories = open(shadowOf(user).getNextStartedActivity(), MyStoriesActivity.class);
        ListView list = stories.findViewById(R.id.listView);
        TestBackend.await(() -> list.getAdapter() != null && list.getCount() > 1);
        // The newest story heads the list; it is not adopted yet and carries the one photo sent.
        StoriesEntity latest = (StoriesEntity) list.getItemAtPosition(0);
        assertEquals(subject, latest.getTitle());
        assertFalse(latest.isAdopt());
        assertEquals(1, latest.getImageUrl().length);
        // The last story in the list is an adopted one.
        assertTrue(((StoriesEntity) list.getItemAtPosition(list.getCount() - 1)).isAdopt());
    }

    /** Job 10: the article's font follows the text_size setting. */
    @Test
    public void articleFontFollowsTextSize() throws IOException {
        // "3" is the largest size the test uses; the page should carry font-size 135%.
        PrefsUtils.putString(app.main, "text_size", "3");
        NewsActivity news = open(app.clickHomeRow("10024"), NewsActivity.class);
        WebView article = (WebView) currentPage(news).getBinding().webContent.getChildAt(0);
        String page = shadowOf(article).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("font-size:135%"));
        // the page's @font-face is a font the app carries in its assets
        String font = page.substring(page.indexOf("file:///android_asset/") + 22, page.indexOf("\")}"));
        try (InputStream in = news.getAssets().open(font)) {
            // The font's first four bytes, read as one big-endian int, must equal the expected
            // header value.
            assertEquals(0x00010000, new DataInputStream(in).readInt());
        }

        PrefsUtils.putString(app.main, "text_size", "0");
        // The article is opened again, since the font size is applied when the page is built.
        news = open(app.clickHomeRow("10024"), NewsActivity.class);
        article = (WebView) currentPage(news).getBinding().webContent.getChildAt(0);
        assertTrue(shadowOf(article).getLastLoadDataWithBaseURL().data.contains("font-size:90%"));
    }

    // ---- helpers ----

    /**
     * The running app: the main screen (with the radio service bound, as Android binds it) showing
     * the home list, reached by loading the categories as the main screen's reload does.
     */
    static final class App {
        /**
         * Kept so tests can hand the main screen new intents through it.
         */
        ActivityController<MainActivity> controller;
        MainActivity main;
        MainFragment mainFragment;
        /**
         * The same service instance MainActivity binds to, so tests can start and query the radio
         * directly.
         */
        AudioPlayerService radio;
        RecyclerView homeList;

        /**
         * Builds the app step by step: the backend first, the media player and radio next, then
         * the main screen, and returns only once the home list holds more than three rows.
         */
        static App start() {
            TestBackend.start();
            // Every media source reports a 120000 ms duration and no preparation delay, which is
            // why audio screens show "02:00".
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
            App app = new App();
            Application application = RuntimeEnvironment.getApplication();
            app.radio = Robolectric.buildService(AudioPlayerService.class).create().get();
            // Makes any bindService to AudioPlayerService get this instance's binder, as Android
            // would hand it over.
            shadowOf(application).setComponentNameAndServiceForBindService(
                    new ComponentName(application, AudioPlayerService.class), app.radio.onBind(new Intent()));
            // setup takes MainActivity through create, start and resume, so its fragments exist.
            app.controller = Robolectric.buildActivity(MainActivity.class).setup();
            app.main = app.controller.get();
            app.mainFragment = (MainFragment) app.main.getSupportFragmentManager().findFragmentByTag("MainFragment");
            // The reload button loads the categories; the tab pager gets its adapter once they
            // arrive.
            app.mainFragment.binding.buttonReload.performClick();
            TestBackend.await(() -> app.mainFragment.binding.ViewPager.getAdapter() != null);
            // The first child fragment of the main fragment holds the home list.
            app.homeList = ((NewsFragment) app.mainFragment.getChildFragmentManager().getFragments().get(0)).getRecyclerView();
            TestBackend.await(() -> app.homeList.getAdapter().getItemCount() > 3);
            return app;
        }

        NewsEntity homeEntity(String newsId) {
            // Throws AssertionError through homePosition when no row carries this news id.
            return ((HomeNewsAdapter) homeList.getAdapter()).getItem(homePosition(newsId)).getNewsEntity();
        }

        String homeTitle(String newsId) {
            return homeEntity(newsId).getTitle();
        }

        /**
         * Linear scan returning the first match; rows with no item or no news entity are skipped.
         */
        int homePosition(String newsId) {
            HomeNewsAdapter adapter = (HomeNewsAdapter) homeList.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) != null && adapter.getItem(i).getNewsEntity() != null
                        && newsId.equals(adapter.getItem(i).getNewsEntity().getNewsId())) {
                    return i;
                }
            }
            throw new AssertionError("no home row for " + newsId);
        }

        void clickHomeRowInPlace(String newsId) {
            int position = homePosition(newsId);
            // Scrolled first because RecyclerView binds view holders only for rows it shows; off
            // screen the holder lookup returns null.
            homeList.scrollToPosition(position);
            TestBackend.await(() -> homeList.findViewHolderForAdapterPosition(position) != null);
            homeList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.newsView).performClick();
        }

        /** Taps the home list's row of this item and returns the screen it starts. */
        Intent clickHomeRow(String newsId) {
            clickHomeRowInPlace(newsId);
            // Returns null when the row opens in place rather than starting a screen; open then
            // fails on it.
            return shadowOf(main).getNextStartedActivity();
        }

        /** Taps the drawer row this many rows from the end (1: send stories, 2: favourites). */
        Intent clickDrawerRow(int fromEnd) {
            NavDrawerFragment drawer = (NavDrawerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
            ListView rows = drawer.getView().findViewById(R.id.listView);
            // Counted from the end: with 8 rows, fromEnd 2 taps position 6.
            int position = rows.getCount() - fromEnd;
            rows.performItemClick(rows.getChildAt(position), position, position);
            return shadowOf(main).getNextStartedActivity();
        }

        Intent clickDrawerAvatar() {
            main.findViewById(R.id.avatarButton).performClick();
            return shadowOf(main).getNextStartedActivity();
        }

        /** Starts the radio on a programme of the playlist, as the radio screens do. */
        void playRadio() {
            HistoryPlaybackEntity programme = new HistoryPlaybackEntity();
            programme.setMediaUrl(TestBackend.start().url() + "/media/tone/r1/60.wav");
            programme.setProgramTitle("Morning news");
            programme.setProgramId("1");
            programme.setRadioId("1");
            programme.setTime("8:00");
            programme.setDay("2024-01-01");
            radio.addPlaylist(programme, true);
            TestBackend.await(radio::isPlaying);
        }
    }

    /** Signs in as the seed reader through the sign-in screen. */
    static void signIn() {
        // Built directly rather than from an intent; success finishes the screen and marks the
        // app's temp state as logged in.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.emailEt)).setText("demo@example.com");
        ((EditText) signIn.findViewById(R.id.passwordEt)).setText("demo1234");
        signIn.findViewById(R.id.button_sign_in).performClick();
        TestBackend.await(signIn::isFinishing);
        assertTrue(AppController.getInstance().getTemp().isLogin());
    }

    /**
     * Checks that something was started and that it is this activity class, then builds and fully
     * sets up that activity from the same intent.
     */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.news_view_pager);
    }

    /** The page the pager shows once its article has loaded. */
    static NewsDetailFragment currentPage(Activity news) {
        ViewPager pager = pager(news);
        TestBackend.await(() -> pager.getAdapter() != null);
        // Waits for the pager's adapter, then for the article on the current page.
        return loadedPage(news, pager.getCurrentItem());
    }

    /** The pager's page at this position once its article has loaded. */
    static NewsDetailFragment loadedPage(Activity news, int position) {
        ViewPager pager = pager(news);
        // Waits until the adapter holds a page at this position, so getItem does not run past its
        // end.
        TestBackend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        return loaded((NewsDetailFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position));
    }

    static NewsDetailFragment loaded(NewsDetailFragment page) {
        // A bound view with a non-empty title marks the article as loaded.
        TestBackend.await(() -> page.getBinding() != null && page.getBinding().newsTitle.getText().length() > 0);
        return page;
    }

    static int drawable(ImageView view) {
        // Returns the resource id the drawable was created from, which tests compare with R.mipmap
        // constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The text of the snackbar shown in this activity, or null. */
    static String snackbar(Activity activity) {
        // Looks for the snackbar's text view under the decor view; with none shown it returns
        // null.
        TestBackend.await(() -> true);
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** The comment rows (each with its avatar) in an article's comment box. */
    static int reviewRows(ViewGroup box) {
        // Only children containing an avatar count as comment rows; other children of the box do
        // not.
        int rows = 0;
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i).findViewById(R.id.avatar) != null) {
                rows++;
            }
        }
        return rows;
    }

    /**
     * Collects text depth first: a TextView gives its own text, a ViewGroup joins each child's
     * text followed by a newline, and any other view gives an empty string.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }

    /** Calls a method of the object a page gave its web content (as the page's script does). */
    static void invoke(Object target, String name, String argument) {
        try {
            // getMethod finds only public methods taking one String; a missing method or a failing
            // call is rethrown as AssertionError, so the test fails with the cause attached.
            Method method = target.getClass().getMethod(name, String.class);
            method.setAccessible(true);
            method.invoke(target, argument);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
