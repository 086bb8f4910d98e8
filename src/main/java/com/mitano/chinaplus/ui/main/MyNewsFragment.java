/*
 * Shows the user's personal news grouped by followed tag, with an empty view and an add-tag button
 * when no tags are stored. On view creation initData loads the "mynews" cache entry or, on a miss,
 * calls getData; pulling to refresh and returning from TagActivity also call getData. getData
 * reads tags from DbHelper and a session from preferences, switches between the list and the empty
 * view, and posts either the tag ids or the session. handleData turns each tag's entry into a
 * BigCategoryEntity off the main thread and hands the list to NiHaoViewModel. Both the footer
 * button and addTagButton open TagActivity for a result.
 */
package com.mitano.chinaplus.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.databinding.ItemMynewsFooterBinding;
import com.mitano.chinaplus.databinding.MyNewsFragmentBinding;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.viewmodel.NiHaoViewModel;
import com.mitano.chinaplus.entity.BigCategoryEntity;
import com.mitano.chinaplus.entity.CategoryEntity;
import com.mitano.chinaplus.entity.MyNewsEntity;
import com.mitano.chinaplus.entity.TagEntity;
import com.mitano.chinaplus.util.CacheLoadTask;
import com.mitano.chinaplus.util.PrefsUtils;
import com.mitano.chinaplus.ui.base.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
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

public class MyNewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private Activity activity;
    private View rootView;
    private MyNewsFragmentBinding binding;
    private NiHaoViewModel model;
    private CategoryEntity categoryEntity;

    public static MyNewsFragment newInstance(CategoryEntity categoryEntity) {
        MyNewsFragment fragment = new MyNewsFragment();
        Bundle bundle = new Bundle();
        if (categoryEntity != null) {
            bundle.putSerializable("entity", categoryEntity);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        if (getArguments() != null) {
            if (getArguments().get("entity") != null) {
                categoryEntity = (CategoryEntity) getArguments().get("entity");
            } else {
                // Default category used when newInstance received null.
                categoryEntity = new CategoryEntity();
                categoryEntity.setCategoryType(1);
                categoryEntity.setCategoryName("MyNews");
                categoryEntity.setCategoryId(101L);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The guard makes sure the footer is added and the model built only once. initData still
        // runs on every call.
        if (null == rootView) {
            binding = MyNewsFragmentBinding.inflate(inflater, container, false);
            addFooterView(binding.listView, inflater);
            initView();
            rootView = binding.getRoot();
        }
        initData();
        return rootView;
    }

    /**
     * The footer sits at the end of the list. Its button starts TagActivity with request code 0,
     * the same as addTagButton, so onActivityResult reloads after either one.
     */
    private void addFooterView(ListView lv, LayoutInflater inflater) {
        ItemMynewsFooterBinding footerBinding = ItemMynewsFooterBinding.inflate(inflater);
        footerBinding.editTagsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TagActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        lv.addFooterView(footerBinding.getRoot());
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getMyNewsList");
        params.put("PageSize", "20");
        // Read even when no tags exist, but used only in the branch with tags.
        String session = PrefsUtils.getString2(getActivity(), "session");
        List<TagEntity> tags = DbHelper.getInstance().findAll(TagEntity.class);
        // With at least one stored tag the list is shown. Otherwise the empty view is shown, but
        // the request is still sent, without TagIds or Session.
        if (tags != null && tags.size() > 0) {
            if (getActivity() != null) {
                // runOnUiThread keeps the visibility changes on the main thread whichever thread
                // getData is called from.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.emptyView.setVisibility(View.GONE);
                        binding.listView.setVisibility(View.VISIBLE);
                    }
                });
            }
            // A stored session takes priority: with one, the server gets Session and no TagIds.
            if (TextUtils.isEmpty(session)) {
                String tagIds = "";
                // Joins the ids from last to first with commas. For tags stored as 5, 8, 12 this
                // builds "12,8,5,", and the substring below drops the final comma. The list is not
                // empty here, so there is always a comma to drop.
                for (int i = tags.size() - 1; i >= 0; i--) {
                    tagIds += tags.get(i).getTagId() + ",";
                }
                params.put("TagIds", tagIds.substring(0, tagIds.length() - 1));
            } else {
                params.put("Session", session);
            }
        } else {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.listView.setVisibility(View.GONE);
                    }
                });
            }
        }
        GetJsonObjectRequest request = new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.News, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error only stops the spinner; the current list stays.
                binding.refreshLayout.setRefreshing(false);
            }
        }, params);
        // This tag matches the one cancelled in onDestroy.
        VolleyQueueManager.getInstance().addToRequestQueue(request, "MyNewsFragment");
    }

    private void handleData(final JSONObject response) {
        // Shared by the cache and network paths, so the spinner stops either way.
        binding.refreshLayout.setRefreshing(false);
        try {
            if ("success".equals(response.getString("Status"))) {
                Single.create(new Single.OnSubscribe<List<BigCategoryEntity>>() {
                    @Override
                    public void call(SingleSubscriber<? super List<BigCategoryEntity>> singleSubscriber) {
                        // The Single is typed as BigCategoryEntity because the parsed MyNewsEntity
                        // list is converted before it is delivered.
                        Type listType = new TypeToken<List<MyNewsEntity>>() {}.getType();
                        List<MyNewsEntity> data = new Gson().fromJson(response.optString("Data"), listType);
                        if (data != null) {
                            // The response is cached only after Data parsed to a non-null list,
                            // and the write happens on the io thread.
                            AppController.getInstance().getCache().put("mynews", response);
                            // Each MyNewsEntity becomes one category: the tag name as its name,
                            // the tag id parsed to a long and the tag's news as its list. For
                            // example, an entry with tag "Tech" and id "42" becomes a category
                            // named "Tech" with id 42. Long.parseLong needs the tag id to be a
                            // numeric string.
                            List<BigCategoryEntity> l = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                BigCategoryEntity c = new BigCategoryEntity();
                                c.setCategoryName(data.get(i).getTagName());
                                c.setCategoryId(Long.parseLong(data.get(i).getTagId()));
                                c.setCategoryType(100); //Custom Type
                                c.setNewsList(data.get(i).getNewsData());
                                l.add(c);
                            }
                            singleSubscriber.onSuccess(l);
                        } else {
                            singleSubscriber.onError(new Throwable("error"));
                        }
                    }

                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<BigCategoryEntity>>() {
                    @Override
                    public void call(List<BigCategoryEntity> data) {
                        // observeOn moves this call to the main thread, so the model can update
                        // views.
                        model.setEntities(data);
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
    public void onActivityResult(int reqCode, int resCode, Intent intent) {
        super.onActivityResult(reqCode, resCode, intent);
        getData();
        binding.listView.setSelection(0);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Uses the same tag as getData so queued requests are dropped with the fragment.
        VolleyQueueManager.getInstance().cancelPendingRequests("MyNewsFragment");
        super.onDestroy();
    }

    private void initView() {
        model = new NiHaoViewModel(activity);
        binding.setModel(model);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_purple, android.R.color.holo_orange_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        binding.addTagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TagActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        binding.titleText.setTypeface(AppController.getInstance().getTypeface());
    }

    private void initData() {
        // Uses the same "mynews" key that handleData writes. A hit makes no request until a
        // refresh or a return from TagActivity.
        new CacheLoadTask(new CacheLoadTask.CacheCallback() {
            @Override
            public void hasCache(String cacheData) {
                try {
                    handleData(new JSONObject(cacheData));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new CacheLoadTask.CacheMissListener() {
            @Override
            public void noCache() {
                getData();
            }
        }).execute("mynews");
    }

}
