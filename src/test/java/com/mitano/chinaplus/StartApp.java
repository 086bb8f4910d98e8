/*
 * Starts TestBackend, binds the player and opens MainActivity through BrowseTest's helpers, then
 * prints the tab titles, the drawer entries and the first ten rows of the Home tab before checking
 * them. Home rows are printed by kind: carousel rows list their top items, rows whose news type is
 * 2 are tagged as ads, and the rest show title, category, likes and relative time.
 */
package com.mitano.chinaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitano.chinaplus.entity.NavEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.entity.view.HomeModel;
import com.mitano.chinaplus.ui.base.RecyclerFragment;
import com.mitano.chinaplus.ui.main.MainActivity;
import com.mitano.chinaplus.util.TextFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a launcher would: the stand-in backend runs, WelcomeActivity loads the
 * categories and opens MainActivity, whose tabs, drawer and first rows of Home are printed.
 * Run it with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        System.out.println("Stand-in backend at " + TestBackend.start().url());
        // The player service must be bindable before MainActivity starts.
        BrowseTest.bindPlayer();
        MainActivity main = BrowseTest.openMain();
        List<String> drawer = new ArrayList<>();
        for (NavEntity entry : BrowseTest.drawerEntries(main)) {
            drawer.add(entry.getTitle());
        }
        RecyclerFragment<?> home = BrowseTest.showTab(main, 0);
        // Home fills asynchronously, so the loop below waits until its adapter holds entities.
        TestBackend.await(() -> home.getAdapter().getEntitiesSize() > 0);

        System.out.println("Tabs:   " + String.join(" | ", BrowseTest.tabTitles(main)));
        System.out.println("Drawer: " + String.join(" | ", drawer));
        System.out.println("Home:");
        // subList(0, 10) needs at least ten rows, otherwise it throws before the assertions at the
        // end run.
        for (Object row : home.getAdapter().getEntities().subList(0, 10)) {
            HomeModel model = (HomeModel) row;
            // A carousel row carries a list of top news items; every other row carries a single
            // news entity.
            if (model.getTopEntity() != null) {
                List<String> titles = new ArrayList<>();
                for (NewsEntity top : model.getTopEntity()) {
                    titles.add(top.getTitle());
                }
                System.out.println("  [carousel] " + String.join(" / ", titles));
            } else if (model.getNewsEntity().getType() == 2) {
                System.out.println("  [ad] " + model.getNewsEntity().getTitle());
            } else {
                NewsEntity news = model.getNewsEntity();
                System.out.println("  " + news.getTitle() + "  (" + news.getCategoryName() + ", "
                        + news.getNewsLikeNum() + " likes, " + TextFormatter.formatRelativeTime(news.getTime()) + ")");
            }
        }
        assertEquals(BrowseTest.TABS, BrowseTest.tabTitles(main));
        // The drawer is expected to hold two entries more than there are tabs.
        assertEquals(BrowseTest.TABS.size() + 2, drawer.size());
        assertTrue(home.getAdapter().getEntitiesSize() > 10);
    }
}
