/*
 * Builds the entries of a navigation drawer list and relays taps to a registered listener. The
 * constructor creates the adapter and calls loadNavItems, which rebuilds navItems from the
 * category list held by AppController's temp object and then copies navItems into the adapter. If
 * that category list is null, nothing is loaded and the drawer stays empty until loadNavItems is
 * called again. selectItem marks one entry as selected, and onItemClick forwards the tapped
 * position to OnDrawerItemClickListener, so callers map positions by the order of navItems.
 */
package com.mitano.chinaplus.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.BaseObservable;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.NavAdapter;
import com.mitano.chinaplus.entity.NavEntity;

import java.util.ArrayList;
import java.util.List;

public class NavViewModel extends BaseObservable implements AdapterView
        .OnItemClickListener {
    public NavAdapter adapter;
    private List<NavEntity> navItems;
    private Context context;
    private OnDrawerItemClickListener drawerItemClickListener;


    public NavViewModel(Context context) {
        this.context = context;
        this.navItems = new ArrayList<>();
        adapter = new NavAdapter(context);
        // navItems is still empty here, so this adds nothing; the entries arrive in loadNavItems.
        adapter.addAll(navItems);
        setAdapter(adapter);
        loadNavItems();
    }

    public List<NavEntity> getNavItems() {
        return navItems;
    }

    // Builds the drawer as the tabs: home, live, one entry per category of type 1 to 4, then video, favorites and story submission
    public void loadNavItems() {
        if (AppController.getInstance().getTemp().getCategoryEntities() != null) {
            // Rebuilt from scratch, so a reload does not repeat the entries.
            navItems.clear();
            NavEntity entity0 = new NavEntity();
            entity0.setTitle(context.getString(R.string.Home));
            // Home starts selected, so every rebuild marks position 0 until selectItem is called.
            entity0.setSelect(true);
            navItems.add(entity0);

            NavEntity entity1 = new NavEntity();
            entity1.setTitle(context.getString(R.string.Live));
            navItems.add(entity1);

            for (int i = 0; i < AppController.getInstance().getTemp()
                    .getCategoryEntities().size(); i++) {
                // Only the types that get a tab (1 to 4, see MainViewPagerAdapter) get a row.
                int type = AppController.getInstance().getTemp()
                        .getCategoryEntities().get(i).getCategoryType();
                // With categories of types 1, 5 and 3, only the first and third get rows, at
                // positions 2 and 3, so Video lands at 4.
                if (type < 1 || type > 4) continue;
                NavEntity entity = new NavEntity();
                entity.setTitle(AppController.getInstance().getTemp
                        ().getCategoryEntities().get(i).getCategoryName());
                entity.setCategoryId(String
                        .valueOf(AppController.getInstance().getTemp()
                                .getCategoryEntities().get(i).getCategoryId()));
                navItems.add(entity);
            }

            NavEntity entity2 = new NavEntity();
            entity2.setTitle(context.getString(R.string.Video));
            navItems.add(entity2);

            NavEntity entity3 = new NavEntity();
            entity3.setTitle(context.getString(R.string.menu_my_favorites));
            navItems.add(entity3);

            NavEntity entity4 = new NavEntity();
            entity4.setTitle(context.getString(R.string.SendStories));
            navItems.add(entity4);
            // Cleared and refilled from navItems so the adapter shows exactly the rebuilt entries,
            // with nothing left from an earlier build.
            adapter.clear();
            adapter.addAll(navItems);
            adapter.notifyDataSetChanged();
        }
    }

    public void selectItem(int position) {
        if (navItems != null) {
            // An out-of-range position is ignored and leaves the current selection as it was,
            // because the clearing loop only runs after this check.
            if (position < navItems.size()) {
                for (NavEntity entity : navItems) {
                    entity.setSelect(false);
                }
                navItems.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setDrawerItemClickListener(OnDrawerItemClickListener drawerItemClickListener) {
        this.drawerItemClickListener = drawerItemClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, taps are dropped.
        if (drawerItemClickListener != null)
            drawerItemClickListener.onDrawerItemClick(view, position);
    }

    public void setAdapter(NavAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Counts every drawer row, including the fixed entries added around the categories.
     */
    public int getItemSize() {
        return navItems.size();
    }

    public interface OnDrawerItemClickListener {
        void onDrawerItemClick(View view, int position);
    }

}
