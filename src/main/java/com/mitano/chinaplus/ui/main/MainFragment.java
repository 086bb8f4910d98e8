/*
 * Shows the news categories as tabs over a ViewPager, one page per category, built from the
 * category list held in AppController's temp state. onCreateView creates the adapter and calls
 * initView. If no categories are held, initView shows the reload button instead. Tapping it
 * fetches the list over the network, stores it in temp and the database, refreshes the activity's
 * drawer and calls initView again. Page changes go to an optional OnPagerChangeListener.
 * currentPos, kept by the scroll listener, lets notifyLikeChange reach the visible page.
 */
package com.mitano.chinaplus.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.adobe.mobile.Analytics;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.adapter.MainViewPagerAdapter;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.databinding.FragmentMainBinding;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.entity.CategoryEntity;
import com.mitano.chinaplus.ui.base.BaseFragment;
import com.mitano.chinaplus.viewmodel.ContextModel;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class MainFragment extends BaseFragment implements View.OnClickListener {
    public FragmentMainBinding binding;

    private MainViewPagerAdapter adapter;
    private Context context;
    /**
     * Last page position reported to the listener. It starts at 0, so nothing is reported until
     * the pager leaves the first page.
     */
    private int currentPos = 0;
    private OnPagerChangeListener onPagerChangeListener;

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // onPageScrolled fires many times per swipe, so this guard reports each position once.
            // The position is the leftmost visible page. A swipe forward from 0 to 1 is reported
            // when page 1 settles. A swipe back from 1 to 0 is reported as soon as the drag
            // begins.
            if (position == currentPos) {
                return;
            }
            currentPos = position;
            if (onPagerChangeListener != null) {
                onPagerChangeListener.onPageChange(position);
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 改变tab字体
     */
    private void changeTabsFont() {

        // The TabLayout's first child is the strip holding one view per tab, and each tab view's
        // TextView children get the regular typeface. The tabs exist only after
        // setupWithViewPager, so this must run after it, as initView does.
        ViewGroup vg = (ViewGroup) binding.Tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if(tabViewChild instanceof TextView){
                    ((TextView) tabViewChild).setTypeface(AppController.getInstance().getTypefaceRegular());
                }
            }
        }
    }

    private void initView() {
        // Called from onCreateView and again after a successful reload. A null or empty category
        // list leaves the pager without an adapter and shows the reload button.
        if(AppController.getInstance().getTemp().getCategoryEntities() != null && AppController.getInstance().getTemp().getCategoryEntities().size() > 0) {
            adapter.setFragments(AppController.getInstance().getTemp().getCategoryEntities());
            binding.ViewPager.setAdapter(adapter);
            binding.ViewPager.addOnPageChangeListener(onPageChangeListener);
            // setupWithViewPager builds the tabs from the adapter's page titles, so it has to
            // follow setAdapter.
            binding.Tabs.setupWithViewPager(binding.ViewPager);

            // Six or more categories get scrollable tabs. Five or fewer share the width in fixed
            // mode.
            if (adapter.getCount() > 5) {
                binding.Tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                binding.Tabs.setTabMode(TabLayout.MODE_FIXED);
            }
            // Selecting a tab moves the pager and reports an analytics state named after that
            // page's title, with the app version, the title and a fixed module name as context
            // data.
            binding.Tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    binding.ViewPager.setCurrentItem(tab.getPosition());
                    HashMap<String, Object> contextData = new HashMap<>();
                    contextData.put("app.screeninfo.version", AppController.getInstance().getTemp().getVersion());
                    contextData.put("app.screeninfo.name", adapter.getPageTitle(tab.getPosition()));
                    contextData.put("app.screeninfo.module", "MainActivity");
                    Analytics.trackState(String.valueOf(adapter.getPageTitle(tab.getPosition())), contextData);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            changeTabsFont();
        } else {
            binding.buttonReload.setVisibility(View.VISIBLE);
        }
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * Hides the reload button and shows progress while the category list is fetched. Every outcome
     * hides the progress bar, and every failure brings the reload button back so the user can
     * retry.
     */
    private void reloadData() {
        binding.buttonReload.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(com.android.volley.Request.Method.GET, ApiUrls.CATEGORY_LIST_URL, response -> {
            binding.progressBar.setVisibility(View.GONE);
            try {
                // A missing "Status" or "data" field throws JSONException, which the catch below
                // turns into a visible reload button.
                if (response.getString("Status").equals("success")) {
                    Type type = new CategoryListType(MainFragment.this).getType();
                    List<CategoryEntity> data = new Gson().fromJson(response.getString("data"), type);
                    AppController.getInstance().getTemp().setCategoryEntities(data);
                    // Clears the stored categories before saving the fresh ones, so the database
                    // holds exactly the new list. An empty list leaves it empty, and initView then
                    // shows the reload button again.
                    DbHelper.getInstance().deleteAll(CategoryEntity.class);
                    for (CategoryEntity entity : data) {
                        DbHelper.getInstance().save(entity);
                    }

                    ((MainActivity) context).reloadDrawer();
                    // The list is now in temp, so initView finds it. The drawer reload just before
                    // casts context to MainActivity. A different host activity throws
                    // ClassCastException there, which the catch below turns into a visible reload
                    // button.
                    initView();
                } else {
                    binding.buttonReload.setVisibility(View.VISIBLE);

                    // On a non-success status the server's "Message" text is shown to the user.
                    Snackbar.make(binding.getRoot(), response.getString("Message"), Snackbar.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                binding.buttonReload.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }, error -> {
            binding.progressBar.setVisibility(View.GONE);
            binding.buttonReload.setVisibility(View.VISIBLE);
        }, null));
    }

    /**
     * Only the page at currentPos is told, and only when it is a NewsFragment or
     * GroupNewsFragment. An empty or null id, or any other page type, changes nothing.
     */
    public void notifyLikeChange(String newsId) {
        if (!TextUtils.isEmpty(newsId)) {
            if (adapter.getItem(currentPos) instanceof NewsFragment) {
                ((NewsFragment) adapter.getItem(currentPos)).notifyLikeChange(newsId);
            } else if (adapter.getItem(currentPos) instanceof GroupNewsFragment) {
                ((GroupNewsFragment) adapter.getItem(currentPos)).notifyLikeChange(newsId);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.buttonReload) {
            reloadData();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the later cast to MainActivity in reloadData.
        context = getActivity();
        binding = FragmentMainBinding.inflate(inflater, container, false);
        ContextModel model = new ContextModel(context);

        binding.buttonReload.setOnClickListener(this);
        binding.setModel(model);
        // Uses the child fragment manager, so the page fragments are nested in this fragment.
        adapter = new MainViewPagerAdapter(getActivity(), getChildFragmentManager());

        initView();

        return binding.getRoot();
    }

    public void setOnPageChangeListener(OnPagerChangeListener onPagerChangeListener) {
        this.onPagerChangeListener = onPagerChangeListener;
    }

    public interface OnPagerChangeListener {
        void onPageChange(int position);
    }
}
