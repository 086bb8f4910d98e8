/*
 * Exercises the edge cases of reading news in the app under Robolectric: signed-out actions, an
 * unreachable server, an article without comments, paging the user's reviews to the end, a posted
 * comment returning to each kind of host screen, and the radio pausing article audio. Each test
 * starts from a fresh App built in setUp and drives it through ReadingTest's static helpers (open,
 * currentPage, loaded, signIn and the rest), reading results from Robolectric shadows of started
 * activities, toasts and dialogs. The local helpers post a comment through a review screen and
 * hand its result back to the host, count list rows without the footer, and scroll a list to its
 * end.
 */
package com.mitano.chinaplus;

import static com.mitano.chinaplus.ReadingTest.currentPage;
import static com.mitano.chinaplus.ReadingTest.drawable;
import static com.mitano.chinaplus.ReadingTest.loaded;
import static com.mitano.chinaplus.ReadingTest.open;
import static com.mitano.chinaplus.ReadingTest.reviewRows;
import static com.mitano.chinaplus.ReadingTest.signIn;
import static com.mitano.chinaplus.ReadingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.common.VolleyQueueManager;
import com.mitano.chinaplus.entity.MyReviewEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.ui.detail.DetailFragment;
import com.mitano.chinaplus.ui.detail.MyReviewsActivity;
import com.mitano.chinaplus.ui.detail.NewsActivity;
import com.mitano.chinaplus.ui.detail.NewsDetailFragment;
import com.mitano.chinaplus.ui.detail.NewsDetailSimpleActivity;
import com.mitano.chinaplus.ui.detail.ReviewActivity;
import com.mitano.chinaplus.ui.general.SignInActivity;
import com.mitano.chinaplus.ui.general.UserActivity;
import com.mitano.chinaplus.ui.main.MainActivity;
import com.mitano.chinaplus.widget.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * The rules the reading jobs rest on: signed out, server error, empty and last pages, the review
 * result in every host, and the radio taking over from article audio.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingBranchesTest {
    /**
     * Built again before every test, so each test taps home rows of a freshly loaded main screen.
     */
    private ReadingTest.App app;

    @Before
    public void setUp() {
        // App.start returns only once the home list holds rows, so every test can look rows up by
        // news id straight away.
        app = ReadingTest.App.start();
    }

    /** Signed out, the star and the post button ask to sign in and open the sign-in screen. */
    @Test
    public void signedOutFavouriteAndCommentAskToSignIn() {
        // No signIn call comes first, so the reader stays signed out for this whole test.
        NewsActivity news = open(app.clickHomeRow("10002"), NewsActivity.class);
        currentPage(news);
        news.findViewById(R.id.button_favorite).performClick();
        assertEquals(news.getString(R.string.prompt_you_need_login), ShadowToast.getTextOfLatestToast());
        // The sign-in screen is started straight from the article screen, next to the toast.
        assertEquals(SignInActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
        // icon_dislike is the not-a-favourite state, so the refused tap changed nothing.
        assertEquals(R.mipmap.icon_dislike, drawable(news.findViewById(R.id.button_favorite)));

        news.findViewById(R.id.button_comment).performClick();
        // The comment button still opens the review screen while signed out; only posting there is
        // refused.
        ReviewActivity review = open(shadowOf(news).getNextStartedActivityForResult().intent, ReviewActivity.class);
        review.findViewById(R.id.button_post).performClick();
        assertEquals(news.getString(R.string.prompt_you_need_login), ShadowToast.getTextOfLatestToast());
        assertEquals(SignInActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
    }

    /** An article the server can't be reached for shows the reload button, which loads it once it can. */
    @Test
    public void serverErrorShowsReloadThatLoadsLater() throws IOException {
        // Kept so the finally block can point later tests back at the usual server.
        String server = System.getProperty(VolleyQueueManager.SERVER_PROPERTY);
        NewsActivity news;
        // Port 0 asks for any free port; closing the socket right away leaves that port with
        // nothing listening, so each request to it fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(VolleyQueueManager.SERVER_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
            closed.close();
            news = open(app.clickHomeRow("10002"), NewsActivity.class);
            ViewPager pager = ReadingTest.pager(news);
            // The pager's adapter must exist before its current page can be asked for.
            TestBackend.await(() -> pager.getAdapter() != null);
            NewsDetailFragment page = (NewsDetailFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            // The load failure shows up as the error layout turning visible, while the article's
            // scroll view stays hidden.
            TestBackend.await(() -> page.getBinding() != null && page.getBinding().newsInfoLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, page.getBinding().scrollView.getVisibility());
        } finally {
            // Restored before the reload below, so the retry reaches a server that answers.
            System.setProperty(VolleyQueueManager.SERVER_PROPERTY, server);
        }
        // The page is looked up again from the pager, outside the try block, before tapping its
        // error layout to reload.
        NewsDetailFragment page = (NewsDetailFragment) ((FragmentPagerAdapter) ReadingTest.pager(news).getAdapter())
                .getItem(ReadingTest.pager(news).getCurrentItem());
        page.getBinding().newsInfoLayout.performClick();
        loaded(page);
        // The reloaded title must match the title the home list holds for the same article.
        assertEquals(app.homeTitle("10002"), page.getBinding().newsTitle.getText().toString());
        assertEquals(View.VISIBLE, page.getBinding().scrollView.getVisibility());
    }

    /** An article nobody commented on invites the first comment, and its review list is empty. */
    @Test
    public void articleWithoutCommentsInvitesTheFirst() {
        // The test relies on article 10046 having no comments in the backend data.
        NewsActivity news = open(app.clickHomeRow("10046"), NewsActivity.class);
        NewsDetailFragment page = currentPage(news);
        TestBackend.await(() -> page.getBinding().commentTitle.getVisibility() == View.VISIBLE);
        assertEquals(news.getString(R.string.prompt_first_leave_comment), page.getBinding().commentTitle.getText().toString());
        // reviewRows counts only children with an avatar, so the invitation itself does not count
        // as a row.
        assertEquals(0, reviewRows(page.getBinding().commentView));

        // Tapping the invitation opens the review screen for a result, as the comment button does.
        page.getBinding().commentTitle.performClick();
        ReviewActivity review = open(shadowOf(news).getNextStartedActivityForResult().intent, ReviewActivity.class);
        TextView footer = review.findViewById(R.id.text_more);
        TestBackend.await(() -> footer.getVisibility() == View.VISIBLE);
        assertEquals(review.getString(R.string.prompt_no_data_found), footer.getText().toString());
        // rows skips the footer, so an empty list reads 0 even though the footer row is shown.
        assertEquals(0, rows(review.findViewById(R.id.listView)));
    }

    /** My reviews pages on by the last comment held, and says when there is no more. */
    @Test
    public void myReviewsLoadMoreUntilNoMore() {
        // My reviews is reached only signed in, through the drawer's avatar and the user page.
        signIn();
        UserActivity user = open(app.clickDrawerAvatar(), UserActivity.class);
        user.findViewById(R.id.button_my_reviews).performClick();
        MyReviewsActivity reviews = open(shadowOf(user).getNextStartedActivityForResult().intent, MyReviewsActivity.class);
        ListView list = reviews.findViewById(R.id.listView);
        RefreshLayout refresh = reviews.findViewById(R.id.swipe_refresh_layout);
        // The first page holds ten rows; waiting for the refresh to stop too keeps the next scroll
        // from racing the first load.
        TestBackend.await(() -> rows(list) == 10 && !refresh.isRefreshing());
        // The tenth comment id is the paging anchor the next request continues after.
        String tenth = ((MyReviewEntity) list.getItemAtPosition(9)).getCommentId();

        scrollToEnd(list, refresh);
        TestBackend.await(() -> rows(list) > 10);
        int all = rows(list);
        // The next page goes on with older comments: for example, if the tenth id is 500, the
        // eleventh must be below 500, compared as numbers rather than strings.
        assertTrue(Long.parseLong(((MyReviewEntity) list.getItemAtPosition(10)).getCommentId()) < Long.parseLong(tenth));

        TextView footer = reviews.findViewById(R.id.text_more);
        scrollToEnd(list, refresh);
        // The second scroll finds nothing left: the footer turns to the no-data prompt and the row
        // count stays put.
        TestBackend.await(() -> reviews.getString(R.string.prompt_no_data_found).contentEquals(footer.getText()));
        assertEquals(all, rows(list));
        // one more scroll still asks after the last row held, and keeps the list
        scrollToEnd(list, refresh);
        // Checked without waiting: the footer switches back to "more" as soon as the request goes
        // out.
        assertEquals(reviews.getString(R.string.more), footer.getText().toString());
        TestBackend.await(() -> reviews.getString(R.string.prompt_no_data_found).contentEquals(footer.getText()));
        assertEquals(all, rows(list));
    }

    /** A posted comment comes back to the detail pages of the main screen and to the single-article screen. */
    @Test
    public void reviewResultReachesDetailPagesAndSingleArticle() {
        // Posting a comment needs a signed-in reader.
        signIn();
        // Item 10004 opens its pages inside the main screen as a DetailFragment, so the review
        // result must go back to app.main itself.
        app.clickHomeRowInPlace("10004");
        TestBackend.await(() -> app.main.getSupportFragmentManager().findFragmentByTag("DetailFragment") != null);
        DetailFragment detail = (DetailFragment) app.main.getSupportFragmentManager().findFragmentByTag("DetailFragment");
        // Page 0 of the detail pager is the article the comment is posted on.
        NewsDetailFragment page = loaded((NewsDetailFragment) ((FragmentPagerAdapter)
                ((ViewPager) detail.getView().findViewById(R.id.news_view_pager)).getAdapter()).getItem(0));
        detail.getView().findViewById(R.id.button_comment).performClick();
        // System.nanoTime makes the text unique, so the contains check cannot match a comment left
        // by an earlier run.
        String text = post(app.main, "From the main screen " + System.nanoTime());
        TestBackend.await(() -> texts(page.getBinding().commentView).contains(text));

        NewsActivity news = open(app.clickHomeRow("10023"), NewsActivity.class);
        WebView article = (WebView) currentPage(news).getBinding().webContent.getChildAt(0);
        // An in-app article link starts NewsDetailSimpleActivity, the second host this test
        // checks.
        shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article, "chinaplus://newsDetail?newsId=10024&categoryId=102");
        NewsDetailSimpleActivity single = open(shadowOf(news).getNextStartedActivity(), NewsDetailSimpleActivity.class);
        // Waiting for the title means the article has loaded before its comment button is tapped.
        TestBackend.await(() -> ((TextView) single.findViewById(R.id.newsTitle)).getText().length() > 0);
        single.findViewById(R.id.button_comment).performClick();
        String other = post(single, "From one article " + System.nanoTime());
        TestBackend.await(() -> texts(single.findViewById(R.id.commentView)).contains(other));
    }

    /** The radio starting pauses the article audio that was playing. */
    @Test
    public void radioStartPausesArticleAudio() {
        NewsEntity audioItem = new NewsEntity();
        audioItem.setNewsId("10015");
        audioItem.setCategoryId("101");
        audioItem.setType(5);
        // Handing the main screen a "news" extra through newIntent makes it start the article
        // screen for that item.
        app.controller.newIntent(new Intent(app.main, MainActivity.class).putExtra("news", audioItem));
        NewsActivity news = open(shadowOf(app.main).getNextStartedActivity(), NewsActivity.class);
        NewsDetailFragment page = currentPage(news);
        // App.start gives every media source a 120000 ms duration, and 120 s reads as "02:00", so
        // this marks the audio as prepared.
        TestBackend.await(() -> "02:00".contentEquals(page.getBinding().audioAllTime.getText()));
        page.getBinding().audioPlayButton.performClick();
        // The pause icon shows while the article audio plays.
        assertEquals(R.mipmap.icon_fm_pause, drawable(page.getBinding().audioPlayButton));

        app.playRadio();
        // Once the radio starts, the article's button goes back to the play icon while the radio
        // keeps playing.
        TestBackend.await(() -> drawable(page.getBinding().audioPlayButton) == R.mipmap.icon_fm_play);
        assertTrue(app.radio.isPlaying());
    }

    // ---- helpers ----

    /** Opens the review screen the host just started, posts a comment and hands its result back to the host. */
    private static String post(Activity host, String text) {
        // Takes the host's pending for-result request, so it must be called right after the host's
        // comment button was tapped.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        ReviewActivity review = open(request, ReviewActivity.class);
        review.findViewById(R.id.button_post).performClick();
        // The post button opens a dialog where the comment is typed; it is the latest dialog
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.commentContentET)).setText(text);
        dialog.findViewById(R.id.postButton).performClick();
        // The review screen sets RESULT_OK once the backend accepts the comment.
        TestBackend.await(() -> shadowOf(review).getResultCode() == Activity.RESULT_OK);
        // Robolectric does not route results between activities by itself; receiveResult hands
        // this one to the host's onActivityResult with the same request intent.
        shadowOf(host).receiveResult(request, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        return text;
    }

    /** The rows of a list, without its footer. */
    private static int rows(ListView list) {
        // A list with a footer wraps its adapter in a HeaderViewListAdapter whose count includes
        // the footer, so the wrapped adapter is counted instead: ten reviews plus a footer give
        // getCount 11 but rows 10. A missing wrapped adapter or a missing adapter counts as 0.
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() == null ? 0
                : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount()
                : list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Scrolls the list to its last row as the user's drag does. */
    private static void scrollToEnd(ListView list, RefreshLayout refresh) {
        // Jumps to the last row held, footer included.
        list.setSelection(list.getCount() - 1);
        TestBackend.await(() -> true);
        // RefreshLayout listens to the list's scrolling; a touch scroll followed by idle mimics a
        // drag that ends at the bottom, which is what asks it for more.
        refresh.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        refresh.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
