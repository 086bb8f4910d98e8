/*
 * Shows a most-read news list of up to ten items in a pull-to-refresh feed. Each time the view is
 * created, initData asks CacheLoadTask for the "mostread" entry. A hit is passed straight to
 * handle, and a miss calls getNews; pulling to refresh also calls getNews. handle stops the
 * spinner and, for a "success" status, caches the response, parses its Data array on an io thread
 * and hands the list to the NewsFeedModel on the main thread. Requests carry the tag "Most" so
 * that onDestroy can cancel any that are still pending.
 */
package com.mitano.chinaplus.ui.main;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.databinding.FragmentHomeBinding;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.viewmodel.NewsFeedModel;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.util.CacheLoadTask;
import com.mitano.chinaplus.ui.base.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MostReadFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kept across view recreation, so the binding, model and listeners are set up only once and
     * later onCreateView calls return this same view.
     */
    private View rootView;
    private FragmentHomeBinding binding;
    private NewsFeedModel model;

    public static MostReadFragment newInstance() {
        MostReadFragment fragment = new MostReadFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates, but initData runs on every call, so the cache is read
        // again, and the network may be called again, each time the view is recreated.
        if (null == rootView) {
            binding = FragmentHomeBinding.inflate(inflater, container, false);
            initView();
            rootView = binding.getRoot();
        }
        initData();
        return rootView;
    }

    /**
     * Always asks for page 1 with ten items; this fragment does no paging.
     */
    private void getNews() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getNewsList");
        params.put("Page", String.valueOf(1));
        params.put("PageSize", "10");
        params.put("Type", "3"); //Most Read
        params.put("Locale", AppController.getInstance().getLocale());
        params.put("CategoryId", "0");
        GetJsonObjectRequest request = new GetJsonObjectRequest(Request.Method.POST, ApiUrls.News, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handle(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.refreshLayout.setRefreshing(false);
            }
        }, params);
        // The "Most" tag must match the one in onDestroy, or pending requests would not be
        // cancelled there.
        VolleyQueueManager.getInstance().addToRequestQueue(request, "Most");
    }

    /**
     * Serves both the cache path and the network path, so the spinner is stopped first in either
     * case.
     */
    private void handle(final JSONObject response) {
        binding.refreshLayout.setRefreshing(false);
        try {
            // getString throws when Status is missing, which ends in the catch below; any status
            // other than "success" leaves the list as it was.
            if ("success".equals(response.getString("Status"))) {
                Single.create(new Single.OnSubscribe<List<NewsEntity>>() {
                    @Override
                    public void call(SingleSubscriber<? super List<NewsEntity>> singleSubscriber) {
                        // Runs on the io thread. Responses that came from the cache are written
                        // back under the same key, so the stored entry is always the last
                        // successful response handled.
                        AppController.getInstance().getCache().put("mostread", response);
                        Type listType = new TypeToken<List<NewsEntity>>() {}.getType();
                        // A missing Data field gives an empty string, which Gson parses to null,
                        // and that null is reported through onError.
                        List<NewsEntity> data = new Gson().fromJson(response.optString("Data"), listType);
                        if (data != null) {
                            singleSubscriber.onSuccess(data);
                        } else {
                            singleSubscriber.onError(new Throwable("error"));
                        }
                    }

                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<NewsEntity>>() {
                    @Override
                    public void call(List<NewsEntity> news) {
                        // observeOn moves this call to the main thread, so the model can update
                        // bound views.
                        model.setNewsEntities(news);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        getNews();
    }

    public void notifyLike(String newsId) {
        model.notifyLikeChange(newsId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // Casts the host, so this fragment must be attached to an AppCompatActivity.
        model = new NewsFeedModel((AppCompatActivity) getActivity());
        binding.setModel(model);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_purple, android.R.color.holo_orange_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        model.setShowPos(true);
    }

    private void initData() {
        // Hit and miss lead to different paths: a hit shows the cached data and makes no request
        // until the user pulls to refresh.
        new CacheLoadTask(new CacheLoadTask.CacheCallback() {
            @Override
            public void hasCache(String cacheData) {
                try {
                    handle(new JSONObject(cacheData));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new CacheLoadTask.CacheMissListener() {
            @Override
            public void noCache() {
                getNews();
            }
        }).execute("mostread");
    }

    @Override
    public void onDestroy() {
        // Uses the same tag as getNews so its pending requests are dropped with the fragment.
        VolleyQueueManager.getInstance().cancelPendingRequests("Most");
        super.onDestroy();
    }


}
