/*
 * Shows a list of subcategories for one category, with a header chosen by FragmentType: a MyChina
 * header, a NiHao header with three news items, or none. newInstance stores the type and an
 * optional category in the arguments. onCreate restores them and builds a default category when
 * none was passed. initData loads the "mychina" cache entry or, on a miss, calls getData, and
 * pulling to refresh always calls getData. handleData caches a successful response, parses its
 * data array off the main thread and passes the result to MyChinaListModel, while notifyLike
 * raises the like counts shown in the NiHao header.
 */
package com.mitano.chinaplus.ui.main;

import android.app.Activity;
import androidx.databinding.DataBindingUtil;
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
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.databinding.MyChinaFragmentBinding;
import com.mitano.chinaplus.databinding.ViewHelloTopBinding;
import com.mitano.chinaplus.databinding.MyChinaTopBinding;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.viewmodel.MyChinaListModel;
import com.mitano.chinaplus.entity.BigCategoryEntity;
import com.mitano.chinaplus.entity.CategoryEntity;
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

public class MyChinaFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Selects which header initView adds; Other adds none.
     */
    public enum FragmentType{MyChina, NiHao, Other}
    /**
     * Stays Other only when the fragment has no arguments; newInstance always sets them.
     */
    private FragmentType type = FragmentType.Other;
    /**
     * Captured in onCreate and used later to build the model and inflate headers, so onCreate must
     * run before initView.
     */
    private Activity activity;
    private View rootView;
    private MyChinaFragmentBinding binding;
    private MyChinaListModel model;
    private CategoryEntity categoryEntity;

    private MyChinaTopBinding myChinaTopBinding;
    private ViewHelloTopBinding helloTopBinding;

    /**
     * Both values are stored as Serializable. A null category is left out of the bundle, which
     * makes onCreate build its default.
     */
    public static MyChinaFragment newInstance(FragmentType type,
                                              CategoryEntity categoryEntity) {
        MyChinaFragment fragment = new MyChinaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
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
            type = (FragmentType) getArguments().get("type");
            if (getArguments().get("entity") != null) {
                categoryEntity = (CategoryEntity) getArguments().get("entity");
            } else {
                // Default category used when newInstance got null; its id is what getData sends as
                // CategoryId.
                categoryEntity = new CategoryEntity();
                categoryEntity.setCategoryType(4);
                categoryEntity.setCategoryName("MyChina");
                categoryEntity.setCategoryId(479L);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated only once, but initData runs on every call, so the cache or the network is
        // consulted each time the view is recreated.
        if (null == rootView) {
            binding = MyChinaFragmentBinding.inflate(inflater, container, false);
            initView();
            rootView = binding.getRoot();
        }
        initData();
        return rootView;
    }

    /**
     * Sends the id from categoryEntity, so onCreate must have set it before the first load or
     * refresh.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getSubCategoryList");
        params.put("CategoryId", String.valueOf(categoryEntity.getCategoryId()));
        GetJsonObjectRequest request = new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.CATEGORY_URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.refreshLayout.setRefreshing(false);
                error.printStackTrace();
            }
        }, params);
        // This tag matches the one cancelled in onDestroy.
        VolleyQueueManager.getInstance().addToRequestQueue(request, "MyChinaFragment");
    }

    private void handleData(final JSONObject response) {
        // Called for both cached and fresh responses, so the spinner stops in either case.
        binding.refreshLayout.setRefreshing(false);
        try {
            if ("success".equals(response.getString("Status"))) {
                // Written on the main thread before parsing, even when the response itself came
                // from the cache. The key does not include the category, so every instance of this
                // fragment reads and writes one shared entry.
                AppController.getInstance().getCache().put("mychina", response);
                Single.create(new Single.OnSubscribe<List<BigCategoryEntity>>() {
                    @Override
                    public void call(SingleSubscriber<? super List<BigCategoryEntity>> singleSubscriber) {
                        Type listType = new TypeToken<List<BigCategoryEntity>>() {}.getType();
                        // Reads the lowercase "data" key. A missing key gives an empty string,
                        // which Gson returns as null, and the Single then reports an error.
                        List<BigCategoryEntity> data = new Gson().fromJson(response.optString("data"), listType);
                        if (data != null) {
                            singleSubscriber.onSuccess(data);
                        } else {
                            singleSubscriber.onError(new Throwable("error"));
                        }
                    }

                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<BigCategoryEntity>>() {
                    @Override
                    public void call(List<BigCategoryEntity> data) {
                        // observeOn moves this call to the main thread, so the model can touch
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
            // Only the JSONException from reading Status reaches here.
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Acts only for the NiHao header. Each of the three header items whose news id equals newsId
     * has its shown like count raised by one, so "7" becomes "8". Only the TextView text changes;
     * the bound news object is left as it was.
     */
    public void notifyLike(String newsId) {
        try {
            if (type == FragmentType.NiHao && helloTopBinding != null) {
                if (helloTopBinding.news1.getNews() != null &&
                        helloTopBinding.news1.getNews().getNewsId().equals(newsId)) {
                    // The count is read back from the TextView. Text that is not a number throws
                    // NumberFormatException, and because one try covers all three items, any
                    // remaining items are then skipped.
                    int count = Integer.parseInt(String.valueOf(helloTopBinding.news1.likeNum.getText()));
                    helloTopBinding.news1.likeNum.setText(String.valueOf(count + 1));
                }
                if (helloTopBinding.news2.getNews() != null &&
                        helloTopBinding.news2.getNews().getNewsId().equals(newsId)) {
                    int count = Integer.parseInt(String.valueOf(helloTopBinding.news2.likeNum.getText()));
                    helloTopBinding.news2.likeNum.setText(String.valueOf(count + 1));
                }

                if (helloTopBinding.news3.getNews() != null &&
                        helloTopBinding.news3.getNews().getNewsId().equals(newsId)) {
                    int count = Integer.parseInt(String.valueOf(helloTopBinding.news3.likeNum.getText()));
                    helloTopBinding.news3.likeNum.setText(String.valueOf(count + 1));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Header inflation depends on type, so type must be restored in onCreate before the view is
     * first created.
     */
    private void initView() {
        model = new MyChinaListModel(activity);
        binding.setModel(model);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_purple, android.R.color.holo_orange_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        // Header bindings are inflated with attachToRoot false and then added to topContainer.
        if (type == FragmentType.MyChina) {
            myChinaTopBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(activity), R.layout.view_my_china_top, binding.topContainer, false);
            binding.topContainer.addView(myChinaTopBinding.getRoot());
        } else if (type == FragmentType.NiHao) {
            helloTopBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(activity), R.layout.view_hello_top, binding.topContainer, false);
            binding.topContainer.addView(helloTopBinding.getRoot());
        }
        binding.titleText.setTypeface(AppController.getInstance().getTypeface());
    }

    private void initData() {
        // Uses the same "mychina" key that handleData writes; on a hit no request is made until a
        // pull to refresh.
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
        }).execute("mychina");
    }

    @Override
    public void onDestroy() {
        // Uses the same tag as getData so requests still queued are dropped with the fragment.
        VolleyQueueManager.getInstance().cancelPendingRequests("MyChinaFragment");
        super.onDestroy();
    }

}
