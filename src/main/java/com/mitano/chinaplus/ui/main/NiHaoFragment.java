/*
 * Shows a category's sub-category list with pull-to-refresh, preferring a cached copy of the last
 * successful response. On every onCreateView, initData asks CacheLoadTask for key "nihao". A hit
 * is parsed and sent through handleData as if it came from the network; a miss calls getData,
 * which POSTs getSubCategoryList for categoryEntity. handleData acts only on Status "success": on
 * an io thread it rewrites the cache and parses "data" into BigCategoryEntity items, then hands
 * them to the view model on the main thread. Requests carry the tag "NiHaoFragment" so onDestroy
 * can cancel any still pending.
 */
package com.mitano.chinaplus.ui.main;

import android.app.Activity;
import android.os.Bundle;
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
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.databinding.MyNewsFragmentBinding;
import com.mitano.chinaplus.entity.BigCategoryEntity;
import com.mitano.chinaplus.entity.CategoryEntity;
import com.mitano.chinaplus.util.CacheLoadTask;
import com.mitano.chinaplus.ui.base.BaseFragment;
import com.mitano.chinaplus.viewmodel.NiHaoViewModel;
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

public class NiHaoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static NiHaoFragment newInstance(CategoryEntity categoryEntity) {
        NiHaoFragment fragment = new NiHaoFragment();
        Bundle args = new Bundle();

        // A null category leaves out the "entity" key, which onCreate replaces with a fixed
        // default category.
        if (categoryEntity != null) {
            args.putSerializable("entity", categoryEntity);
        }

        fragment.setArguments(args);
        return fragment;
    }

    private Activity activity;
    private View rootView;
    private MyNewsFragmentBinding binding;
    private NiHaoViewModel model;
    private CategoryEntity categoryEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (getArguments() != null) {
            // When the fragment comes from newInstance the Bundle exists, and this branch picks
            // either the passed category or a default with type 4, name "NiHao" and id 479.
            if (getArguments().get("entity") != null) {
                categoryEntity = (CategoryEntity) getArguments().get("entity");
            } else {
                CategoryEntity newCategory = new CategoryEntity();
                newCategory.setCategoryType(4);
                newCategory.setCategoryName("NiHao");
                newCategory.setCategoryId(479L);
                categoryEntity = newCategory;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so the binding, view model and refresh listener
        // are created only once. initData still runs on every call, reading the cache again each
        // time.
        if (rootView == null) {
            binding = MyNewsFragmentBinding.inflate(inflater, container, false);
            initView();
            rootView = binding.getRoot();
        }
        initData();
        return rootView;
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getSubCategoryList");
        // categoryEntity is set only in onCreate and only when arguments exist, so this line
        // depends on that having happened.
        params.put("CategoryId", String.valueOf(categoryEntity.getCategoryId()));
        GetJsonObjectRequest request = new GetJsonObjectRequest(Request.Method.POST, ApiUrls.CATEGORY_URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the spinner stops; the list already shown stays as it was.
                binding.refreshLayout.setRefreshing(false);
            }
        }, params);
        VolleyQueueManager.getInstance().addToRequestQueue(request, "NiHaoFragment");
    }

    private void handleData(final JSONObject response) {
        // Stopped first, for cached and network data alike and whatever the Status.
        binding.refreshLayout.setRefreshing(false);
        try {
            // A missing "Status" throws a JSONException, which is caught below. Any value other
            // than "success" is ignored without feedback.
            if ("success".equals(response.getString("Status"))) {
                Single.create(new Single.OnSubscribe<List<BigCategoryEntity>>() {
                    @Override
                    public void call(SingleSubscriber<? super List<BigCategoryEntity>> subscriber) {
                        // The write sits inside the Single, so it runs on the io scheduler. Only
                        // responses with Status "success" are cached here, and cached data coming
                        // back through handleData is written again unchanged.
                        AppController.getInstance().getCache().put("nihao", response);
                        Type mapType_news = new TypeToken<List<BigCategoryEntity>>() {
                        }.getType();

                        // optString avoids an exception when "data" is absent. A null parse result
                        // goes to onError, which only prints the trace, so the model keeps its
                        // earlier entities.
                        List<BigCategoryEntity> results = new Gson().fromJson(response.optString("data"),mapType_news);
                        if (results != null) {
                            subscriber.onSuccess(results);
                        } else {
                            subscriber.onError(new Throwable("error"));
                        }
                    }
                })
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Action1<List<BigCategoryEntity>>() {
                          @Override
                          public void call(List<BigCategoryEntity> results) {
                              // Runs on the main thread because of observeOn, so the bound model
                              // is updated there.
                              model.setEntities(results);
                          }
                      }, new Action1<Throwable>() {
                          @Override
                          public void call(Throwable throwable) {
                              throwable.printStackTrace();
                          }
                      });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe gesture skips the cache and goes straight to the network.
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same tag as getData, so only this fragment's requests are cancelled.
        VolleyQueueManager.getInstance().cancelPendingRequests("NiHaoFragment");
    }

    private void initView() {
        model = new NiHaoViewModel(activity);
        binding.setModel(model);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_purple,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        binding.titleText.setTypeface(AppController.getInstance().getTypeface());
    }

    private void initData() {
        // A hit reuses handleData with the cached string. A string that fails to parse is only
        // logged and does not fall back to getData.
        CacheLoadTask cacheLoadTask = new CacheLoadTask(new CacheLoadTask.CacheCallback() {
            @Override
            public void hasCache(String data) {
                try {
                    handleData(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new CacheLoadTask.CacheMissListener() {
            @Override
            public void noCache() {
                getData();
            }
        });
        cacheLoadTask.execute("nihao");
    }
}
