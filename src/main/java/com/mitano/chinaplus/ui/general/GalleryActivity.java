/*
 * Loads one category's photo news page by page into a PhotoNewViewModel that feeds a
 * PhotoAdapterNew grid. onRefresh and onLoad only adjust the shared page and hasMore state and
 * then call getData. getData marks a request as in flight and stamps it with a new generation
 * number. Each response or error is applied only if its generation is still the latest; it then
 * clears loading and the refresh spinner. A failed later page rolls page back by one.
 */
package com.mitano.chinaplus.ui.general;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.PhotoAdapterNew;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.databinding.ActivityGalleryBinding;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.listener.OnLoadListener;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.viewmodel.PhotoNewViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Photo and video news of one category (extras "CategoryId", "CategoryName") in a two-column
 * grid, 20 per page: pulling down reloads page 1, reaching the end of the grid appends the next
 * page until a page comes back empty. A non-photo item opens as a DetailFragment in
 * container_body.
 */
public class GalleryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadListener {

    private ActivityGalleryBinding binding;
    private PhotoNewViewModel model;
    private String categoryId;
    /**
     * One-based page number. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    /**
     * The adapter asks for more on every bind near the end, so one request at a time, and none
     * after the last page.
     */
    private boolean loading = false;
    private boolean hasMore = true;
    /**
     * Raised by every getData call. A response whose captured number no longer matches is stale
     * and is ignored.
     */
    private int generation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);
        categoryId = getIntent().getStringExtra("CategoryId");

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.toolbarTitle.setText(getIntent().getStringExtra("CategoryName"));
        binding.toolbarTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());

        binding.rlv.setLayoutManager(new GridLayoutManager(this, 2));
        PhotoAdapterNew adapter = new PhotoAdapterNew(this);
        adapter.setOnLoadListener(this);
        model = new PhotoNewViewModel(this, adapter);
        binding.setModel(model);

        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_purple,
                android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        binding.refreshLayout.setRefreshing(true);
        getData();
    }

    @Override
    public void onRefresh() {
        // Refresh does not wait for a pending load. The new request's generation causes the older
        // response to be dropped, so page 1 replaces the list instead of a stale page being
        // appended.
        page = 1;
        hasMore = true;
        getData();
    }

    @Override
    public void onLoad() {
        if (loading || !hasMore) {
            return;
        }
        // Example: with page 2 shown and hasMore true, page becomes 3 and loading becomes true.
        // Further near-end binds then return early until the answer for page 3 arrives.
        page++;
        getData();
    }

    private void getData() {
        loading = true;
        final int request = ++generation;
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getNewsList");
        params.put("Page", String.valueOf(page));
        params.put("PageSize", "20");
        params.put("Type", "4");
        params.put("Locale", AppController.getInstance().getTemp().getLocale());
        params.put("CategoryId", categoryId);

        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST, ApiUrls.News, response -> {
            // Example: page 3 is in flight as generation 5 when the user pulls to refresh, which
            // starts generation 6. The page 3 answer sees 5 != 6 and returns without touching
            // loading, which stays true until generation 6 answers.
            if (request != generation) {
                return;
            }
            loading = false;
            binding.refreshLayout.setRefreshing(false);
            try {
                if ("success".equals(response.getString("Status"))) {
                    Type type = new TypeToken<List<NewsEntity>>() {
                    }.getType();
                    List<NewsEntity> data = new Gson().fromJson(response.getString("Data"), type);
                    // An empty page ends paging. Past page 1 the shown list is kept. On page 1 an
                    // empty list still goes to setNews and clears the grid, while a null list
                    // leaves the grid as it was.
                    if (data == null || data.isEmpty()) {
                        hasMore = false;
                        if (page > 1 || data == null) {
                            return;
                        }
                    }
                    if (page == 1) {
                        model.setNews(data);
                    } else {
                        model.appendNews(data);
                    }
                } else if (page > 1) {
                    page--;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            if (request != generation) {
                return;
            }
            loading = false;
            binding.refreshLayout.setRefreshing(false);
            // The failed page is asked for again by the next load.
            if (page > 1) {
                page--;
            }
        }, params));
    }

    public void setShowToolbar(boolean showToolbar) {
        // GONE rather than INVISIBLE, so the toolbar also gives up its space in the layout.
        binding.toolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
