/*
 * Pages through the news of one category, or of one tag, into a NewsFeedModel bound to a list that
 * has a footer row. Subclasses change only the layout, through getLayoutId, which onCreate calls
 * before reading the extras. onRefresh and onLoad set page and call getData, which builds the
 * request for the current mode. Every answer first resets the spinners and footer through
 * requestFinished. parseNews then turns the Data field into news entities, which go to
 * setNewsEntities on page 1 or to appendNews on later pages. A later page that fails, is refused
 * or comes back empty is rolled back by one.
 */
package com.mitano.chinaplus.ui.general;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.ViewListviewFooterBinding;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.databinding.NewsCategoryBinding;
import com.mitano.chinaplus.entity.MyNewsEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.viewmodel.NewsFeedModel;
import com.mitano.chinaplus.widget.RefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The news of one category (extras "CategoryId", "CategoryName"), or of one tag when
 * "CategoryType" is 100, 20 per page: pulling down reloads page 1, scrolling to the end appends
 * the next page. With "clickable" false the rows' category labels open nothing. News opened from
 * the list as a DetailFragment goes into container_body, on the back stack.
 */
public class NewsCategoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {

    /**
     * CategoryType of a tag: CategoryId is then a tag id.
     */
    private static final int TYPE_TAG = 100;

    private NewsCategoryBinding binding;
    private ViewListviewFooterBinding listViewFooterBinding;
    private NewsFeedModel model;
    private String categoryId;
    private int categoryType;
    private boolean clickable;
    /**
     * One-based. It is raised before each load-more request and lowered again when that page fails
     * or comes back empty.
     */
    private int page = 1;

    /**
     * Overridden by subclasses to inflate another layout, which must still contain the views this
     * class binds, such as toolbar, listView and swipeRefreshLayout.
     */
    protected int getLayoutId() {
        return R.layout.activity_news_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        categoryId = getIntent().getStringExtra("CategoryId");
        // Without the extra the type is 0, so a category request is made.
        categoryType = getIntent().getIntExtra("CategoryType", 0);
        // Defaults to true, so category labels stay clickable unless the caller turns them off.
        clickable = getIntent().getBooleanExtra("clickable", true);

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

        model = new NewsFeedModel(this);
        binding.setModel(model);

        listViewFooterBinding = ViewListviewFooterBinding.inflate(LayoutInflater.from(this));
        // The footer is one inflated row kept for the whole screen; getData and requestFinished
        // switch its spinner and text.
        binding.listView.addFooterView(listViewFooterBinding.getRoot());

        binding.swipeRefreshLayout.setChildView(binding.listView);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setOnLoadListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_purple,
                android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        binding.swipeRefreshLayout.setRefreshing(true);
        getData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoad() {
        // Raised before getData, so the request and the later append both use the new page number.
        page++;
        getData();
    }

    /**
     * A category asks getNewsList (Type 4) for its page; a tag asks getMyNewsList for that one tag.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("Page", String.valueOf(page));
        params.put("PageSize", "20");
        if (categoryType == TYPE_TAG) {
            params.put("processID", "getMyNewsList");
            params.put("TagIds", categoryId);
            params.put("v", "v4");
        } else {
            params.put("processID", "getNewsList");
            params.put("Type", "4");
            params.put("CategoryId", categoryId);
            params.put("Locale", AppController.getInstance().getTemp().getLocale());
            params.put("v", "v3");
        }
        // On later pages the footer shows its spinner. The text is reset to "more" so that a "no
        // data" left by an earlier empty page does not reappear once the text is shown again.
        if (page != 1) {
            listViewFooterBinding.progressBar.setVisibility(View.VISIBLE);
            listViewFooterBinding.moreText.setVisibility(View.GONE);
            listViewFooterBinding.moreText.setText(R.string.more);
        }

        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST, ApiUrls.News, response -> {
            // Called first, so the spinners and footer are reset on every outcome, including a
            // parse exception.
            requestFinished();
            try {
                if ("success".equals(response.getString("Status"))) {
                    List<NewsEntity> data = parseNews(response);
                    // Example: if page 3 is empty, the footer says no data, page drops back to 2
                    // and nothing is appended. On page 1 an empty list still reaches
                    // setNewsEntities and clears the list, while a null list leaves it unchanged.
                    if (data == null || data.isEmpty()) {
                        listViewFooterBinding.moreText.setText(R.string.prompt_no_data_found);
                        // An empty later page is asked for again by the next load.
                        if (page > 1) {
                            page--;
                            return;
                        }
                        if (data == null) {
                            return;
                        }
                    }
                    // Each entity is stamped with the screen's clickable flag before the model
                    // sees it.
                    for (NewsEntity entity : data) {
                        entity.setClickable(clickable);
                    }
                    if (page == 1) {
                        model.setNewsEntities(data);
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
            requestFinished();
            if (page > 1) {
                page--;
            }
        }, params));
    }

    /**
     * In tag mode, Data is a list of tag groups and only the first group's news is used, which
     * matches the single id sent in TagIds; an empty or null group list becomes null. In category
     * mode, Data is the news list itself. Either result may be null, which the caller treats as no
     * data.
     */
    private List<NewsEntity> parseNews(JSONObject response) throws JSONException {
        Gson gson = new Gson();
        if (categoryType == TYPE_TAG) {
            Type type = new TypeToken<List<MyNewsEntity>>() {
            }.getType();
            List<MyNewsEntity> tags = gson.fromJson(response.getString("Data"), type);
            if (tags == null || tags.isEmpty()) {
                return null;
            }
            return tags.get(0).getNewsData();
        }
        Type type = new TypeToken<List<NewsEntity>>() {
        }.getType();
        return gson.fromJson(response.getString("Data"), type);
    }

    private void requestFinished() {
        // Clears both the pull-down and the load-more states and sets the footer back to showing
        // its text.
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.swipeRefreshLayout.setLoading(false);
        listViewFooterBinding.progressBar.setVisibility(View.GONE);
        listViewFooterBinding.moreText.setVisibility(View.VISIBLE);
    }

    public void setShowToolbar(boolean showToolbar) {
        // GONE rather than INVISIBLE, so the toolbar also gives up its space.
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
