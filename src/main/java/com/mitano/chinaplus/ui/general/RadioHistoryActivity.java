/*
 * Lists the past programmes of one radio, page by page, with pull-to-refresh and load-more.
 * onCreate reads the radio id and name from the intent, binds to AudioPlayerService, sets up the
 * toolbar and the refresh layout, and requests page 1. onRefresh resets the shared page counter
 * and onLoad advances it; both then call getLiveDetileList. That method posts the request, parses
 * the entries on an io thread, stamps each one with this radio's name and id, and on the main
 * thread replaces or appends the adapter data. A failure moves the counter back through
 * rollBackPage. Service callbacks and onResume redraw the list.
 */
package com.mitano.chinaplus.ui.general;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.LiveDetileAdapter;
import com.mitano.chinaplus.databinding.ActivityRadioHistoryBinding;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.ViewListviewFooterBinding;
import com.mitano.chinaplus.entity.LiveDetileEntity;
import com.mitano.chinaplus.live.AudioCallBack;
import com.mitano.chinaplus.live.AudioPlayerService;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.widget.RefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RadioHistoryActivity extends BaseActivity implements ServiceConnection, SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener{
    /**
     * Stays null until onServiceConnected receives a LocalBinder, so every use first checks for
     * null.
     */
    private AudioPlayerService playerService;
    /**
     * True once bindService accepts the binding or a connection arrives. onDestroy unbinds only
     * when it is true.
     */
    private boolean onBind;
    private ActivityRadioHistoryBinding binding;
    private String radioId;
    private String radioName;
    private ViewListviewFooterBinding listViewFooterBinding;
    /**
     * The page for the next request, starting at 1. onRefresh resets it, onLoad increments it
     * before sending, and rollBackPage undoes a failed increment.
     */
    private int page = 1;
    private LiveDetileAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The radio id is sent as the RadioId parameter, and it overwrites each parsed entry's
        // play id.
        radioId=getIntent().getStringExtra("RadioId");
        binding = DataBindingUtil.setContentView(RadioHistoryActivity.this, R.layout.activity_radio_history);
        Intent intent = new Intent(RadioHistoryActivity.this, AudioPlayerService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. The result of bindService sets
        // onBind, which decides whether onDestroy unbinds.
        onBind = bindService(intent, this, BIND_AUTO_CREATE);
        /**
         * 设置Toolbar
         */
        setSupportActionBar(binding.toolbar);
        //noinspection ConstantConditions
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.toolbarTitle.setTypeface(AppController.getInstance().getTypeface());
        radioName = getIntent().getStringExtra("RadioName");
        binding.toolbarTitle.setText(radioName);
        // The footer is inflated once here, but it is added to the list only after the first
        // non-empty page arrives.
        listViewFooterBinding = ViewListviewFooterBinding.inflate(LayoutInflater.from(RadioHistoryActivity.this));
        binding.refreshLayout.setChildView(binding.listView);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadListener(this);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_purple,
                android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        // The spinner shows at once because page 1 is requested below. Both the success and the
        // error callbacks turn it off.
        binding.refreshLayout.setRefreshing(true);
        adapter=new LiveDetileAdapter(RadioHistoryActivity.this,radioName,radioId);
        binding.listView.setAdapter(adapter);
        getLiveDetileList();
    }
    @Override
    public void onRefresh() {
        page = 1;
        getLiveDetileList();
    }

    @Override
    public void onLoad() {
        page++;
        listViewFooterBinding.progressBar.setVisibility(View.VISIBLE);
        getLiveDetileList();
    }
    /**
     * The page is read at send time. Results for page 1 replace the list, and results for later
     * pages append to it.
     */
    private void getLiveDetileList() {
        Map<String, String> requestParams = new HashMap<>();
        // Captures the page this request asks for. The callbacks compare it with the current page
        // to detect stale responses and to decide on a rollback.
        final int requestPage = page;
        requestParams.put("processID", "getRadioDetail");
        requestParams.put("Page", String.valueOf(page));
        requestParams.put("PageSize", "20");
        requestParams.put("RadioId",radioId);
        GetJsonObjectRequest jsonObjectRequest = new GetJsonObjectRequest(Request.Method.POST, ApiUrls.RADIO_URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        try {
                            // The indicators are reset before the status check, so they stop for
                            // any status, even one that is not a success.
                            binding.refreshLayout.setRefreshing(false);
                            binding.refreshLayout.setLoading(false);
                            listViewFooterBinding.progressBar.setVisibility(View.GONE);
                            listViewFooterBinding.moreText.setVisibility(View.VISIBLE);
                            // optString gives an empty string when Status is missing, so a missing
                            // status counts as failure and rolls the page back.
                            if ("success".equals(response.optString("Status"))) {
                                // The parsing runs on an io thread because of subscribeOn. The
                                // result reaches the adapter on the main thread because of
                                // observeOn.
                                Single.create(new Single.OnSubscribe<List<LiveDetileEntity>>() {
                                    @Override
                                    public void call(SingleSubscriber<? super List<LiveDetileEntity>> subscriber) {
                                        Type listType =
                                                new TypeToken<List<LiveDetileEntity>>() {}.getType();
                                        // When Data is missing, optString yields an empty string,
                                        // Gson returns null for it, and the error branch rolls the
                                        // page back.
                                        List<LiveDetileEntity> data = new Gson().fromJson(response.optString("Data"), listType);
                                        if (data != null) {
                                            // Every entry gets this screen's radio name and id,
                                            // replacing whatever the server sent in those fields.
                                            for (int i=0;i<data.size();i++){
                                                data.get(i).setChannal(radioName);
                                                data.get(i).setPlayId(radioId);
                                            }
                                            subscriber.onSuccess(data);
                                        } else {
                                            subscriber.onError(new Throwable("error"));
                                        }
                                    }
                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<List<LiveDetileEntity>>() {
                                            @Override
                                            public void call(List<LiveDetileEntity> radioEntities) {
                                                // Drops a response for a page beyond the current
                                                // one. Example: page 3 is in flight and the user
                                                // refreshes, so page becomes 1; the page-3 result
                                                // arrives with 3 > 1 and is ignored.
                                                if (requestPage > page)
                                                    return;
                                                // The footer is added only once. An empty page keeps
                                                // the footer but changes its text to the
                                                // no-more-data message.
                                                if (radioEntities.size() > 0) {
                                                    if (binding.listView.getFooterViewsCount() == 0)
                                                        binding.listView.addFooterView(listViewFooterBinding.getRoot());
                                                } else {
                                                    listViewFooterBinding.moreText.setText(getResources().getString(R.string.no_more_data_found));
                                                }
                                                // The page this request asked for decides. Page 1
                                                // replaces the adapter contents, and later pages
                                                // append to them.
                                                if (requestPage == 1) {
                                                    adapter.setData(radioEntities);
                                                }else {
                                                    adapter.addData(radioEntities);
                                                }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                // A parse failure or a null Data gives the same
                                                // rollback as a non-success status.
                                                rollBackPage(requestPage);
                                            }
                                        });
                            } else {
                                rollBackPage(requestPage);
                            }
                        } catch (Exception ex) {
                            // Exceptions thrown while handling the response are only printed, and
                            // the page counter is left as it was.
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error resets the same indicators as a response does, then
                        // undoes this request's page increment.
                        binding.refreshLayout.setRefreshing(false);
                        binding.refreshLayout.setLoading(false);
                        listViewFooterBinding.progressBar.setVisibility(View.GONE);
                        listViewFooterBinding.moreText.setVisibility(View.VISIBLE);
                        rollBackPage(requestPage);
                    }
                }, requestParams);
        VolleyQueueManager.getInstance().addToRequestQueue(jsonObjectRequest);
    }
    /**
     * Steps back only if no later request or refresh has changed the page, and never below 1.
     * Example: page 2 fails while page is still 2, so page becomes 1. If a refresh had already set
     * page to 1, then 2 != 1 and page stays unchanged.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage == page && page > 1)
            page--;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The flag is also set here, so a connection that arrives marks the screen as bound.
        onBind = true;
        // Only a LocalBinder gives direct access to the service. Any other binder leaves
        // playerService null.
        if (service instanceof AudioPlayerService.LocalBinder) {
            playerService = ((AudioPlayerService.LocalBinder) service).getService();
            // Registers this screen's callback so that service events redraw the rows.
            playerService.setAudioCallBack(audioCallBack);
        }
    }
    /**
     * Every callback code falls to the default branch, so any event redraws the whole list.
     */
    AudioCallBack audioCallBack = new AudioCallBack() {
        @Override
        public void onCallBack(int what) {
            switch (what) {
                default:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    public AudioPlayerService getPlayerService() {
        return playerService;
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (playerService!=null) {
            // Each resume sets the callback again once the service is connected, then redraws the
            // list.
            playerService.setAudioCallBack(audioCallBack);
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds whenever bindService succeeded, even before a connection arrives. The callback
        // is cleared first so the service no longer holds this screen.
        if (playerService != null)
            playerService.setAudioCallBack(null);
        if (onBind)
            unbindService(this);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home/up button closes the screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
