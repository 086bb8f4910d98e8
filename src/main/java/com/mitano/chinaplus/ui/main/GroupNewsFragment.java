/*
 * Shows a scrolling list of news rows grouped under section headers, for either a personal
 * tag-based feed or a category feed chosen by the GroupType and CategoryEntity passed through
 * newInstance. onCreate reads both from the arguments, and onViewCreated then calls initData,
 * which hands the cached JSON for the type id to the same parsers the network path uses. The inner
 * listener's getNews sends a Volley POST chosen by type and routes the reply to handleResponse
 * (personal feed) or handleData (category feeds). Each parser stores network replies in the app
 * cache, flattens the JSON into GroupNewsModel rows on an io thread, and gives them to the adapter
 * on the main thread.
 */
package com.mitano.chinaplus.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.GroupAdapter;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.common.GroupType;
import com.mitano.chinaplus.databinding.MyNewsEmptyBinding;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.entity.BigCategoryEntity;
import com.mitano.chinaplus.entity.CategoryEntity;
import com.mitano.chinaplus.entity.MyNewsEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.entity.TagEntity;
import com.mitano.chinaplus.entity.view.GroupNewsModel;
import com.mitano.chinaplus.entity.view.GroupTopModel;
import com.mitano.chinaplus.listener.OnPageScrollStateListener;
import com.mitano.chinaplus.ui.base.RecyclerAdapter;
import com.mitano.chinaplus.ui.base.RecyclerFragment;
import com.mitano.chinaplus.util.CacheLoadTask;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupNewsFragment extends RecyclerFragment<GroupNewsModel> {

    /**
     * Selects which request getNews sends and which parser runs; its id is also the cache key, so
     * initData and both parsers dereference it without a null check.
     */
    private GroupType type;
    private CategoryEntity categoryEntity;
    /**
     * Created in createAdapter and then read by the parsers' main-thread callbacks and by
     * notifyLikeChange.
     */
    private GroupAdapter adapter;
    /**
     * Inflated only for the MyNews type in onViewCreated, so it stays null for every other type.
     */
    private MyNewsEmptyBinding emptyBinding;
    private ItemInteractionListener interactionListener;

    /**
     * Pull-to-refresh is enabled only while the listener reports position 0; any other position
     * turns it off.
     */
    private OnPageScrollStateListener onViewPagerScrollListener = position -> getRecyclerRefreshLayout().setEnabled((position == 0));

    /**
     * Refresh and load-more both call the same getNews, which sends no page index, so a load-more
     * request fetches the same data as a refresh.
     */
    private class ItemInteractionListener extends InteractionListener {
        @Override
        public void requestRefresh() {
            getNews();
        }

        @Override
        public void requestMore() {
            getNews();
        }

        @Override
        public void requestComplete() {
            super.requestComplete();
        }

        private void getNews() {

            // Picks one of three requests: MyNews first, then the fixed Video and MyChina
            // categories, then any passed-in category. If none matches, nothing is sent.
            if (type == GroupType.MyNews) {

                Map<String, String> params = new HashMap<>();
                params.put("processID", "getMyNewsList");
                params.put("PageSize", "3");
                // A logged-in user is identified by session. Otherwise the feed is built from the
                // tag ids saved in the local database.
                if (AppController.getInstance().getTemp().isLogin()) {
                    params.put("Session", AppController.getInstance().getTemp().getSession());
                } else {

                    List<TagEntity> tagList = DbHelper.getInstance().findAll(TagEntity.class);

                    if (tagList != null && tagList.size() > 0) {

                        StringBuilder tagsIds = new StringBuilder();
                        // Walks the stored tags from last to first. For rows A, B, C the builder
                        // holds "C,B,A,", and the substring below drops the trailing comma to give
                        // "C,B,A".
                        for (int k = tagList.size() - 1; k >= 0; k--) {
                            tagsIds.append(tagList.get(k).getTagId()).append(",");
                        }

                        params.put("TagIds", tagsIds.substring(0, tagsIds.length() - 1));
                    } else {
                        // No saved tags: show the empty view instead of requesting
                        if (getActivity() != null && emptyBinding != null) {
                            // Posts the visibility switch to the UI thread and returns without
                            // sending a request, so the list is replaced by the empty view that
                            // links to tag selection.
                            getActivity().runOnUiThread(() -> {
                                getRecyclerRefreshLayout().setVisibility(View.GONE);
                                emptyBinding.getRoot().setVisibility(View.VISIBLE);
                            });
                        }
                        return;
                    }
                }
                params.put("v", "v4");

                VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                        ApiUrls.News, response -> {
                    // The base listener's requestRefresh runs on success and on error alike, and
                    // on success it runs before the reply is parsed.
                    super.requestRefresh();
                    handleResponse(response, false);
                }, error -> super.requestRefresh(), params));
            } else if (type == GroupType.Video || type == GroupType.MyChina) {
                Map<String, String> params = new HashMap<>();
                params.put("processID", "getSubCategoryList");
                // Video and MyChina send their enum id as CategoryId. The last branch sends the id
                // of the category entity instead.
                params.put("CategoryId", String.valueOf(type.id));
                params.put("v", "v4");

                VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                        ApiUrls.CATEGORY_URL, response -> {
                    super.requestRefresh();
                    handleData(response, false);
                }, error -> super.requestRefresh(), params));
            } else if (categoryEntity != null) {

                Map<String, String> params = new HashMap<>();
                params.put("processID", "getSubCategoryList");
                params.put("CategoryId", String.valueOf(categoryEntity.getCategoryId()));
                params.put("v", "v4");
                VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                        ApiUrls.CATEGORY_URL, response -> {
                    super.requestRefresh();
                    handleData(response, false);

                }, error -> super.requestRefresh(), params));
            }
        }
    }

    private void initData() {
        // Cached JSON is parsed with isCache set to true, so the parsers do not write it back into
        // the cache. The second lambda asks the listener for a network refresh.
        new CacheLoadTask(json -> {
            try {
                if (type == GroupType.MyNews) {

                    JSONObject jsonObject = new JSONObject(json);

                    handleResponse(jsonObject, true);
                } else if (type == GroupType.MyChina || type == GroupType.Video || (categoryEntity != null)) {

                    JSONObject jsonObject = new JSONObject(json);
                    handleData(jsonObject, true);
                }
            } catch (JSONException e) {
                // A malformed cached string is only logged, and no rows are built from it.
                e.printStackTrace();
            }

        }, () -> interactionListener.requestRefresh()).execute(String.valueOf(type.id));
    }

    /**
     * The two argument keys here must match the ones onCreate reads back.
     */
    public static GroupNewsFragment newInstance(GroupType type, CategoryEntity categoryEntity) {
        GroupNewsFragment RecyclerFragment = new GroupNewsFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("category", categoryEntity);
        RecyclerFragment.setArguments(args);
        return RecyclerFragment;
    }

    @Override
    @NonNull
    public RecyclerAdapter<GroupNewsModel> createAdapter() {
        // Assumes the host is an AppCompatActivity. setHasNext(false) tells the base fragment
        // there is no further page to load.
        adapter = new GroupAdapter((AppCompatActivity) getActivity(), onViewPagerScrollListener);
        setHasNext(false);
        return adapter;
    }

    @Override
    protected InteractionListener createInteraction() {
        interactionListener = new ItemInteractionListener();
        return interactionListener;
    }

    @Override
    public int getItemCount() {
        // Reports zero until createAdapter has run.
        return adapter != null ? adapter.getItemCount() : 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = (GroupType) getArguments().getSerializable("type");
            categoryEntity = (CategoryEntity) getArguments().getSerializable("category");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For MyNews, data is reloaded on every resume, so a tag change made in TagActivity shows
        // up on return. On first display this runs in addition to the call in onViewCreated.
        if (type == GroupType.MyNews) {
            initData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (type == GroupType.MyNews) {
            // The empty view is laid over the whole root and starts hidden. Its button opens
            // TagActivity with request code 0.
            emptyBinding = MyNewsEmptyBinding.inflate(LayoutInflater.from(getContext()));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            getRootView().addView(emptyBinding.getRoot(), layoutParams);
            emptyBinding.goButton.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), TagActivity.class), 0));
            emptyBinding.getRoot().setVisibility(View.GONE);
            adapter.setType(100);
        }
        initData();
    }

    private void handleResponse(JSONObject jsonObject, boolean isCache) {
        // Only network replies are cached, under the same type-id string that initData passes to
        // CacheLoadTask, so the next cached load shows the latest reply.
        if (!isCache)
            AppController.getInstance().getCache().put(String.valueOf(type.id), jsonObject);
        try {
            // Parsing and row building run on the io scheduler. Only the result is delivered on
            // the main thread, where the adapter and views are touched.
            Single.create((Single.OnSubscribe<List<GroupNewsModel>>) subscriber -> {
                Type myType = new TypeToken<List<MyNewsEntity>>() {
                }.getType();
                List<MyNewsEntity> myNewsEntityList = new Gson().fromJson(jsonObject.optString("Data"), myType);
                // When Data is missing or parses to null, the subscriber never receives a value,
                // so the list and the empty view stay as they were.
                if (myNewsEntityList == null) return;

                List<GroupNewsModel> entityList = new ArrayList<>();

                // Each tag becomes a header row, up to three news rows and a footer row. A tag
                // with 5 news items gives 1 + 3 + 1 = 5 rows, and a tag with none gives a header
                // and a footer only.
                for (MyNewsEntity myNewsEntity : myNewsEntityList) {
                    GroupNewsModel groupNewsModel = new GroupNewsModel();
                    GroupTopModel groupTopModel = new GroupTopModel();
                    groupTopModel.setName(myNewsEntity.getTagName());
                    groupTopModel.setId(myNewsEntity.getTagId());
                    if (type == GroupType.MyNews) {
                        groupTopModel.setRes(R.mipmap.icon_tag_red);
                    }
                    groupNewsModel.setTop(groupTopModel);
                    entityList.add(groupNewsModel);

                    if (myNewsEntity.getNewsData() != null && myNewsEntity.getNewsData().size() > 0) {

                        // At most three news items per tag
                        int length = 3;
                        if (myNewsEntity.getNewsData().size() < 3) {
                            length = myNewsEntity.getNewsData().size();
                        }

                        for (int i = 0; i < length; i++) {
                            GroupNewsModel model = new GroupNewsModel();
                            model.setNewsEntity(myNewsEntity.getNewsData().get(i));
                            entityList.add(model);
                        }
                    }
                    GroupNewsModel model = new GroupNewsModel();
                    model.setBottom(true);
                    entityList.add(model);
                }

                // The edit-tags row is appended after all tag groups, so it is always the last row
                // of the MyNews list.
                if (type == GroupType.MyNews) {
                    GroupNewsModel model = new GroupNewsModel();
                    model.setEditTagButton(true);
                    entityList.add(model);
                }

                subscriber.onSuccess(entityList);

            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entityList -> {
                        // A non-empty list hides the empty view and shows the refresh layout. An
                        // empty list does the reverse. emptyBinding is non-null here only because
                        // this parser runs just for MyNews.
                        if (entityList != null && entityList.size() > 0) {
                            adapter.setEntities(entityList);
                            emptyBinding.getRoot().setVisibility(View.GONE);
                            getRecyclerRefreshLayout().setVisibility(View.VISIBLE);
                        } else {
                            emptyBinding.getRoot().setVisibility(View.VISIBLE);
                            getRecyclerRefreshLayout().setVisibility(View.GONE);
                        }
                    }, Throwable::printStackTrace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleData(JSONObject jsonObject, boolean isCache) {
        if (!isCache)
            AppController.getInstance().getCache().put(String.valueOf(type.id), jsonObject);
        try {
            // Only a Status of "success" is processed. A missing Status makes getString throw, and
            // that is logged like any other JSON error.
            if ("success".equals(jsonObject.getString("Status"))) {

                Single.create((Single.OnSubscribe<List<GroupNewsModel>>) subscriber -> {

                    // The reply is also stored under the fixed key "Video" for every type,
                    // including when it came from the cache.
                    AppController.getInstance().getCache().put("Video", jsonObject);
                    Type bigCategory = new TypeToken<List<BigCategoryEntity>>() {
                    }.getType();
                    // This parser reads the lowercase key "data" and the "RecommendPic" key.
                    // handleResponse reads "Data".
                    List<BigCategoryEntity> bigCategoryList = new Gson().fromJson(jsonObject.optString("data"), bigCategory);
                    Type recommendType = new TypeToken<List<NewsEntity>>() {
                    }.getType();
                    List<NewsEntity> recommendList = new Gson().fromJson(jsonObject.optString("RecommendPic"), recommendType);
                    // With no categories, the subscriber never receives a value, so the
                    // recommended items are dropped as well and the adapter keeps its old rows.
                    if (bigCategoryList != null && bigCategoryList.size() > 0) {
                        List<GroupNewsModel> groupNewsModels = new ArrayList<>();

                        // Recommended items with sort below 3 go at the top
                        if (recommendList != null && recommendList.size() > 0) {
                            List<NewsEntity> headNewsEntities = new ArrayList<>();
                            for (NewsEntity newsEntity : recommendList) {
                                // Sort values below 3 go to the top block and values above 2 go to
                                // the tail block, so each integer sort lands in exactly one block.
                                // Sorts 1 and 2 lead the list, and sorts 3 and 5 close it.
                                if (newsEntity.getSort() < 3) {
                                    headNewsEntities.add(newsEntity);
                                }
                            }
                            if (headNewsEntities.size() > 0) {
                                GroupNewsModel groupNewsModel = new GroupNewsModel();
                                groupNewsModel.setRecommendEntities(headNewsEntities);
                                groupNewsModels.add(groupNewsModel);
                            }
                        }

                        for (int i = 0; i < bigCategoryList.size(); i++) {

                            // A header is skipped for the first MyChina category and for any
                            // category whose type is 5. The footer check further down applies the
                            // same condition.
                            if ((i != 0 || type != GroupType.MyChina) && bigCategoryList.get(i).getCategoryType() != 5) {
                                GroupNewsModel groupNewsModel = new GroupNewsModel();
                                GroupTopModel groupTopModel = new GroupTopModel();
                                groupTopModel.setName(bigCategoryList.get(i).getCategoryName());
                                groupTopModel.setId(String.valueOf(bigCategoryList.get(i).getCategoryId()));
                                if (bigCategoryList.get(i).getCategoryId() == 488) {
                                    groupTopModel.setRes(R.mipmap.icon_play_red);
                                } else if (bigCategoryList.get(i).getCategoryId() == 489) {
                                    groupTopModel.setRes(R.mipmap.icon_sound_red);
                                }
                                groupNewsModel.setTop(groupTopModel);
                                groupNewsModels.add(groupNewsModel);
                            }

                            if (bigCategoryList.get(i).getNewsList() != null && bigCategoryList.get(i).getNewsList().size() > 0) {
                                // Number of news items shown for this category
                                int length = 2;
                                if (bigCategoryList.get(i).getNewsList().size() < 3) {
                                    length = bigCategoryList.get(i).getNewsList().size();
                                } else {
                                    if (type == GroupType.MyChina) {
                                        if (i == 0) {
                                            length = Math.min(4, bigCategoryList.get(i).getNewsList().size());
                                        }
                                    } else {
                                        length = 3;
                                    }
                                }

                                for (int k = 0; k < length; k++) {
                                    GroupNewsModel model = new GroupNewsModel();
                                    // Only the very first news row of the first MyChina category
                                    // is flagged as the head item.
                                    if (i == 0 && k == 0 && type == GroupType.MyChina) {
                                        model.setHead(true);
                                    }
                                    model.setNewsEntity(bigCategoryList.get(i).getNewsList().get(k));
                                    groupNewsModels.add(model);
                                }
                            }

                            // Footers follow the header rule. The continue skips the footer for
                            // type-5 categories, and since nothing follows in the loop body, it
                            // only moves on to the next category.
                            if (i != 0 || type != GroupType.MyChina) {
                                if (bigCategoryList.get(i).getCategoryType() == 5) {
                                    continue;
                                }
                                GroupNewsModel groupNewsModel = new GroupNewsModel();
                                groupNewsModel.setBottom(true);
                                groupNewsModels.add(groupNewsModel);
                            }
                        }

                        // Remaining recommended items go at the end
                        if (recommendList != null) {
                            List<NewsEntity> headNewsEntities = new ArrayList<>();
                            for (NewsEntity newsEntity : recommendList) {
                                if (newsEntity.getSort() > 2) {
                                    headNewsEntities.add(newsEntity);
                                }
                            }
                            if (headNewsEntities.size() > 0) {
                                GroupNewsModel groupNewsModel = new GroupNewsModel();
                                groupNewsModel.setRecommendEntities(headNewsEntities);
                                groupNewsModels.add(groupNewsModel);
                            }
                        }
                        subscriber.onSuccess(groupNewsModels);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(groupNewsModels -> adapter.setEntities(groupNewsModels), Throwable::printStackTrace);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds one to the like count of every row whose news id matches, so a duplicated item is
     * bumped once per row: "12" becomes "13". A count that is not a number, or is null, makes
     * parseInt throw. The whole list is redrawn afterwards.
     */
    public void notifyLikeChange(String id) {
        for (GroupNewsModel model : adapter.getEntities()) {
            if (model.getNewsEntity() != null && id.equals(model.getNewsEntity().getNewsId())) {
                int newValue = Integer.parseInt(model.getNewsEntity().getNewsLikeNum()) + 1;
                model.getNewsEntity().setNewsLikeNum(String.valueOf(newValue));
            }
        }
        adapter.notifyDataSetChanged();
    }

}
