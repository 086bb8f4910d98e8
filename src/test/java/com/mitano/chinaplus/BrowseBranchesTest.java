/*
 * Tests the fallback and edge branches that the browsing screens depend on: how the welcome screen
 * copes with an unreachable server, an error reply or a promotional link; how the main screen
 * behaves with no categories or with only its cache; paging; tags while signed in; and a blank
 * search. Categories are seeded straight into DbHelper before the welcome screen runs.
 * withServerDown points the "chinaplus.server" property at a loopback port with nothing listening
 * for the length of its steps, then restores it. Screen helpers such as follow, openMain and
 * showTab come from BrowseTest.
 */
package com.mitano.chinaplus;

import static com.mitano.chinaplus.BrowseTest.drawerEntries;
import static com.mitano.chinaplus.BrowseTest.follow;
import static com.mitano.chinaplus.BrowseTest.mainFragment;
import static com.mitano.chinaplus.BrowseTest.openMain;
import static com.mitano.chinaplus.BrowseTest.showTab;
import static com.mitano.chinaplus.BrowseTest.tabTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.entity.CategoryEntity;
import com.mitano.chinaplus.entity.TagEntity;
import com.mitano.chinaplus.entity.view.HomeModel;
import com.mitano.chinaplus.ui.WelcomeActivity;
import com.mitano.chinaplus.ui.base.RecyclerFragment;
import com.mitano.chinaplus.ui.detail.AddTagFragment;
import com.mitano.chinaplus.ui.detail.ManageTagFragment;
import com.mitano.chinaplus.ui.detail.WebActivity;
import com.mitano.chinaplus.ui.general.SearchActivity;
import com.mitano.chinaplus.ui.general.SignInActivity;
import com.mitano.chinaplus.ui.main.MainActivity;
import com.mitano.chinaplus.ui.main.PhotoFragment;
import com.mitano.chinaplus.ui.main.TagActivity;
import com.mitano.chinaplus.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * The branches the browsing jobs rest on: no server or a failed reply at start, the splash link,
 * no categories, the home page from the cache, the last page, tags through the server when signed
 * in, and an empty search.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseBranchesTest {
    @Before
    public void setUp() {
        TestBackend.start();
        BrowseTest.bindPlayer();
    }

    @Test
    public void startWithoutServerUsesStoredCategories() {
        // Category types 1, 5 and 2 are stored; the expected tabs show that types 1 and 2 get tabs
        // while type 5 ("Podcast corner") does not.
        storeCategories(category(101, "China", 1), category(501, "Podcast corner", 5), category(201, "Photos", 2));
        withServerDown(() -> {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // No request can succeed here, so the categories must come from the database; the
            // await holds until Temp has them.
            TestBackend.await(() -> AppController.getInstance().getTemp().getCategoryEntities() != null);
            // TestBackend.advance(1000) is what lets the welcome screen go on to MainActivity,
            // which follow then picks up.
            TestBackend.advance(1000);
            MainActivity main = follow(welcome, MainActivity.class);
            assertEquals(List.of("Home", "Live", "China", "Photos", "Video"), tabTitles(main));
            // a type that gets no tab gets no drawer row either: rows and tabs stay in step
            List<String> rows = new ArrayList<>();
            drawerEntries(main).forEach(entry -> rows.add(entry.getTitle()));
            assertEquals(List.of("Home", "Live", "China", "Photos", "Video", "My favorites", "Send stories"), rows);
            // Row 3 is "Photos" in the list above, and the pager lands on index 3 too, so rows map
            // one to one onto pages.
            BrowseTest.drawer(main).performItemClick(null, 3, 3);
            assertEquals(3, mainFragment(main).binding.ViewPager.getCurrentItem());
        });
    }

    @Test
    public void failedCategoryReplyShowsItsMessage() {
        storeCategories(category(101, "China", 1));
        String url = ApiUrls.CATEGORY_LIST_URL;
        // Points the category request at a processID the backend rejects, so the app gets an error
        // reply rather than no reply.
        ApiUrls.CATEGORY_LIST_URL = ApiUrls.domain + "CategoryServlet.do?processID=getCategories";
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            TestBackend.await(() -> snackbar(welcome.getWindow().getDecorView()) != null);
            // The snackbar shows the server's own error message.
            assertEquals("Unknown processID: getCategories", snackbar(welcome.getWindow().getDecorView()));
            TestBackend.advance(1000);
            // The tabs then come from the one stored category: after an error reply the app also
            // falls back to the database.
            assertEquals(List.of("Home", "Live", "China", "Video"), tabTitles(follow(welcome, MainActivity.class)));
        } finally {
            // Restored in finally because CATEGORY_LIST_URL is static and would otherwise stay
            // changed for later tests.
            ApiUrls.CATEGORY_LIST_URL = url;
        }
    }

    @Test
    public void splashLinkOpensWebPageInsteadOfMain() throws IOException {
        storeCategories(category(101, "China", 1));
        String server = System.getProperty("chinaplus.server");
        // The welcome screen reads these preferences: splash image, slogan, link and a Duration of
        // 2.
        PrefsUtils.putStringSafe(RuntimeEnvironment.getApplication(), "ImageUrl", server + "/img/splash.png");
        PrefsUtils.putStringSafe(RuntimeEnvironment.getApplication(), "Slogan", "Your window on China");
        PrefsUtils.putStringSafe(RuntimeEnvironment.getApplication(), "AndroidUrl", "https://news-app.example/promo/welcome.html");
        PrefsUtils.putInt(RuntimeEnvironment.getApplication(), "Duration", 2);
        ActivityController<WelcomeActivity> controller;
        // The category request goes to a server that takes it and answers nothing until it closes,
        // so the link is tapped before the categories' answer.
        try (ServerSocket slow = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            // With a backlog of 10, the connection queues without accept ever being called, so the
            // category request hangs until the socket closes at the end of this block.
            System.setProperty("chinaplus.server", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + slow.getLocalPort());
            controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
            View link = controller.get().findViewById(R.id.clickView);
            // The link becomes visible once the splash is shown, and the click comes while the
            // category request still hangs.
            TestBackend.await(() -> link.getVisibility() == View.VISIBLE);
            link.performClick();
        } finally {
            // Restored even if the block throws, so later requests reach the backend again.
            System.setProperty("chinaplus.server", server);
        }
        WelcomeActivity welcome = controller.get();
        // The web page starts first, carrying the slogan as "title" and the link as "url".
        Intent web = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Your window on China", web.getStringExtra("title"));
        assertEquals("https://news-app.example/promo/welcome.html", web.getStringExtra("url"));

        // Once the hanging socket has closed, the category request fails and Temp is filled from
        // the stored category.
        TestBackend.await(() -> AppController.getInstance().getTemp().getCategoryEntities() != null);
        TestBackend.advance(3000);
        // While the web page is in front, nothing more is started, even after the timer has had
        // time to run.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Pausing and resuming, as on coming back from the web page, is what lets the welcome
        // screen go on to MainActivity.
        controller.pause().resume();
        follow(welcome, MainActivity.class);
    }

    @Test
    public void emptyCategoryListOffersReloadWhichFillsTabsAndDrawerOnce() {
        // No arguments: the category table exists but is empty.
        storeCategories();
        MainActivity main = withServerDown(() -> {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            TestBackend.await(() -> AppController.getInstance().getTemp().getCategoryEntities() != null);
            TestBackend.advance(1000);
            return follow(welcome, MainActivity.class);
        });
        // With no categories, the main screen offers a reload button.
        assertEquals(View.VISIBLE, mainFragment(main).binding.buttonReload.getVisibility());
        // There are five drawer entries before the reload; with the server up, the reload makes
        // 12. Exactly 12 shows the category rows were added once, not appended again.
        assertEquals(5, drawerEntries(main).size());
        mainFragment(main).binding.buttonReload.performClick();
        // The pager gets an adapter only when the reloaded categories arrive.
        TestBackend.await(() -> mainFragment(main).binding.ViewPager.getAdapter() != null);
        assertEquals(BrowseTest.TABS, tabTitles(main));
        assertEquals(12, drawerEntries(main).size());
    }

    @Test
    public void homeShowsItsCachedFirstPageWhenServerIsDown() {
        MainActivity first = openMain();
        RecyclerFragment<?> home = showTab(first, 0);
        // 21 entries is the first home page as the backend serves it.
        TestBackend.await(() -> home.getAdapter().getEntitiesSize() == 21);
        // The second entry's news id is noted; the cached page must show the same one.
        String firstId = ((HomeModel) home.getAdapter().getEntities().get(1)).getNewsEntity().getNewsId();
        withServerDown(() -> {
            // With the server down, a second MainActivity can fill its home tab only from what the
            // first one cached.
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerFragment<?> cached = showTab(again, 0);
            TestBackend.await(() -> cached.getAdapter().getEntitiesSize() == 21);
            assertEquals(firstId, ((HomeModel) cached.getAdapter().getEntities().get(1)).getNewsEntity().getNewsId());
        });
    }

    @Test
    public void photoTabStopsAtItsLastPage() {
        MainActivity main = openMain();
        // Tab index 6 is the photo tab.
        PhotoFragment photos = showTab(main, 6);
        ListView list = photos.getView().findViewById(R.id.listView);
        TestBackend.await(() -> list.getAdapter().getCount() == 21);
        BrowseTest.scrollToEnd(list);
        // Scrolling to the end loads one more page of only 2 entries, taking the count from 21 to
        // 23.
        TestBackend.await(() -> list.getAdapter().getCount() == 23);
        TextView more = list.findViewById(R.id.text_more);
        assertEquals("More", more.getText().toString());
        BrowseTest.scrollToEnd(list);
        // A second scroll finds no more data: the footer text changes and the count stays at 23.
        TestBackend.await(() -> "No data found".contentEquals(more.getText()));
        assertEquals(23, list.getAdapter().getCount());
    }

    @Test
    public void signedInTagsGoThroughServer() throws InterruptedException {
        ActivityController<SignInActivity> signIn = Robolectric.buildActivity(SignInActivity.class).setup();
        ((EditText) signIn.get().findViewById(R.id.emailEt)).setText("demo@example.com");
        ((EditText) signIn.get().findViewById(R.id.passwordEt)).setText("demo1234");
        signIn.get().findViewById(R.id.button_sign_in).performClick();
        // The sign-in comes first, so tag changes take the server path rather than a local one.
        TestBackend.await(signIn.get()::isFinishing);

        MainActivity main = openMain();
        main.findViewById(R.id.toolbar_tagButton).performClick();
        TagActivity tags = follow(main, TagActivity.class);
        // The test relies on fragment order: index 0 is the add list, index 1 the manage list.
        AddTagFragment add = (AddTagFragment) tags.getSupportFragmentManager().getFragments().get(0);
        ManageTagFragment manage = (ManageTagFragment) tags.getSupportFragmentManager().getFragments().get(1);
        TestBackend.await(() -> manage.binding.tagList.getAdapter() != null && add.binding.tagList.getAdapter() != null);
        int mine = manage.binding.tagList.getAdapter().getItemCount();
        // Before any change, the manage list holds exactly the tags stored in the database.
        assertEquals(mine, DbHelper.getInstance().findAll(TagEntity.class).size());
        // firstTag skips section header rows, which cannot be added.
        int index = firstTag(tags.getTagEntities());
        TagEntity chosen = tags.getTagEntities().get(index);
        BrowseTest.tapTag(add.binding.tagList, index);
        // Adding is asynchronous; the manage list grows by one once the server answers.
        TestBackend.await(() -> manage.binding.tagList.getAdapter().getItemCount() == mine + 1);
        assertEquals(chosen.getTagName() + " added to My News", snackbar(tags.getWindow().getDecorView()));
        assertFalse(tags.getTagEntities().contains(chosen));
        assertTrue(DbHelper.getInstance().findAll(TagEntity.class).contains(chosen));

        // The added tag is at the end of the manage list, at position mine, because the list held
        // mine rows before.
        BrowseTest.tapTag(manage.binding.tagList, mine);
        TestBackend.await(() -> manage.binding.tagList.getAdapter().getItemCount() == mine);
        assertEquals(chosen.getTagName() + " removed from My News", snackbar(tags.getWindow().getDecorView()));
        // The removed tag returns to the add list only after the server answers.
        TestBackend.await(() -> tags.getTagEntities().contains(chosen));

        // a second row tapped while the first one's answer waits: each tapped tag leaves the list, no other
        int first = firstTag(tags.getTagEntities());
        // Finds the next tag after first by searching the sublist that starts just past it, then
        // shifting the index back: first = 1 and a tag at sublist index 0 give second = 2. Both
        // positions are taken before any tap, while the list is unchanged.
        int second = first + 1 + firstTag(tags.getTagEntities().subList(first + 1, tags.getTagEntities().size()));
        // Each of the two taps should remove exactly one row from the add list.
        int left = tags.getTagEntities().size() - 2;
        // Both rows must have bound view holders before they can be tapped.
        TestBackend.await(() -> add.binding.tagList.findViewHolderForAdapterPosition(second) != null);
        add.binding.tagList.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.tagTextView).performClick();
        // The 1000 ms sleep leaves the first tap's request pending when the second row is tapped.
        Thread.sleep(1000);
        add.binding.tagList.findViewHolderForAdapterPosition(second).itemView.findViewById(R.id.tagTextView).performClick();
        // Both tags end up in the manage list.
        TestBackend.await(() -> manage.binding.tagList.getAdapter().getItemCount() == mine + 2);
        assertEquals(left, tags.getTagEntities().size());
    }

    @Test
    public void emptySearchIsRefused() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.searchEditText);
        // Spaces alone are refused like an empty box, so the check ignores blank text.
        box.setText("   ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.advance(1000);
        assertEquals("Enter the words to search for", String.valueOf(box.getError()));
        ListView results = search.findViewById(R.id.listView);
        // Footer rows are subtracted, so only result rows are counted.
        assertEquals(0, results.getAdapter().getCount() - results.getFooterViewsCount());
    }

    // ---- helpers ----

    private static CategoryEntity category(long id, String name, int type) {
        CategoryEntity category = new CategoryEntity();
        category.setCategoryId(id);
        category.setCategoryName(name);
        category.setCategoryType(type);
        return category;
    }

    /** What an earlier start stored (the table exists, maybe empty). */
    private static void storeCategories(CategoryEntity... categories) {
        // Saving one row and then deleting all leaves the table in place but empty, so a call with
        // no arguments still means an earlier start that stored nothing.
        DbHelper.getInstance().save(category(1, "", 1));
        DbHelper.getInstance().deleteAll(CategoryEntity.class);
        for (CategoryEntity category : categories) {
            DbHelper.getInstance().save(category);
        }
    }

    private static int firstTag(List<TagEntity> entities) {
        for (int i = 0; i < entities.size(); i++) {
            if (!entities.get(i).isSection()) {
                return i;
            }
        }
        // Fails the test when the list holds only section headers.
        throw new AssertionError("no tag to add");
    }

    /** The text of the snackbar shown in this window, or null. */
    static String snackbar(View root) {
        View text = root.findViewById(com.google.android.material.R.id.snackbar_text);
        // The text view exists only while a snackbar is shown; otherwise this returns null.
        return text instanceof TextView ? ((TextView) text).getText().toString() : null;
    }

    static void withServerDown(Runnable steps) {
        // Adapts a Runnable to the Supplier form by returning null.
        withServerDown(() -> {
            steps.run();
            return null;
        });
    }

    /** Runs the steps with the app's requests sent to a loopback port nothing listens on. */
    static <T> T withServerDown(java.util.function.Supplier<T> steps) {
        String server = System.getProperty("chinaplus.server");
        int port;
        // Binding port 0 takes a free loopback port; closing the socket at the end of the try
        // leaves nothing listening there, so the app's connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("chinaplus.server", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
        try {
            return steps.get();
        } finally {
            // Restored in finally, so later tests reach the backend even when the steps fail.
            System.setProperty("chinaplus.server", server);
        }
    }
}
