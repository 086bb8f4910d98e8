/*
 * A paged news list for one NewsType and an optional category, shown in a RecyclerFragment.
 * onCreate reads the arguments and sets page to 1. onViewCreated draws the cached first page, if
 * there is one. Refresh and load-more go through ItemInteractionListener.getNews, which posts a
 * form request for the page held in page. Every response, cached or fresh, passes through
 * handleResponse. It parses on an IO thread and caches fresh first pages under a key built from
 * the type name and category id. On the main thread it builds the rows, replacing them for page 1
 * and appending them otherwise.
 */
package com.mitano.chinaplus.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.adapter.HomeNewsAdapter;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.common.NewsType;
import com.mitano.chinaplus.util.CacheLoadTask;
import com.mitano.chinaplus.entity.CategoryEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.entity.view.HomeModel;
import com.mitano.chinaplus.listener.OnPageScrollStateListener;
import com.mitano.chinaplus.ui.base.RecyclerAdapter;
import com.mitano.chinaplus.ui.base.RecyclerFragment;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsFragment extends RecyclerFragment<HomeModel> {
    private ItemInteractionListener itemInteractionListener;
    private HomeNewsAdapter adapter;
    private CategoryEntity category;
    /**
     * One-based page number of the latest request. handleResponse reads its value when a response
     * is handled, not when the request was sent.
     */
    private int page;
    private NewsType newsType;

    // 标记新闻列表在viewpager中所处的滑动状态
    private OnPageScrollStateListener onViewPagerScrollListener = state -> getRecyclerRefreshLayout().setEnabled(state == 0);

    /**
     * isCache is true when the response came from the local cache, so it is not written back.
     */
    private void handleResponse(JSONObject response, boolean isCache) {
        try {
            Single.create((Single.OnSubscribe<List<NewsEntity>>) subscriber -> {
                Type type = new NewsEntityListType(NewsFragment.this).getType();
                // If parsing yields null, the subscriber is never signalled and the list keeps its
                // current rows.
                List<NewsEntity> data = new Gson().fromJson(response.optString("Data"), type);
                // Only page 1 is cached. With type Home and category id 5 the key is "Home5", and
                // with no category it is just "Home". Later pages never overwrite the cached first
                // page.
                if (page == 1) {
                    String key;
                    if (category != null){
                        key = newsType.name() + category.getCategoryId();
                    }else {
                        key = newsType.name();
                    }
                    if (!isCache) {
                        AppController.getInstance().getCache().put(key, response);
                    }
                }
                if (data != null) {
                    subscriber.onSuccess(data);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newsEntities -> {
                // Runs on the main thread, so the adapter is only changed on the UI thread.
                List<HomeModel> entities = new ArrayList<>();
                //添加推荐新闻
                if (newsType == NewsType.Home && page == 1) {
                    // Only the Home type on page 1 gets a leading row of recommended items, parsed
                    // from the separate "RecommendPic" array of the same response.
                    Type rtype = new RecommendListType(NewsFragment.this).getType();
                    List<NewsEntity> rdata = new Gson().fromJson(response.optString("RecommendPic"), rtype);
                    HomeModel newsModel = new HomeModel();
                    newsModel.setTopEntity(rdata);
                    // No carousel row without recommended news, or the list opens with a blank row.
                    if (rdata != null && rdata.size() > 0) {
                        entities.add(newsModel);
                    }
                }
                //添加新闻
                for (NewsEntity entity : newsEntities) {
                    HomeModel newsModel = new HomeModel();
                    newsModel.setNewsEntity(entity);
                    entities.add(newsModel);
                }

                // Page 1 replaces all rows, which covers a refresh and the cached load. Any later
                // page appends.
                if (page == 1) {
                    adapter.setEntities(entities);
                } else {
                    adapter.addEntities(entities);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initData() {
        // The key must be built the same way as in handleResponse, or cached pages will never be
        // found. A miss needs no request of its own: refresh() in onViewCreated has already asked
        // for the first page.
        new CacheLoadTask(response -> {
            try {
                // Passing true keeps the cached copy from being stored again.
                handleResponse(new JSONObject(response), true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, null).execute(category != null ? newsType.name() + category.getCategoryId() : newsType.name());
    }

    /**
     * The category is put in the arguments only when not null. Without one, onCreate leaves
     * category null and the cache key is just the type name.
     */
    public static NewsFragment newInstance(NewsType newsType, CategoryEntity category) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putSerializable("newsClass", newsType);
        if(category!=null){
            args.putSerializable("category", category);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public RecyclerAdapter<HomeModel> createAdapter() {
        // MostRead lists show item positions and set hasNext to false, so they stay a single page.
        // Every other type builds the adapter with true as its last argument.
        if (newsType == NewsType.MostRead) {
            adapter = new HomeNewsAdapter((AppCompatActivity) getActivity(), onViewPagerScrollListener, false);
            adapter.setShowPos(true);
            setHasNext(false);
        } else {
            adapter = new HomeNewsAdapter((AppCompatActivity) getActivity(), onViewPagerScrollListener,true);
        }
        return adapter;
    }

    @Override
    protected RecyclerFragment<HomeModel>.InteractionListener createInteraction() {
        itemInteractionListener = new ItemInteractionListener();
        return itemInteractionListener;
    }

    @Override
    public int getItemCount() {
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }

    public void notifyLikeChange(String newsId) {
        //为新闻的点赞计数加1
        for (HomeModel model : adapter.getEntities()) {
            if (model.getNewsEntity() != null && newsId.equals(model.getNewsEntity().getNewsId())) {
                int likeNum = Integer.parseInt(model.getNewsEntity().getNewsLikeNum()) + 1;
                model.getNewsEntity().setNewsLikeNum(String.valueOf(likeNum));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both newsType and category stay null.
        if (getArguments() != null) {
            category = (CategoryEntity) getArguments().getSerializable("category");
            newsType = (NewsType) getArguments().getSerializable("newsClass");
        }
        page = 1;
    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private class ItemInteractionListener extends RecyclerFragment<HomeModel>.InteractionListener {

        @Override
        public void requestMore() {
            // MostRead has a single page, so load-more does nothing for it.
            if (NewsFragment.this.newsType != NewsType.MostRead) {
                page++;
                getNews();
            }
        }

        @Override
        public void requestRefresh() {
            // A refresh always restarts from page 1, so handleResponse replaces the rows.
            page = 1;
            getNews();
        }

        //请求获取新闻数据
        public void getNews() {
            // MostRead asks for 10 items per page with Type 3 and category 0. It calls the base
            // requestRefresh on success and on error alike.
            if (newsType == NewsType.MostRead) {
                Map<String, String> map = new HashMap<>();
                map.put("processID", "getNewsList");
                map.put("Page", String.valueOf(page));
                map.put("PageSize", "10");
                map.put("Type", "3");
                map.put("Locale", AppController.getInstance().getTemp().getLocale());
                map.put("CategoryId", "0");
                map.put("v", "v3");
                VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(com.android.volley.Request.Method.POST, ApiUrls.News, response -> {
                    super.requestRefresh();
                    handleResponse(response, false);

                }, volleyError -> {
                    super.requestRefresh();
                }, map));
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("processID", "getNewsList");
                map.put("Page", String.valueOf(page));
                map.put("PageSize", "20");
                // Category id 100 requests Type 1 with no CategoryId. Any other id requests Type 4
                // for that category. This branch needs a non-null category.
                if ((category.getCategoryId()) == 100) {
                    map.put("Type", "1");
                } else {
                    map.put("Type", "4");
                    map.put("CategoryId", String.valueOf(category.getCategoryId()));
                }
                map.put("Locale", AppController.getInstance().getTemp().getLocale());
                map.put("v", "v3");
                VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(com.android.volley.Request.Method.POST, ApiUrls.News, response -> {
                    // Before handling the data, the base listener's requestRefresh is called for
                    // page 1 and its requestMore for any later page.
                    if (page == 1) {
                        super.requestRefresh();
                    } else {
                        super.requestMore();
                    }
                    handleResponse(response, false);
                }, volleyError -> {
                    // A failed load-more steps page back, so the next load-more asks for the same
                    // page again. For example, a failure on page 3 leaves page at 2, and the next
                    // requestMore retries 3.
                    if (page > 1) {
                        page = page - 1;
                    }
                    super.requestRefresh();
                }, map));
            }
        }
    }
}
