package com.mitano.chinaplus.ui.general;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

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
import com.mitano.chinaplus.databinding.ActivitySearchBinding;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.util.CommonUtil;
import com.mitano.chinaplus.viewmodel.NewsFeedModel;
import com.mitano.chinaplus.widget.RefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Finds news by the words typed in the search box (keyboard search or enter), 20 per page:
 * pulling down repeats the search, scrolling to the end appends the next page. An empty search is
 * refused with a prompt on the box; the clear button empties the box.
 */
public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener, View.OnClickListener {

    private ActivitySearchBinding binding;
    private ViewListviewFooterBinding listViewFooterBinding;
    private NewsFeedModel model;
    /**
     * The words of the search shown; paging and refresh repeat them, whatever the box holds now.
     */
    private String keyword = "";
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.titleText.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.searchEditText.setTypeface(AppController.getInstance().getTypefaceRegular());

        model = new NewsFeedModel(this);
        binding.listView.setAdapter(model.getAdapter());
        binding.listView.setOnItemClickListener(model);
        listViewFooterBinding = ViewListviewFooterBinding.inflate(LayoutInflater.from(this));
        listViewFooterBinding.getRoot().setVisibility(View.GONE);
        binding.listView.addFooterView(listViewFooterBinding.getRoot());

        binding.swipeRefreshLayout.setChildView(binding.listView);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setOnLoadListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_purple,
                android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_red_light);

        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search();
                return true;
            }
            return false;
        });
        binding.clearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.clearButton) {
            binding.searchEditText.setText("");
            binding.searchEditText.setError(null);
        }
    }

    /**
     * Starts a new search with the box's words, trimmed; blank words are refused.
     */
    private void search() {
        String words = binding.searchEditText.getText().toString().trim();
        if (TextUtils.isEmpty(words)) {
            binding.searchEditText.setError(getString(R.string.prompt_empty_search));
            return;
        }
        CommonUtil.hideKeyboard(this);
        keyword = words;
        page = 1;
        binding.swipeRefreshLayout.setRefreshing(true);
        getData();
    }

    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(keyword)) {
            binding.swipeRefreshLayout.setRefreshing(false);
            return;
        }
        page = 1;
        getData();
    }

    @Override
    public void onLoad() {
        if (TextUtils.isEmpty(keyword)) {
            binding.swipeRefreshLayout.setLoading(false);
            return;
        }
        page++;
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "searchNews");
        params.put("Keyword", keyword);
        params.put("Page", String.valueOf(page));
        params.put("PageSize", "20");
        params.put("Locale", AppController.getInstance().getTemp().getLocale());
        params.put("v", "v3");
        listViewFooterBinding.getRoot().setVisibility(View.VISIBLE);
        if (page != 1) {
            listViewFooterBinding.progressBar.setVisibility(View.VISIBLE);
            listViewFooterBinding.moreText.setVisibility(View.GONE);
            listViewFooterBinding.moreText.setText(R.string.more);
        }
        // A search replaced while its answer is on the way is not shown.
        final String words = keyword;
        final int requestPage = page;

        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST, ApiUrls.News, response -> {
            if (!words.equals(keyword)) {
                return;
            }
            requestFinished();
            try {
                if ("success".equals(response.getString("Status"))) {
                    Type type = new TypeToken<List<NewsEntity>>() {
                    }.getType();
                    List<NewsEntity> data = new Gson().fromJson(response.getString("Data"), type);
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
                    if (requestPage == 1) {
                        model.setNewsEntities(data);
                    } else {
                        model.appendNews(data);
                    }
                } else if (page > 1) {
                    page--;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (page > 1) {
                    page--;
                }
            }
        }, error -> {
            if (!words.equals(keyword)) {
                return;
            }
            requestFinished();
            if (page > 1) {
                page--;
            }
        }, params), "SearchActivity");
    }

    private void requestFinished() {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.swipeRefreshLayout.setLoading(false);
        listViewFooterBinding.progressBar.setVisibility(View.GONE);
        listViewFooterBinding.moreText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        VolleyQueueManager.getInstance().cancelPendingRequests("SearchActivity");
        super.onDestroy();
    }

    public void setShowToolbar(boolean showToolbar) {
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
