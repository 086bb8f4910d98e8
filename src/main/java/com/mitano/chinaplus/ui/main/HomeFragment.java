/*
 * Shows a paged news list for one category, with an image carousel as the list header for the Home
 * type. newInstance stores the type and category as arguments. onCreateView builds the view and
 * model once and keeps rootView, while initData loads page 1 from the cache, or from the network
 * on a miss, whenever the model is empty. getNews posts with the shared page counter.
 * handleResponse parses the reply on an io thread, caches a page-1 reply under the category id,
 * and on the main thread replaces or appends the model's news, rebuilding the carousel for Home.
 * Pull-to-refresh resets the page, load-more advances it, failures move it back, and onDestroy
 * cancels the requests tagged with this class name.
 */
package com.mitano.chinaplus.ui.main;

import android.app.Activity;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.bumptech.glide.Glide;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.ViewTopImageBinding;
import com.mitano.chinaplus.ViewHomeTopBinding;
import com.mitano.chinaplus.ViewListviewFooterBinding;
import com.mitano.chinaplus.adapter.TopFocusAdapter;
import com.mitano.chinaplus.databinding.FragmentHomeBinding;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.common.NewsType;
import com.mitano.chinaplus.common.RequestCodes;
import com.mitano.chinaplus.viewmodel.NewsFeedModel;
import com.mitano.chinaplus.entity.CategoryEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.util.CacheLoadTask;
import com.mitano.chinaplus.util.DensityUtils;
import com.mitano.chinaplus.util.TextFormatter;
import com.mitano.chinaplus.ui.base.BaseFragment;
import com.mitano.chinaplus.ui.detail.NewsActivity;
import com.mitano.chinaplus.ui.detail.PhotoExplorerActivity;
import com.mitano.chinaplus.widget.RefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.thefinestartist.finestwebview.FinestWebView;

import java.io.Serializable;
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

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {

    /**
     * Argument key for the NewsType. The category is stored under the key "category".
     */
    public static final String NewsClass = "NewsClass";
    //View
    private Activity context;
    private View rootView;
    private ViewListviewFooterBinding listViewFooterBinding;
    private FragmentHomeBinding binding;
    private ViewHomeTopBinding homeTopBinding;
    //Model
    private NewsFeedModel model;

    //Data
    public NewsType newsType = NewsType.Error;
    private CategoryEntity Category;
    private int page = 1;
    private List<NewsEntity> topFocusEntities;

    /**
     * The arguments are read back in onCreateView only while rootView is still null.
     */
    public static HomeFragment newInstance(NewsType newsClass,
                                           CategoryEntity category) {
        final HomeFragment fragment = new HomeFragment();
        final Bundle args = new Bundle();
        args.putSerializable(NewsClass, newsClass);
        args.putSerializable("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is refreshed on every call, but the view is built only on the first call.
        context = getActivity();
        // The kept rootView means binding, model and listeners are created once. initData still
        // runs each time the view is requested.
        if (rootView == null) {
            newsType = (NewsType) getArguments().getSerializable(NewsClass);
            Category = (CategoryEntity) getArguments().getSerializable("category");
            binding = FragmentHomeBinding.inflate(inflater, container, false);
            initView();
            rootView = binding.getRoot();
        }
        initData();
        return rootView;
    }

    /**
     * Rebuilds the carousel header from topFocusEntities. It first removes the previous header, so
     * the list never holds two carousels. When the list is null or empty, no header is added.
     */
    private void initTop() {
        if (binding.listView.getHeaderViewsCount() > 0) {
            binding.listView.removeHeaderView(homeTopBinding.getRoot());
        }
        homeTopBinding = ViewHomeTopBinding.inflate(LayoutInflater.from(context));
        int[] screenSize = {DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context)};
        int screenWidth = screenSize[0];
        // The height is 9/16 of the shorter screen side. Example: on a 1080×1920 screen, min(1920,
        // 1080) is 1080, and 9/16 × 1080 = 607.5, which truncates to 607 px.
        int deviceWidth = Math.min(screenSize[1], screenWidth);
        int topPicHeight = (int) ((9f / 16f) * deviceWidth);
        homeTopBinding.getRoot().setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, topPicHeight));
        homeTopBinding.getRoot().requestLayout();

        homeTopBinding.indicator.setStrokeWidth(DensityUtils.dip2px(context, 2));

        List<View> views = new ArrayList<>();
        if (topFocusEntities != null) {
            if (topFocusEntities.size() > 0) {
                // At most five pages are shown. Example: 7 entries give 5 pages, and 3 entries
                // give 3 pages.
                int size = topFocusEntities.size() > 4 ? 5 : topFocusEntities.size();
                for (int i = 0; i < size; i++) {
                    ViewTopImageBinding topImageBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_top_image, homeTopBinding.TopViewPager, false);
                    // An empty picture URL leaves the image unloaded, but the page is still added.
                    if (!TextUtils.isEmpty(topFocusEntities.get(i).getPicUrl())) {
                        Glide.with(AppController.getInstance()).load(topFocusEntities.get(i).getPicUrl()).dontAnimate().centerCrop().into(topImageBinding.TopImage);
                    }
                    // pos is captured per page so that each click listener reads its own entry.
                    final int pos = i;
                    topImageBinding.TopImageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type 2 opens the entry's NewsUrl in an in-app web view, and type 4
                            // opens the photo explorer with the entry. All other types open
                            // NewsActivity, with isVideo added for type 3.
                            if (topFocusEntities.get(pos).getType() == 2) {//外链
                                new FinestWebView.Builder(context)
                                        .titleDefault(topFocusEntities.get(pos).getTitle())
                                        .statusBarColorRes(R.color.colorPrimaryDark)
                                        .toolbarColorRes(R.color.colorPrimary)
                                        .titleColorRes(android.R.color.white)
                                        .iconDefaultColorRes(android.R.color.white)
                                        .show(topFocusEntities.get(pos).getNewsUrl());
                            } else if (topFocusEntities.get(pos).getType() == 4) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("news", topFocusEntities.get(pos));
                                Intent intent = new Intent(context, PhotoExplorerActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, NewsActivity.class);
                                Bundle bundle = new Bundle();
                                if (topFocusEntities.get(pos).getType() == 3) {
                                    intent.putExtra("isVideo", true);
                                }
                                intent.putExtra("newsId", topFocusEntities.get(pos).getNewsId());
                                // The whole carousel list is passed along with the clicked newsId.
                                bundle.putSerializable("newsList", (Serializable) topFocusEntities);
                                intent.putExtras(bundle);
                                // The activity is started through the host activity, so the
                                // NEWS_DETAIL result is delivered to the activity and not to this
                                // fragment.
                                context.startActivityForResult(intent, RequestCodes.NEWS_DETAIL);
                            }
                        }
                    });
                    views.add(topImageBinding.getRoot());
                }
                TopFocusAdapter topFocusAdapter = new TopFocusAdapter(views);
                homeTopBinding.TopViewPager.setAdapter(topFocusAdapter);
                // The title starts at item 0 and is then replaced on scroll. Before HTML parsing,
                // "&nbsp;" and U+00A0 are turned into plain spaces.
                homeTopBinding.TopTitle.setText(TextFormatter.toSpanned(topFocusEntities.get(0).getTitle()));
                homeTopBinding.TopTitle.setTypeface(AppController.getInstance().getTypeface());
                // Each scroll callback sets the title from position, the index of the leftmost
                // visible page. That index is always below the page count, so it stays inside
                // topFocusEntities.
                homeTopBinding.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        homeTopBinding.TopTitle.setText(TextFormatter.toSpanned(topFocusEntities.get(position).getTitle()));
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // The refresh layout is disabled while a finger is on the carousel, so horizontal
                // swipes do not start pull-to-refresh. It is enabled again on up or cancel.
                // Returning false lets the pager still handle the touch.
                homeTopBinding.TopViewPager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        binding.refreshLayout.setEnabled(false);
                        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                            binding.refreshLayout.setEnabled(true);
                        }
                        return false;
                    }
                });

                // The header is added only after the pager and its indicator are populated.
                homeTopBinding.indicator.setViewPager(homeTopBinding.TopViewPager);
                binding.listView.addHeaderView(homeTopBinding.getRoot());
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // The host activity must be an AppCompatActivity, or this cast throws.
        model = new NewsFeedModel((AppCompatActivity) context);
        binding.setModel(model);
        // The footer is inflated once here and attached only when the first non-empty page
        // arrives.
        listViewFooterBinding = ViewListviewFooterBinding.inflate(LayoutInflater.from(context));
        binding.refreshLayout.setChildView(binding.listView);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadListener(this);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_purple,
                android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        // Only Home (the carousel is the list's header) and Video (play tips) switch a model
        // mode; other types set neither.
        if (newsType == NewsType.Home) {
            model.setHasHeader(true);
        } else if (newsType == NewsType.Video) {
            model.setShowViewTip(true);
        }

    }

    private void initData() {
        // Loads only while the model holds no news. A cached first page is shown when present,
        // and the network is asked only on a cache miss.
        if (model.getAdapter().isEmpty()) {
            // Starting from page 1 keeps the cached or fetched reply treated as a first page by
            // handleResponse.
            page = 1;
            binding.listView.smoothScrollToPosition(0);
            // The cache key is the category id, the same key handleResponse uses when it stores a
            // page-1 reply.
            new CacheLoadTask(new CacheLoadTask.CacheCallback() {
                @Override
                public void hasCache(String response) {
                    try {
                        // The cached JSON goes through the normal response path. Since page is 1
                        // there, the reply is stored in the cache again.
                        handleResponse(new JSONObject(response));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new CacheLoadTask.CacheMissListener() {
                @Override
                public void noCache() {
                    getNews();
                }
            }).execute(String.valueOf(Category.getCategoryId()));
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getNews();
    }

    private void getNews() {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("processID", "getNewsList");
        requestParams.put("Page", String.valueOf(page));
        requestParams.put("PageSize", "20");
        // Category id 100 sends Type 1 with no CategoryId. Every other category sends Type 4
        // together with its id.
        if (Category.getCategoryId() == 100) {
            requestParams.put("Type", "1");
        } else {
            requestParams.put("Type", "4");
            requestParams.put("CategoryId", String.valueOf(Category.getCategoryId()));
        }
        requestParams.put("Locale", AppController.getInstance().getLocale());
        // Each request shows the footer spinner and resets the footer text to "more", clearing any
        // earlier no-more-data message.
        listViewFooterBinding.progressBar.setVisibility(View.VISIBLE);
        listViewFooterBinding.moreText.setVisibility(View.GONE);
        listViewFooterBinding.moreText.setText(R.string.more);
        // A reply is handled only if page has not moved since sending. Example: page 2 is loading
        // and the user refreshes, so page becomes 1; the page-2 reply arrives and is skipped.
        final int requestPage = page;
        GetJsonObjectRequest jsonObjectRequest = new GetJsonObjectRequest(Request.Method.POST, ApiUrls.News,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        if (requestPage == page)
                            handleResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error stops the indicators and steps the page back by one when
                        // it is above 1.
                        binding.refreshLayout.setRefreshing(false);
                        binding.refreshLayout.setLoading(false);
                        listViewFooterBinding.progressBar.setVisibility(View.GONE);
                        listViewFooterBinding.moreText.setVisibility(View.VISIBLE);
                        if (page > 1)
                            page--;

                    }
                }, requestParams);
        // The tag is the one onDestroy passes to cancelPendingRequests.
        VolleyQueueManager.getInstance().addToRequestQueue(jsonObjectRequest, "HomeFragment");
    }

    /**
     * Serves both the network reply and the cached reply. It resets the indicators before checking
     * the status.
     */
    private void handleResponse(final JSONObject response) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.setLoading(false);
        listViewFooterBinding.progressBar.setVisibility(View.GONE);
        listViewFooterBinding.moreText.setVisibility(View.VISIBLE);
        try {
            if ("success".equals(response.optString("Status"))) {
                Single.create(new Single.OnSubscribe<List<NewsEntity>>() {
                    @Override
                    public void call(SingleSubscriber<? super List<NewsEntity>> subscriber) {
                        Type listType =
                                new TypeToken<List<NewsEntity>>() {
                                }.getType();
                        List<NewsEntity> data = new Gson().fromJson(response.optString("Data"), listType);
                        // page is read on the io thread when the parsing runs. A page-1 reply is
                        // cached under the category id, so the next initData can show it without a
                        // request.
                        if (page == 1) {
                            AppController.getInstance().getCache().put(String.valueOf(Category.getCategoryId()), response);

                        }
                        if (data != null) {
                            subscriber.onSuccess(data);
                        } else {
                            subscriber.onError(new Throwable("error"));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<NewsEntity>>() {
                            @Override
                            public void call(List<NewsEntity> newsEntities) {
                                //noinspection ConstantConditions
                                if (newsEntities.size() > 0) {
                                    if (binding.listView.getFooterViewsCount() == 0)
                                        binding.listView.addFooterView(listViewFooterBinding.getRoot());
                                } else {
                                    if (page > 1)
                                        listViewFooterBinding.moreText.setText(getResources().getString(R.string.no_more_data_found));
                                }
                                // Page 1 replaces the model's news, and later pages append to it.
                                if (page == 1) {
                                    model.setNewsEntities(newsEntities);
                                } else {
                                    model.appendNews(newsEntities);
                                }
                                // The carousel is rebuilt only for Home on page 1. If RecommendPic
                                // is missing, Gson yields null, and initTop removes the old header
                                // without adding a new one.
                                if (newsType == NewsType.Home && page == 1) {
                                    Type listType =
                                            new TypeToken<List<NewsEntity>>() {
                                            }.getType();
                                    topFocusEntities = new Gson().fromJson(response.optString("RecommendPic"), listType);
                                    initTop();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A parse failure is only printed, and the page is not rolled back
                                // here, unlike a non-success status.
                                throwable.printStackTrace();
                            }
                        });
            } else {
                // A status other than "success", including a missing one, moves the page back when
                // it is above 1.
                if (page > 1)
                    page--;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request. A failed request moves it back.
        page++;
        getNews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public void notifyLike(String newsId) {
        // Passes the news id to the model so the list can reflect the changed like state.
        model.notifyLikeChange(newsId);
    }

    public void scrollTop() {
        binding.listView.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        // Pending requests with this class's tag are cancelled before the fragment is torn down.
        VolleyQueueManager.getInstance().cancelPendingRequests("HomeFragment");
        super.onDestroy();
    }


}
