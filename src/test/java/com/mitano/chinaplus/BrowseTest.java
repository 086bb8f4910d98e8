/*
 * Drives the app's screens under Robolectric against TestBackend, with one test for each browsing
 * job: start-up into the main screen, the pager tabs and the drawer, the home feed with paging and
 * pull-to-refresh, the category, photo, discover and group tabs, the screen each kind of row tap
 * opens, tags, search and the web page. Each test starts from setUp and reaches the main screen
 * through openMain, which repeats the splash-to-main path that startStoresCategoriesAndOpensMain
 * checks step by step. The static helpers at the bottom act on views as a user would, by switching
 * tabs, tapping, scrolling and dragging, and then call TestBackend.await until the app's
 * asynchronous loading shows up in an adapter or a view. Robolectric records the activities the
 * app starts instead of launching them, so follow and tap read the next recorded intent and, where
 * a test needs it, build that activity from the intent.
 */
package com.mitano.chinaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mitano.chinaplus.adapter.GroupAdapter;
import com.mitano.chinaplus.adapter.HomeNewsAdapter;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.entity.BigCategoryEntity;
import com.mitano.chinaplus.entity.CategoryEntity;
import com.mitano.chinaplus.entity.NavEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.entity.TagEntity;
import com.mitano.chinaplus.entity.view.GroupNewsModel;
import com.mitano.chinaplus.entity.view.HomeModel;
import com.mitano.chinaplus.live.AudioPlayerService;
import com.mitano.chinaplus.listener.NewsEntityClickListener;
import com.mitano.chinaplus.ui.WelcomeActivity;
import com.mitano.chinaplus.ui.base.RecyclerFragment;
import com.mitano.chinaplus.ui.detail.AddTagFragment;
import com.mitano.chinaplus.ui.detail.FavoriteActivity;
import com.mitano.chinaplus.ui.detail.ManageTagFragment;
import com.mitano.chinaplus.ui.detail.NewsActivity;
import com.mitano.chinaplus.ui.detail.NewsDetailSimpleActivity;
import com.mitano.chinaplus.ui.detail.PhotoExplorerActivity;
import com.mitano.chinaplus.ui.detail.SendStoriesActivity;
import com.mitano.chinaplus.ui.detail.WebActivity;
import com.mitano.chinaplus.ui.general.GalleryActivity;
import com.mitano.chinaplus.ui.general.NewNewsCategoryActivity;
import com.mitano.chinaplus.ui.general.SearchActivity;
import com.mitano.chinaplus.ui.main.MainActivity;
import com.mitano.chinaplus.ui.main.MainFragment;
import com.mitano.chinaplus.ui.main.PhotoFragment;
import com.mitano.chinaplus.ui.main.TagActivity;
import com.mitano.chinaplus.ui.main.VideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Start and browsing, each job from the screen the app reaches it from, against the stand-in
 * backend: splash to main screen, tabs and drawer, the home feed, the category tabs, where a row
 * tap leads, tags, search and the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Tab titles in pager order. The tests use these indexes as fixed positions: 0 Home, 2 China,
     * 6 Photos, 7 Discover, 8 Hello and 9 Video. The first ten drawer entries line up with these
     * indexes one to one, with "Hello China" in the drawer where the tab reads "Hello".
     */
    static final List<String> TABS = List.of("Home", "Live", "China", "World", "Business", "Culture", "Photos",
            "Discover", "Hello", "Video");

    /**
     * Both steps run before any activity is built, because every test creates WelcomeActivity or
     * MainActivity first and then relies on the backend and the audio service binding.
     */
    @Before
    public void setUp() {
        TestBackend.start();
        bindPlayer();
    }

    @Test
    public void startStoresCategoriesAndOpensMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The category list arriving in the app's temp state is the signal that the start-up
        // request has finished.
        TestBackend.await(() -> AppController.getInstance().getTemp().getCategoryEntities() != null);
        List<String> stored = new ArrayList<>();
        for (CategoryEntity category : DbHelper.getInstance().findAll(CategoryEntity.class)) {
            stored.add(category.getCategoryName());
        }
        // Categories are stored in the order the backend sends them. "Hello China" here becomes
        // the "Hello" tab in TABS.
        assertEquals(List.of("China", "World", "Business", "Culture", "Photos", "Discover", "Hello China"), stored);
        // Nothing has been started yet even though the categories are in, so the move to the main
        // screen waits on the clock and not only on the data.
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        // One second of backend clock is enough for the splash to start MainActivity. openMain
        // relies on the same amount.
        TestBackend.advance(1000);
        MainActivity main = follow(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
        assertEquals(TABS, tabTitles(main));
    }

    @Test
    public void mainScreenTabsAndDrawer() {
        MainActivity main = openMain();
        ListView drawer = drawer(main);
        List<String> entries = new ArrayList<>();
        for (NavEntity entity : drawerEntries(main)) {
            entries.add(entity.getTitle());
        }
        assertEquals(List.of("Home", "Live", "China", "World", "Business", "Culture", "Photos", "Discover",
                "Hello China", "Video", "My favorites", "Send stories"), entries);

        ViewPager pager = pager(main);
        // Drawer position 4 is Business, which is also pager page 4.
        drawer.performItemClick(null, 4, 4);
        // The pager moves by scrolling, so frames steps computeScroll along with the clock until
        // the scroll settles and the current item can be read.
        frames(pager);
        assertEquals(4, pager.getCurrentItem());
        assertEquals("Business", pager.getAdapter().getPageTitle(4));
        // The drag goes left by one page width plus 10 px, which is past the paging threshold, so
        // page 4 moves to page 5 (Culture).
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() - 10);
        pager.endFakeDrag();
        frames(pager);
        assertEquals(5, pager.getCurrentItem());
        // The drawer's selection has to follow a swipe as well: entry 5 must now be selected, and
        // only that one.
        assertTrue(drawerEntries(main).get(5).isSelect());
        assertEquals(1, drawerEntries(main).stream().filter(NavEntity::isSelect).count());

        // Entries 10 and 11 come after the ten tab entries and start activities instead of moving
        // the pager. getNextStartedActivity removes the intent it returns, so the second check
        // sees only the second start.
        drawer.performItemClick(null, 10, 10);
        assertEquals(FavoriteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        drawer.performItemClick(null, 11, 11);
        assertEquals(SendStoriesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeTabRowsRefreshAndMore() {
        MainActivity main = openMain();
        RecyclerView list = ((RecyclerFragment<?>) showTab(main, 0)).getRecyclerView();
        HomeNewsAdapter adapter = (HomeNewsAdapter) list.getAdapter();
        // Rows load asynchronously, so the test waits until the adapter holds at least one.
        TestBackend.await(() -> adapter.getEntitiesSize() > 0);
        List<HomeModel> rows = adapter.getEntities();
        // Row 0 is the top carousel with 5 items, and rows 1 to 20 are one page of 20 news, which
        // makes 21 rows. Row 7 is type 2, the type that rowTapRoutesByType sends to WebActivity.
        assertEquals(5, rows.get(0).getTopEntity().size());
        assertEquals(21, rows.size());
        assertEquals(2, rows.get(7).getNewsEntity().getType());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        NewsEntity first = rows.get(1).getNewsEntity();
        assertEquals(first.getTitle(), text(row, R.id.newsTitle));
        assertEquals("China", text(row, R.id.newsCategory));
        assertEquals(first.getNewsLikeNum(), text(row, R.id.likeNum));
        // The publish time is shown in relative form. The expected "7m" depends on both the first
        // item's time in the backend data and the test clock.
        assertEquals("7m", text(row, R.id.publishTime));
        // A type 3 row shows the play_tip view. The row is found by type, so the test does not
        // depend on where the data puts it.
        int video = indexOf(rows, entity -> entity.getType() == 3);
        list.scrollToPosition(video);
        // scrollToPosition only asks for a layout, so the view holder exists only after the wait.
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(video) != null);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(video).itemView.findViewById(R.id.play_tip).getVisibility());

        // One more page adds 20 rows, from 21 to 41. The 40 news rows after the top row must carry
        // 40 distinct ids, so the second page repeats nothing from the first.
        loadMore(list);
        TestBackend.await(() -> adapter.getEntitiesSize() == 41);
        Set<String> ids = new HashSet<>();
        for (HomeModel model : adapter.getEntities().subList(1, 41)) {
            ids.add(model.getNewsEntity().getNewsId());
        }
        assertEquals(40, ids.size());

        // Pull-to-refresh only takes effect at the top, so the list is brought back to row 0
        // before the gesture.
        list.scrollToPosition(0);
        TestBackend.await(() -> true);
        // The drag goes to the list's parent, which handles the pull. After the refresh the feed
        // drops back to one page of 21 rows, with the first page's first item again at row 1.
        pullDown((View) list.getParent());
        TestBackend.await(() -> adapter.getEntitiesSize() == 21);
        assertEquals(first.getNewsId(), adapter.getEntities().get(1).getNewsEntity().getNewsId());
    }

    @Test
    public void categoryPhotoVideoAndGroupTabs() {
        MainActivity main = openMain();
        RecyclerFragment<?> china = showTab(main, 2);
        // A category tab has no top row, so one page is exactly 20 rows, and every row carries the
        // same category id. The next page adds only 2 rows, for 22 in all.
        TestBackend.await(() -> china.getAdapter().getEntitiesSize() == 20);
        for (Object row : china.getAdapter().getEntities()) {
            assertEquals("101", ((HomeModel) row).getNewsEntity().getCategoryId());
        }
        loadMore(china.getRecyclerView());
        TestBackend.await(() -> china.getAdapter().getEntitiesSize() == 22);

        PhotoFragment photos = showTab(main, 6);
        ListView photoList = photos.getView().findViewById(R.id.listView);
        // The photo tab is a ListView. It starts with 21 items, the first of type 4, and
        // scrollToEnd takes the count to 23.
        TestBackend.await(() -> photoList.getAdapter().getCount() == 21);
        assertEquals(4, ((NewsEntity) photoList.getAdapter().getItem(0)).getType());
        scrollToEnd(photoList);
        TestBackend.await(() -> photoList.getAdapter().getCount() == 23);

        VideoFragment discover = showTab(main, 7);
        ListView subCategories = discover.getView().findViewById(R.id.listView);
        TestBackend.await(() -> subCategories.getAdapter() != null && subCategories.getAdapter().getCount() > 0);
        List<String> names = new ArrayList<>();
        // Only BigCategoryEntity items count toward the names, so other kinds of item in the
        // Discover list are skipped.
        for (int i = 0; i < subCategories.getAdapter().getCount(); i++) {
            Object item = subCategories.getAdapter().getItem(i);
            if (item instanceof BigCategoryEntity) {
                names.add(((BigCategoryEntity) item).getCategoryName());
            }
        }
        assertEquals(List.of("Travel", "Food", "Heritage"), names);

        // The Hello and Video tabs hold grouped lists. Their header names, in order, identify the
        // groups.
        assertEquals(List.of("Language", "Living in China", "Video clips", "Audio lessons"), groupHeaders(showTab(main, 8)));
        assertEquals(List.of("News videos", "Documentaries", "Travel videos"), groupHeaders(showTab(main, 9)));
    }

    @Test
    public void rowTapRoutesByType() {
        MainActivity main = openMain();
        RecyclerView list = ((RecyclerFragment<?>) showTab(main, 0)).getRecyclerView();
        HomeNewsAdapter adapter = (HomeNewsAdapter) list.getAdapter();
        TestBackend.await(() -> adapter.getEntitiesSize() > 0);
        // Three pages (61 rows) are loaded first so that every row type searched for below is
        // present. indexOf fails the test if a type is missing.
        loadMore(list);
        TestBackend.await(() -> adapter.getEntitiesSize() == 41);
        loadMore(list);
        TestBackend.await(() -> adapter.getEntitiesSize() == 61);
        List<HomeModel> rows = adapter.getEntities();

        // A news row passes NewsActivity its own id and the whole loaded feed without the top row:
        // item i of newsList is row i + 1. There are at least 60 items because three pages were
        // loaded, and the first type 1 row is row 1.
        Intent news = tap(main, list, indexOf(rows, entity -> entity.getType() == 1), R.id.newsView);
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(rows.get(1).getNewsEntity().getNewsId(), news.getStringExtra("newsId"));
        List<?> newsList = (List<?>) news.getSerializableExtra("newsList");
        assertTrue(newsList.size() >= 60);
        for (int i = 0; i < newsList.size(); i++) {
            assertEquals(rows.get(i + 1).getNewsEntity().getNewsId(), ((NewsEntity) newsList.get(i)).getNewsId());
        }
        Intent ad = tap(main, list, indexOf(rows, entity -> entity.getType() == 2), R.id.clickView);
        assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
        Intent photo = tap(main, list, indexOf(rows, entity -> entity.getType() == 4), R.id.newsView);
        assertEquals(PhotoExplorerActivity.class.getName(), photo.getComponent().getClassName());
        // This row is picked by videoScale alone and opens NewsDetailSimpleActivity.
        Intent simple = tap(main, list, indexOf(rows, entity -> entity.getVideoScale() == 1), R.id.newsView);
        assertEquals(NewsDetailSimpleActivity.class.getName(), simple.getComponent().getClassName());
        // A type 3 row whose videoScale is not 1 starts no activity and instead adds a
        // "DetailFragment" to the main screen. That fragment is popped so it does not stay over
        // the list for the taps that follow.
        assertNull(tap(main, list, indexOf(rows, entity -> entity.getType() == 3 && entity.getVideoScale() != 1), R.id.newsView));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("DetailFragment"));
        main.getSupportFragmentManager().popBackStackImmediate();

        // Tapping the category label of row 1 opens the category screen, built here from that
        // intent. Both its title and its first item's category id match the China row.
        Intent category = tap(main, list, 1, R.id.newsCategory);
        NewNewsCategoryActivity categoryScreen = Robolectric.buildActivity(NewNewsCategoryActivity.class, category).setup().get();
        assertEquals("China", ((TextView) categoryScreen.findViewById(R.id.toolbar_title)).getText().toString());
        ListView categoryList = categoryScreen.findViewById(R.id.listView);
        TestBackend.await(() -> categoryList.getAdapter().getCount() > 1);
        assertEquals("101", ((NewsEntity) categoryList.getAdapter().getItem(0)).getCategoryId());

        RecyclerView group = ((RecyclerFragment<?>) showTab(main, 8)).getRecyclerView();
        TestBackend.await(() -> group.getAdapter().getItemCount() > 0);
        // Tapping the first group header in the Hello tab opens the category screen with the
        // header's name as CategoryName.
        Intent header = tap(main, group, indexOfHeader(group), R.id.clickView);
        assertEquals(NewNewsCategoryActivity.class.getName(), header.getComponent().getClassName());
        assertEquals("Language", header.getStringExtra("CategoryName"));

        NewsEntity photoItem = rows.get(indexOf(rows, entity -> entity.getType() == 4)).getNewsEntity();
        // The listener is called directly, with a null view. For a type 4 item it starts
        // GalleryActivity, whose grid must then load more than one entry.
        new NewsEntityClickListener(photoItem, main).onClick(null);
        GalleryActivity gallery = follow(main, GalleryActivity.class);
        RecyclerView grid = find(gallery.getWindow().getDecorView(), RecyclerView.class);
        TestBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
    }

    @Test
    public void tagsAddedAndRemovedWhenSignedOutAndTagNewsListsThem() throws IOException {
        MainActivity main = openMain();
        main.findViewById(R.id.toolbar_tagButton).performClick();
        TagActivity tags = follow(main, TagActivity.class);
        // The tag screen holds the add fragment at index 0 and the manage fragment at index 1 of
        // its fragment manager.
        AddTagFragment add = (AddTagFragment) tags.getSupportFragmentManager().getFragments().get(0);
        ManageTagFragment manage = (ManageTagFragment) tags.getSupportFragmentManager().getFragments().get(1);
        TestBackend.await(() -> add.binding.tagList.getAdapter() != null);
        // No tag is stored yet, so the manage list shows its empty view.
        assertEquals(View.VISIBLE, manage.binding.emptyView.getVisibility());
        TagEntity chosen = tags.getTagEntities().get(1);
        // The size is read before the tap so the drop by one can be checked.
        int before = tags.getTagEntities().size();
        // Tapping the second available tag stores only that tag, removes it from the available
        // list and shows it as the one managed tag.
        tapTag(add.binding.tagList, 1);
        assertEquals(List.of(chosen), DbHelper.getInstance().findAll(TagEntity.class));
        assertEquals(before - 1, tags.getTagEntities().size());
        assertEquals(1, manage.binding.tagList.getAdapter().getItemCount());

        // the tag's news screen lists the news under that tag
        Intent tagNews = new Intent(main, NewNewsCategoryActivity.class).putExtra("CategoryType", 100)
                .putExtra("CategoryId", String.valueOf(chosen.getTagId())).putExtra("CategoryName", chosen.getTagName());
        // CategoryType 100 with the tag id as CategoryId makes the category screen list news by
        // tag.
        NewNewsCategoryActivity tagScreen = Robolectric.buildActivity(NewNewsCategoryActivity.class, tagNews).setup().get();
        ListView tagList = tagScreen.findViewById(R.id.listView);
        TestBackend.await(() -> tagList.getAdapter().getCount() > 1);
        // The ids come from the backend's own data file. A null row is let through, and every
        // other row must be one of those ids.
        Set<String> tagged = newsWithTag(chosen.getTagId());
        for (int i = 0; i < tagList.getAdapter().getCount(); i++) {
            Object row = tagList.getAdapter().getItem(i);
            assertTrue(row == null || tagged.contains(((NewsEntity) row).getNewsId()));
        }

        // Tapping the only managed tag removes it again: the available list returns to its first
        // size and the database holds no tags.
        tapTag(manage.binding.tagList, 0);
        TestBackend.await(() -> tags.getTagEntities().size() == before);
        assertEquals(0, DbHelper.getInstance().findAll(TagEntity.class).size());
    }

    @Test
    public void searchFindsNewsAndOpensOne() {
        MainActivity main = openMain();
        main.findViewById(R.id.bottom_search).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        EditText box = search.findViewById(R.id.searchEditText);
        box.setText("greenway Qingdao");
        // The query is sent through the search editor action, the same way the keyboard's search
        // key sends it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = search.findViewById(R.id.listView);
        TestBackend.await(() -> results.getAdapter().getCount() > 1);
        NewsEntity found = (NewsEntity) results.getAdapter().getItem(0);
        assertEquals("Qingdao opens new riverside greenway for cyclists", found.getTitle());
        // Only the newsId extra of the started intent is checked, not which screen it opens.
        results.performItemClick(null, 0, 0);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(found.getNewsId(), opened.getStringExtra("newsId"));
    }

    @Test
    public void webPageShowsUrlAndTitle() {
        MainActivity main = openMain();
        RecyclerView list = ((RecyclerFragment<?>) showTab(main, 0)).getRecyclerView();
        HomeNewsAdapter adapter = (HomeNewsAdapter) list.getAdapter();
        TestBackend.await(() -> adapter.getEntitiesSize() > 0);
        // The first type 2 row is looked up once for its data and again to tap it. Both lookups
        // return the same row.
        NewsEntity ad = adapter.getEntities().get(indexOf(adapter.getEntities(), entity -> entity.getType() == 2)).getNewsEntity();
        Intent intent = tap(main, list, indexOf(adapter.getEntities(), entity -> entity.getType() == 2), R.id.clickView);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(ad.getTitle(), ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        android.view.ViewGroup container = web.findViewById(R.id.webViewContainer);
        // The container's first child is the WebView. Its shadow records the URL it was last told
        // to load.
        ShadowWebView webView = shadowOf((android.webkit.WebView) container.getChildAt(0));
        assertEquals(ad.getNewsUrl(), webView.getLastLoadedUrl());
    }

    // ---- the app's own path, shared by the tests ----

    /** Lets MainActivity bind the radio service as it does on a device. */
    static void bindPlayer() {
        // Robolectric binds to nothing on its own. Registering a created AudioPlayerService's
        // binder under its component makes the app's bindService for that service connect.
        Application application = RuntimeEnvironment.getApplication();
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, AudioPlayerService.class), service.onBind(new Intent()));
    }

    /** Starts the app from its splash screen and follows it to the main screen. */
    static MainActivity openMain() {
        // This is the start-up path of startStoresCategoriesAndOpensMain without its checks: wait
        // for the categories, then advance one second so the splash starts MainActivity.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestBackend.await(() -> AppController.getInstance().getTemp().getCategoryEntities() != null);
        TestBackend.advance(1000);
        return follow(welcome, MainActivity.class);
    }

    /** Starts the activity the given one started last, which must be of that type. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The next started intent is removed from the shadow here, so each call to follow or tap
        // sees a newer start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static MainFragment mainFragment(MainActivity main) {
        // MainActivity holds MainFragment under the "MainFragment" tag. If no fragment has that
        // tag, the result is null and callers fail on their next call.
        return (MainFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
    }

    static ViewPager pager(MainActivity main) {
        return mainFragment(main).binding.ViewPager;
    }

    static List<String> tabTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mainFragment(main).binding.Tabs.getTabCount(); i++) {
            // String.valueOf turns a tab with null text into "null" instead of throwing.
            titles.add(String.valueOf(mainFragment(main).binding.Tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    static ListView drawer(MainActivity main) {
        // The drawer is the fragment with id fragment_navigation_drawer, and its listView holds
        // one NavEntity per entry.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer).getView().findViewById(R.id.listView);
    }

    static List<NavEntity> drawerEntries(MainActivity main) {
        ListView drawer = drawer(main);
        List<NavEntity> entries = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            entries.add((NavEntity) drawer.getAdapter().getItem(i));
        }
        return entries;
    }

    /** Moves the pager to a tab and gives back that tab's page once its view exists. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F showTab(MainActivity main, int position) {
        // With smoothScroll false the page changes at once, so no frames are needed here, unlike
        // the drawer click.
        pager(main).setCurrentItem(position, false);
        TestBackend.await(() -> true);
        // This relies on getItem returning the fragment the pager shows, because the helper then
        // waits for that fragment's view. The unchecked cast to F only fails later, where a caller
        // uses the result as the wrong fragment type.
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager(main).getAdapter()).getItem(position);
        TestBackend.await(() -> page.getView() != null);
        return (F) page;
    }

    /**
     * Rows without a news entity, such as the home feed's top row 0, are skipped. The first
     * matching index is returned, and no match fails the test instead of returning -1.
     */
    static int indexOf(List<HomeModel> rows, Predicate<NewsEntity> test) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getNewsEntity() != null && test.test(rows.get(i).getNewsEntity())) {
                return i;
            }
        }
        throw new AssertionError("no such row");
    }

    /**
     * A group row that carries a top entry is a header. The first one is returned.
     */
    static int indexOfHeader(RecyclerView group) {
        List<GroupNewsModel> rows = ((GroupAdapter) group.getAdapter()).getEntities();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getTop() != null) {
                return i;
            }
        }
        throw new AssertionError("no header");
    }

    static List<String> groupHeaders(Fragment tab) {
        GroupAdapter adapter = (GroupAdapter) ((RecyclerFragment<?>) tab).getAdapter();
        // The adapter is filled asynchronously, so headers are only collected once it has rows.
        TestBackend.await(() -> adapter.getEntitiesSize() > 0);
        List<String> names = new ArrayList<>();
        for (GroupNewsModel model : adapter.getEntities()) {
            if (model.getTop() != null) {
                names.add(model.getTop().getName());
            }
        }
        return names;
    }

    /**
     * This is a depth-first search in which the root itself counts. It returns the first view of
     * the type in child order, or null when there is none.
     */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                V found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(View row, int id) {
        // This throws if the row has no view with that id or the view is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Brings a row into view, taps one of its views and gives back what that started (or null). */
    static Intent tap(Activity host, RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout, so the holder is awaited before the click. tap
        // returns null when the click started no activity, which rowTapRoutesByType checks with
        // assertNull.
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        TestBackend.await(() -> true);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The ids of the stand-in's news under this tag. */
    static Set<String> newsWithTag(int tagId) throws IOException {
        Set<String> ids = new HashSet<>();
        // The path is relative to the working directory of the test run. Each news item must have
        // a TagIds array.
        try (FileReader reader = new FileReader("stubs/standin/data/news.json")) {
            for (JsonElement item : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("news")) {
                // JsonArray.contains uses JsonPrimitive equality, under which Gson treats integral
                // numbers as equal by value, so the stored tag ids match the int tagId.
                if (item.getAsJsonObject().getAsJsonArray("TagIds").contains(new JsonPrimitive(tagId))) {
                    ids.add(item.getAsJsonObject().get("NewsId").getAsString());
                }
            }
        }
        return ids;
    }

    static void tapTag(RecyclerView list, int position) {
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        // The click goes to the row's tagTextView, which both tag lists use as their tap target.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tagTextView).performClick();
        TestBackend.await(() -> true);
    }

    /** Scrolls a recycler list to its last row, as the reader does to load the next page. */
    static void loadMore(RecyclerView list) {
        // On an empty adapter this asks for position -1, so callers use it only after rows have
        // loaded.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestBackend.await(() -> true);
    }

    /** Flings a list to its end: the list reports the scroll to its listener as on a device. */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        TestBackend.await(() -> true);
        // The list's parent must implement OnScrollListener, because the state changes are
        // delivered straight to it. FLING followed by IDLE is the order in which a list reports
        // the end of a fling.
        AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) list.getParent();
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestBackend.await(() -> true);
    }

    /** Lets a view's scrolling run on as it does while the screen draws its frames. */
    static void frames(View view) {
        // 60 frames of 16 ms each advance the clock by 960 ms.
        for (int frame = 0; frame < 60; frame++) {
            view.computeScroll();
            TestBackend.advance(16);
        }
    }

    /** A finger drags down from the top of the view and lets go. */
    static void pullDown(View view) {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The touch starts 10 px below the top edge, centred horizontally.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Ten moves, each 60 px lower and 20 ms later, take the finger from y 10 to y 610, a 600
        // px pull. UP arrives at 220 ms at the last move's position.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, x, 610, 0));
        // The spinner now slides into place; its animation would end on a drawn frame (no frames
        // are drawn here), and that end is what starts the refresh.
        android.view.ViewGroup layout = (android.view.ViewGroup) view;
        // Any child with a running animation counts as the spinner. More than one such child would
        // have its end called for each.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getAnimation() != null) {
                try {
                    // View.onAnimationEnd is protected, so it is reached by reflection. A
                    // reflective failure is turned into a test failure.
                    java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(layout.getChildAt(i));
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        TestBackend.await(() -> true);
    }
}
