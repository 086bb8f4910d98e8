/*
 * Runs the live radio tab: the on-air program with play, mute and schedule controls sits above a
 * paged list of all programs, which pull-down refreshes and load-more extends. The header layout
 * is added as the list's header, and a footer layout shows load progress or an end-of-data
 * message. getOnAir fills the uri, title and id that onClick later hands to MainActivity's player
 * service. getAllProgram reads the page field, which onRefresh resets, onLoad advances and failed
 * responses roll back. Playback changes reach the screen through an AudioCallBack set in onResume
 * and through EventBus events received between onStart and onStop.
 */
package com.mitano.chinaplus.ui.main;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adobe.mobile.Analytics;
import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.ViewListviewFooterBinding;
import com.mitano.chinaplus.adapter.LiveAdapter;
import com.mitano.chinaplus.databinding.FragmentLiveBinding;
import com.mitano.chinaplus.databinding.FragmentLiveNewBinding;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.entity.AllProgramEntity;
import com.mitano.chinaplus.entity.RadioStatusChangeEvent;
import com.mitano.chinaplus.live.AudioCallBack;
import com.mitano.chinaplus.live.AudioPlayerService;
import com.mitano.chinaplus.ui.base.BaseFragment;
import com.mitano.chinaplus.ui.general.RadioProgramActivity;
import com.mitano.chinaplus.widget.RefreshLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    /**
     * Stream address of the on-air program, null until getOnAir succeeds; it is compared with the
     * player's current uri to pick the play or pause icon.
     */
    private Uri uri;
    /**
     * Same text as radioTitle, passed to the player as the "Program" metadata entry.
     */
    private String radioProgram;
    private LiveAdapter liveAdapter;
    private FragmentLiveNewBinding mainBinding;
    private FragmentLiveBinding binding;
    /**
     * Inflated once; it is attached to the list only after a full page arrives.
     */
    private ViewListviewFooterBinding listViewFooterBinding;
    private String radioTitle;
    private String radioId;
    /**
     * Cached so that a recreated view reuses the same tree and initView runs only once per
     * fragment instance.
     */
    private View rootView;
    private Context context;
    private AudioManager audioManager;
    /**
     * Last non-zero music volume, restored on unmute; stays 15 if unmute is tapped before any mute
     * through this screen.
     */
    private int currentVolume = 15;
    /**
     * One-based page number sent with each all-programs request.
     */
    private int page = 1;

    public LiveFragment() {
    }

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            mainBinding = FragmentLiveNewBinding.inflate(inflater, container, false);
            binding = FragmentLiveBinding.inflate(inflater);
            listViewFooterBinding = ViewListviewFooterBinding.inflate(LayoutInflater.from(context));
            initView();
            rootView = mainBinding.getRoot();
        }
        // Runs on every view creation, including when the cached view is reused, so the list
        // reloads at the current page value.
        getAllProgram();
        return rootView;
    }

    private void initView() {
        // Guard keeps the header from being added twice to the same list.
        if (mainBinding.liveListView.getHeaderViewsCount() == 0) {
            mainBinding.liveListView.addHeaderView(binding.getRoot());
        }
        mainBinding.swipeRefreshLayout.setChildView(mainBinding.liveListView);
        mainBinding.swipeRefreshLayout.setOnRefreshListener(this);
        mainBinding.swipeRefreshLayout.setOnLoadListener(this);
        mainBinding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_purple, android.R.color.holo_orange_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        liveAdapter = new LiveAdapter(getContext());
        mainBinding.liveListView.setAdapter(liveAdapter);

        binding.buttonPlay.setOnClickListener(this);
        binding.buttonVolume.setOnClickListener(this);
        binding.radioContent.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.tvSchedule.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.llSchedule.setOnClickListener(this);
        // Fetched last here; onClick and onResume null-check it before use.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onDestroyView() {
        // Asks the shared queue to drop pending requests under the "LiveFragment" tag before the
        // view is torn down.
        VolleyQueueManager.getInstance().cancelPendingRequests("LiveFragment");
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response replace the adapter contents instead of appending; the
        // on-air header is reloaded too.
        page = 1;
        getAllProgram();
        getOnAir();
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request and decremented again by getAllProgram on
        // failure, e.g. 3 becomes 4, and a failed load returns it to 3 so the next load asks for 4
        // again.
        page++;
        listViewFooterBinding.progressBar.setVisibility(View.VISIBLE);
        getAllProgram();
    }

    private void getOnAir() {
        Map<String, String> params = new HashMap<>();
        params.put("programId", "0");
        params.put("type", "oth");
        // The session value comes from AppController's shared temp object.
        params.put("session", AppController.getInstance().getTemp().getSession());
        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.ON_AIR_URL, jsonObject -> {
            // Only a status of "1" counts as success; any other value shows the server's message.
            if (jsonObject.optString("status").equals("1")) {
                JSONObject object = jsonObject.optJSONObject("data");
                // These three fields feed the play button, the player metadata and the schedule
                // screen.
                uri = Uri.parse(object.optString("mediaUrl"));
                radioTitle = object.optString("title");
                radioId = object.optString("programId");
                binding.radioContent.setText(radioTitle);
                radioProgram = radioTitle;

                // The player's program title is updated only while the service reports live
                // playback, so other content keeps its own title.
                if (AppController.getInstance().getMainActivity() != null &&
                        AppController.getInstance().getMainActivity().getPlayerService() != null &&
                        AppController.getInstance().getMainActivity().getPlayerService().isLive()) {
                    AppController.getInstance().getMainActivity().getPlayerService().setProgram(radioTitle);
                }
            } else {
                Snackbar.make(binding.getRoot(), jsonObject.optString("message"), Snackbar.LENGTH_SHORT).show();
            }
        }, error -> Snackbar.make(binding.getRoot(), error.getMessage(), Snackbar.LENGTH_SHORT).show(), params));
    }

    private void getAllProgram() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Must match the size check on the parsed list, which treats exactly 20 items as a full
        // page.
        params.put("pageSize", "20");
        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.ALL_PROGRAMS_URL, jsonObject -> {
            // Both the success and error paths first stop the refresh and load spinners and swap
            // the footer's progress bar for its text.
            mainBinding.swipeRefreshLayout.setRefreshing(false);
            mainBinding.swipeRefreshLayout.setLoading(false);
            listViewFooterBinding.progressBar.setVisibility(View.GONE);
            listViewFooterBinding.moreText.setVisibility(View.VISIBLE);
            if (jsonObject.optString("status").equals("1")) {
                // JSON parsing runs on the io scheduler and the list is delivered on the main
                // thread; a null parse result becomes an error that is only printed.
                Single.<List<AllProgramEntity>>create(subscriber -> {
                    Type type = new TypeToken<List<AllProgramEntity>>() {
                    }.getType();
                    List<AllProgramEntity> list = new Gson().fromJson(jsonObject.optString("data"), type);
                    if (list != null) {
                        subscriber.onSuccess(list);
                    } else {
                        subscriber.onError(new Throwable("error"));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                    // A full page means more may follow, so the footer is attached once; a shorter
                    // one, e.g. 7 items, sets the "no more data" text instead.
                    if (list.size() == 20) {
                        if (mainBinding.liveListView.getFooterViewsCount() == 0) {
                            mainBinding.liveListView.addFooterView(listViewFooterBinding.getRoot());
                        }
                    } else {
                        listViewFooterBinding.moreText.setText(getResources().getString(R.string.no_more_data_found));
                    }
                    // Page 1 replaces the adapter data; later pages append to it.
                    if (page == 1) {
                        liveAdapter.setData(list);
                    } else {
                        liveAdapter.addData(list);
                    }
                }, Throwable::printStackTrace);
            } else {
                Snackbar.make(mainBinding.getRoot(), jsonObject.optString("message"), Snackbar.LENGTH_SHORT).show();
                // Rolling back only above 1 keeps page from dropping below 1.
                if (page > 1)
                    page--;
            }
        }, error -> {
            // Network errors get the same spinner reset and page rollback as a non-success status.
            mainBinding.swipeRefreshLayout.setRefreshing(false);
            mainBinding.swipeRefreshLayout.setLoading(false);
            listViewFooterBinding.progressBar.setVisibility(View.GONE);
            listViewFooterBinding.moreText.setVisibility(View.VISIBLE);
            if (page > 1)
                page--;
        }, params));
    }

    @Override
    public void onClick(View view) {
        // The play button toggles: if the service is already playing this uri it stops, otherwise
        // it starts this uri with program, title and id metadata; each branch logs an analytics
        // action with the radio name and current hour.
        if (view == binding.buttonPlay) {
            HashMap<String, Object> context = new HashMap<String, Object>();
            context.put("radio.name", radioTitle);
            context.put("radio.hour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            AudioPlayerService service = ((MainActivity) this.context).getPlayerService();
            // Nothing happens while the activity has no player service.
            if (service == null) {
                return;
            }
            if (service.isPlayingUri(uri)) {
                Analytics.trackAction("radio.stop", context);
                service.stop();
            } else {
                Analytics.trackAction("radio.start", context);
                Bundle metaData = new Bundle();
                metaData.putString("Program", radioProgram);
                metaData.putString("Title", getString(R.string.Live));
                metaData.putString("Id", radioId);
                ((MainActivity) this.context).getPlayerService().playUri(uri, metaData);
            }
        } else if (view == binding.buttonVolume) {
            // Toggle mute; unmuting restores the last remembered non-zero volume
            if (audioManager != null) {
                // The local variable shadows the field: muting at volume 7 stores 7 in the field,
                // and the next tap unmutes and sets volume 7 with the system volume UI shown.
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume > 0) {
                    binding.buttonVolume.setImageResource(R.mipmap.icon_volume_mute_grey);
                    this.currentVolume = currentVolume;
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                } else {
                    binding.buttonVolume.setImageResource(R.mipmap.icon_volume_grey);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.currentVolume, AudioManager.FLAG_SHOW_UI);
                }
            }
        } else if (view == binding.llSchedule) {
            // Opens the schedule screen with an empty bundle plus the current on-air title as the
            // "title" extra.
            Intent intent = new Intent(context, RadioProgramActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            intent.putExtra("title", radioTitle);
            startActivity(intent);
        }
    }

    /**
     * Each status case acts only when the service's current uri is this screen's on-air uri: 0
     * shows the play icon and turns the bottom player's button off, 1 and 2 show the pause icon
     * and turn it on, and 1 also redraws the list.
     */
    private AudioCallBack audioCallBack = new AudioCallBack() {
        @Override
        public void onCallBack(int status) {
            switch (status) {
                case 0: {
                    if (((MainActivity) context).getPlayerService().isCurrentUri(uri)) {
                        binding.buttonPlay.setImageResource(R.mipmap.icon_play_grey);
                        mainBinding.bottomPlayerView.onPlayButtonStateChange(false);
                    }
                    break;
                }
                case 1: {
                    if (((MainActivity) context).getPlayerService().isCurrentUri(uri)) {
                        binding.buttonPlay.setImageResource(R.mipmap.icon_pause_grey);
                        liveAdapter.notifyDataSetChanged();
                        mainBinding.bottomPlayerView.onPlayButtonStateChange(true);
                    }
                    break;
                }
                case 2: {
                    if (((MainActivity) context).getPlayerService().isCurrentUri(uri)) {
                        binding.buttonPlay.setImageResource(R.mipmap.icon_pause_grey);
                        mainBinding.bottomPlayerView.onPlayButtonStateChange(true);
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The mute icon follows the actual stream volume, since volume may have changed while the
        // screen was hidden.
        if (audioManager != null) {
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
                binding.buttonVolume.setImageResource(R.mipmap.icon_volume_grey);
            } else {
                binding.buttonVolume.setImageResource(R.mipmap.icon_volume_mute_grey);

            }
        }
        // The bottom player and playback callback are re-registered on every resume, and the play
        // icon is set from whether this uri is playing.
        if (context != null && context instanceof MainActivity &&
                ((MainActivity) context).getPlayerService() != null) {
            mainBinding.bottomPlayerView.registerInfoCallback(((MainActivity) context).getPlayerService());
            ((MainActivity) context).getPlayerService().setAudioCallBack(audioCallBack);
            if (((MainActivity) context).getPlayerService().isPlayingUri(uri)) {
                binding.buttonPlay.setImageResource(R.mipmap.icon_pause_grey);
            } else {
                binding.buttonPlay.setImageResource(R.mipmap.icon_play_grey);
            }
        }
        liveAdapter.notifyDataSetChanged();
        mainBinding.bottomPlayerView.checkStatus();
        mainBinding.bottomPlayerView.updateView();
        // On-air info is refetched on every resume, so the header title and uri track the current
        // program.
        getOnAir();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check prevents a double registration; onStop unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
        // The subscriber accepts any posted object but reacts only to radio status changes by
        // redrawing the list.
        if (object instanceof RadioStatusChangeEvent) {
            liveAdapter.notifyDataSetChanged();
        }
    }
}
