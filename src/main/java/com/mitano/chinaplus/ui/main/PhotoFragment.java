/*
 * A category's photo news, shown in a ListView inside a RefreshLayout with a footer that shows
 * progress or a status text. A pull-down refresh and every onResume set page to 1, and a pull-up
 * load advances it. All three then call getData, which posts a request for that page. On success
 * it replaces the model's news for page 1 or appends it for later pages. Category is read from the
 * arguments in onCreateView, so getData depends on the view having been created.
 */
package com.mitano.chinaplus.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.databinding.FragmentPhotoBinding;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.viewmodel.PhotoViewModel;
import com.mitano.chinaplus.entity.CategoryEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.ViewListviewFooterBinding;
import com.mitano.chinaplus.ui.base.BaseFragment;
import com.mitano.chinaplus.widget.RefreshLayout;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PhotoFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,  //下拉重载
        RefreshLayout.OnLoadListener {   //上拉加载更多

    private CategoryEntity Category;
    private int page = 1;
    private ViewListviewFooterBinding listViewFooterBinding;
    private PhotoViewModel model;
    private Context context;
    private FragmentPhotoBinding binding;

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("processID", "getNewsList");
        // requestPage fixes the page this request is for, so the reply is applied to that page
        // even if page changes first. Example: a load-more asks for page 2, then a refresh resets
        // page to 1. The page-2 reply is still appended, and the refresh reply replaces the list.
        final int requestPage = page;
        map.put("Page", String.valueOf(requestPage));
        map.put("PageSize", "20");
        map.put("Type", "4");
        map.put("Locale", AppController.getInstance().getTemp().getLocale());
        map.put("CategoryId", String.valueOf(Category.getCategoryId()));
        //网络请求前显示进度条
        if (page != 1) {
            listViewFooterBinding.progressBar.setVisibility(View.VISIBLE);
            listViewFooterBinding.moreText.setVisibility(View.GONE);
            listViewFooterBinding.moreText.setText(R.string.more);
        }

        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(com.android.volley.Request.Method.POST, ApiUrls.News, response -> {
            // Both the refresh and load indicators are cleared before the status is checked, so
            // they stop on every reply.
            binding.refreshLayout.setRefreshing(false);
            binding.refreshLayout.setLoading(false);
            listViewFooterBinding.progressBar.setVisibility(View.GONE);
            listViewFooterBinding.moreText.setVisibility(View.VISIBLE);
            try {
                // Any status other than "success" leaves the list unchanged.
                if (response.getString("Status").equals("success")) {
                    Type type = new PhotoNewsListType(PhotoFragment.this).getType();
                    List<NewsEntity> data = new Gson().fromJson(response.getString("Data"), type);
                    //如果未请求到更多新闻，则页面上不再显示更多
                    if (data == null || data.size() == 0) {
                        listViewFooterBinding.moreText.setText(R.string.prompt_no_data_found);
                    }

                    if (requestPage == 1) {
                        model.setNews(data);
                    } else {
                        model.appendNews(data);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            // A failed load-more steps page back only if no newer request has moved it. A page-3
            // failure with page still at 3 sets it to 2. If a refresh has already set it to 1, it
            // stays 1.
            if (requestPage > 1 && page == requestPage) {
                page--;
            }
            binding.refreshLayout.setRefreshing(false);
            binding.refreshLayout.setLoading(false);
            listViewFooterBinding.progressBar.setVisibility(View.GONE);
            listViewFooterBinding.moreText.setVisibility(View.VISIBLE);
        }, map));

    }

    public static PhotoFragment newInstance(CategoryEntity category) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        binding = FragmentPhotoBinding.inflate(inflater, container, false);
        model = new PhotoViewModel(context);

        // Assumes arguments are present. newInstance always sets them, with the category under
        // "category".
        Category = (CategoryEntity) getArguments().getSerializable("category");
        binding.setModel(model);

        listViewFooterBinding = ViewListviewFooterBinding.inflate(LayoutInflater.from(context));
        binding.listView.addFooterView(listViewFooterBinding.getRoot());

        binding.refreshLayout.setChildView(binding.listView);
        //设置监听事件
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadListener(this);
        //进入后首次刷新
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_purple,
                android.R.color.holo_orange_light, android.R.color.holo_green_light,android.R.color.holo_red_light);
        // Starts the spinner right away. The first request itself comes from onResume, which
        // follows onCreateView.
        binding.refreshLayout.setRefreshing(true);
        return binding.getRoot();
    }

    @Override
    public void onLoad() {
        // Advances page before the request. If the request fails, getData's error handler steps it
        // back.
        page += 1;
        getData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, which replaces the list and drops any pages loaded
        // before.
        page = 1;
        getData();
    }
}
