/*
 * Shows the paged playback history of one radio program in a list driven by the base
 * RecyclerFragment. newInstance stores the program id and name in arguments, and onCreate reads
 * them back. ItemInteractionListener turns the base class's refresh and load-more requests into
 * POSTs to the history list URL. Parsed entries are tagged with the radio id, then either replace
 * the list on page 1 or are appended on later pages. While started, the fragment listens on
 * EventBus and redraws its rows when a radio status change is posted.
 */
package com.mitano.chinaplus.ui.general;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.adapter.RadioHistoryAdapter;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.entity.HistoryPlaybackEntity;
import com.mitano.chinaplus.entity.RadioStatusChangeEvent;
import com.mitano.chinaplus.listener.CountListener;
import com.mitano.chinaplus.ui.base.RecyclerAdapter;
import com.mitano.chinaplus.ui.base.RecyclerFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RadioHistoryFragment extends RecyclerFragment<HistoryPlaybackEntity> {
    /**
     * Created in createAdapter and kept so that getItemCount and the event handler can reach it.
     */
    private RadioHistoryAdapter adapter;
    private String radioId;
    private String radioName;
    /**
     * 1-based page number shared by requestRefresh, requestMore and the response handlers; it is
     * rolled back when a later page fails.
     */
    private int page = 1;
    /**
     * Must be set before the base class calls createAdapter, because the adapter receives it only
     * when constructed.
     */
    private CountListener onItemAddListener;
    private ItemInteractionListener itemInteractionListener;

    @NonNull
    @Override
    public RecyclerAdapter<HistoryPlaybackEntity> createAdapter() {
        adapter = new RadioHistoryAdapter(getContext(), onItemAddListener);
        return adapter;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    protected InteractionListener createInteraction() {
        itemInteractionListener = new ItemInteractionListener();
        return itemInteractionListener;
    }

    /**
     * Values go in arguments rather than fields so they survive the fragment being recreated;
     * onCreate reads them back under the same keys.
     */
    public static RadioHistoryFragment newInstance(String radioId, String radioName) {
        RadioHistoryFragment radioHistoryFragment = new RadioHistoryFragment();
        Bundle args = new Bundle();
        args.putString("radioId", radioId);
        args.putString("radioName", radioName);
        radioHistoryFragment.setArguments(args);
        return radioHistoryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, radioId and radioName stay null and are put into the request map as
        // null.
        if (getArguments() != null) {
            radioId = getArguments().getString("radioId");
            radioName = getArguments().getString("radioName");
        }
    }

    public void setOnItemAddListener(CountListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
        if (object instanceof RadioStatusChangeEvent) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits the subscription to the time
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    class ItemInteractionListener extends InteractionListener {
        private ItemInteractionListener() {
            super();
        }

        /**
         * Builds the POST for the current page with category "1" and page size 20; for example,
         * after one requestMore the map sends page "2".
         */
        void getData() {
            Map<String, String> map = new HashMap<>();
            map.put("category", "1");
            map.put("pageSize", "20");
            map.put("page", String.valueOf(page));
            map.put("programTitle", radioName);
            map.put("programId", radioId);
            map.put("session", AppController.getInstance().getTemp().getSession());
            VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST, ApiUrls.HISTORY_LIST_URL,
                    response -> {
                        // The base listener's requestRefresh runs before parsing, on both the
                        // success path and the error path; this class's override is bypassed, so
                        // page is not reset.
                        super.requestRefresh();
                        // Here a status of "1" means success, unlike the "0" state used by the
                        // account services.
                        if (response.optString("status").equals("1")) {
                            // Gson parses the data array on the io scheduler, and the adapter
                            // update runs back on the main thread.
                            Single.create((Single.OnSubscribe<List<HistoryPlaybackEntity>>) subscriber -> {
                                List<HistoryPlaybackEntity> entities;
                                java.lang.reflect.Type type = new TypeToken<List<HistoryPlaybackEntity>>() {
                                }.getType();
                                entities = new Gson().fromJson(response.optString("data"), type);
                                // A null parse result is raised as an error so that the page
                                // rollback below applies.
                                if (entities != null) {
                                    for (HistoryPlaybackEntity historyPlaybackEntity : entities) {
                                        historyPlaybackEntity.setRadioId(radioId);
                                    }
                                    subscriber.onSuccess(entities);
                                } else {
                                    subscriber.onError(new Throwable("error"));
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(entities -> {
                                        // Page 1 replaces the list, so a refresh drops old rows;
                                        // later pages are appended.
                                        if (page == 1) {
                                            adapter.setEntities(entities);
                                        } else {
                                            adapter.addEntities(entities);
                                        }
                                    }, throwable -> {
                                        // A failed later page is rolled back so the next
                                        // requestMore retries it; for example, if page 3 fails,
                                        // page becomes 2 and the next requestMore asks for 3
                                        // again. Page never drops below 1.
                                        if (page > 1) {
                                            page--;
                                        }
                                    }
                            );
                        } else {
                            if (page > 1) {
                                page--;
                            }
                            // The server's own message is shown for a non-"1" status.
                            Snackbar.make(getRootView(), response.optString("message"), Snackbar.LENGTH_SHORT).show();
                        }

                    }, error -> {
                if (page > 1) {
                    page--;
                }
                super.requestRefresh();
            }, map));
        }

        @Override
        public void requestRefresh() {
            // A refresh always restarts from page 1.
            page = 1;
            getData();
        }

        @Override
        public void requestMore() {
            // page is raised before the request and lowered again by any failure handler.
            page++;
            getData();
        }
    }
}
