/*
 * Shows a category's news as a two-column, paged grid with pull-to-refresh and load-more. The page
 * field drives paging: onResume and onRefresh reset it to 1, and onLoad, registered with the
 * adapter, advances it. Each of these then calls getData, which POSTs getNewsList for that page.
 * Page 1 results replace the model's list and later pages are appended, while the footer binding
 * shows progress or a no-data prompt. A failed load-more moves page back so the same page is
 * requested next time.
 */
package com.mitano.chinaplus.ui.main;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.ViewListviewFooterBinding;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.PhotoAdapterNew;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.databinding.PhotoFragmentBinding;
import com.mitano.chinaplus.entity.CategoryEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.listener.OnLoadListener;
import com.mitano.chinaplus.ui.base.BaseFragment;
import com.mitano.chinaplus.viewmodel.PhotoNewViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoFragmentNew extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadListener {

    public static PhotoFragmentNew newInstance(CategoryEntity categoryEntity) {
        PhotoFragmentNew fragment = new PhotoFragmentNew();
        Bundle args = new Bundle();
        args.putSerializable("category", categoryEntity);
        fragment.setArguments(args);
        return fragment;
    }

    private Context context;
    private PhotoFragmentBinding binding;
    private ViewListviewFooterBinding listViewFooterBinding;
    private CategoryEntity Category;
    /**
     * The 1-based page most recently requested. onLoad raises it, onResume and onRefresh reset it
     * to 1, and the error handler may lower it again.
     */
    private int page = 1;
    private PhotoNewViewModel model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        binding = PhotoFragmentBinding.inflate(inflater, container, false);
        // The category is read from the arguments each time the view is created; getData sends its
        // id.
        Category = (CategoryEntity) getArguments().getSerializable("category");
        listViewFooterBinding = ViewListviewFooterBinding.inflate(LayoutInflater.from(context));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        PhotoAdapterNew adapter = new PhotoAdapterNew((AppCompatActivity) context);
        // Registers this fragment so that onLoad can be triggered from the adapter side for
        // load-more.
        adapter.setOnLoadListener(this);
        model = new PhotoNewViewModel(context, adapter);
        binding.setModel(model);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_purple,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        // The spinner is shown before the first load, which starts in onResume; the response and
        // error handlers both turn it off.
        binding.swipeRefreshLayout.setRefreshing(true);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming always reloads from page 1, replacing any pages loaded earlier.
        page = 1;
        getData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override public void onLoad() {
        // For example, after pages 1 and 2 have loaded, page becomes 3 and getData requests Page
        // "3".
        page++;
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getNewsList");
        // Snapshot of page for this request. page can change before the reply arrives, for example
        // when a refresh resets it to 1 while page 3 is in flight, so the handlers use requestPage
        // to choose between replace and append and to decide on rollback.
        final int requestPage = page;
        params.put("Page", String.valueOf(requestPage));
        params.put("PageSize", "20");
        params.put("Type", "4");
        params.put("Locale", AppController.getInstance().getLocale());
        params.put("CategoryId", String.valueOf(Category.getCategoryId()));
        // For load-more, shows the footer progress bar and resets the text to R.string.more,
        // replacing any earlier no-data prompt.
        if(page != 1) {
            listViewFooterBinding.progressBar.setVisibility(View.VISIBLE);
            listViewFooterBinding.moreText.setVisibility(View.GONE);
            listViewFooterBinding.moreText.setText(R.string.more);
        }
        GetJsonObjectRequest request = new GetJsonObjectRequest(Request.Method.POST, ApiUrls.News, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Both indicators are reset on every reply, whatever its Status.
                binding.swipeRefreshLayout.setRefreshing(false);
                listViewFooterBinding.progressBar.setVisibility(View.GONE);
                listViewFooterBinding.moreText.setVisibility(View.VISIBLE);
                try {
                    if (response.getString("Status").equals("success")) {
                        Type mapType_news = new TypeToken<List<NewsEntity>>() {
                        }.getType();
                        List<NewsEntity> results = new Gson().fromJson(response.getString("Data"), mapType_news);
                        // A null or empty page sets the no-data prompt in the footer but is still
                        // passed to the model below.
                        if(results == null || results.size() == 0) {
                            listViewFooterBinding.moreText.setText(R.string.prompt_no_data_found);
                        }
                        // Page 1 replaces the list and any other page appends. A page 3 reply that
                        // arrives after a refresh still appends, since requestPage is 3.
                        if(requestPage == 1){
                            model.setNews(results);
                        } else {
                            model.appendNews(results);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Example: a request for page 3 fails while page is still 3, so page drops to 2
                // and the next onLoad asks for 3 again. If a refresh already set page to 1, or the
                // failed request was for page 1, page is left unchanged.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                binding.swipeRefreshLayout.setRefreshing(false);
                listViewFooterBinding.progressBar.setVisibility(View.GONE);
                listViewFooterBinding.moreText.setVisibility(View.VISIBLE);
            }
        }, params);
        VolleyQueueManager.getInstance().addToRequestQueue(request);
    }
}
