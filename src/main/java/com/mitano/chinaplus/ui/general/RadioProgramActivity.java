/*
 * Shows the radio schedule from a single request made in onCreate. The request is sent with the
 * session held by AppController and tagged so that onDestroy can cancel it. A status of "1" hands
 * the parsed entries to the ProgramListModel bound to the layout, then moves the list to the first
 * entry whose title equals the "title" extra. Any other status shows the server's message.
 */
package com.mitano.chinaplus.ui.general;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.databinding.ActivityRadioProgramBinding;
import com.mitano.chinaplus.entity.ScheduleEntity;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.viewmodel.ProgramListModel;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The radio schedule: time and title of every programme, opened at the programme on air (extra
 * "title").
 */
public class RadioProgramActivity extends BaseActivity {
    private ActivityRadioProgramBinding binding;
    private ProgramListModel model;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_radio_program);
        model = new ProgramListModel(this);
        binding.setModel(model);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.toolbarTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.toolbarTitle.setText(R.string.radio_schedule);
        // May be null, in which case no entry matches and the list keeps its first position.
        title = getIntent().getStringExtra("title");
        binding.titleText.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.subtitleText.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.copyright.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.copyright.setText(AppController.getInstance().getTemp().getCopyright());
        getProgramList();
    }

    private void getProgramList() {
        Map<String, String> params = new HashMap<>();
        params.put("session", AppController.getInstance().getTemp().getSession());
        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.PROGRAM_LIST_URL, jsonObject -> {
            // optString gives "" for a missing status or data. Gson parses an empty data string to
            // null, which the null check below skips.
            if (jsonObject.optString("status").equals("1")) {
                List<ScheduleEntity> entities = new Gson().fromJson(jsonObject.optString("data"),
                        new TypeToken<List<ScheduleEntity>>() {
                        }.getType());
                if (entities != null) {
                    model.setEntities(entities);
                    // the list opens at the programme on air
                    for (int i = 0; i < entities.size(); i++) {
                        // Example: with the extra title "Morning Talk" and entries titled "News",
                        // "Morning Talk" and "Music", position 1 is selected and the search stops.
                        // Titles are compared exactly, and null titles are skipped.
                        if (entities.get(i).getTitle() != null && entities.get(i).getTitle().equals(title)) {
                            binding.radioProgram.setSelection(i);
                            break;
                        }
                    }
                }
            } else {
                Snackbar.make(binding.getRoot(), jsonObject.optString("message"), Snackbar.LENGTH_SHORT).show();
            }
        }, error -> Snackbar.make(binding.getRoot(), String.valueOf(error.getMessage()), Snackbar.LENGTH_SHORT).show(),
                params), "RadioProgramActivity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels the schedule request if it is still pending, so its listener does not touch the
        // views after destroy.
        VolleyQueueManager.getInstance().cancelPendingRequests("RadioProgramActivity");
        super.onDestroy();
    }
}
