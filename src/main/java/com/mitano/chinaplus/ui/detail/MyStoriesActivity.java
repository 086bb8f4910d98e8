/*
 * Shows the signed-in user's stories in a list. onCreate calls getData once; getData posts the
 * session to the story endpoint, decodes the "data" array into StoriesEntity items, reverses their
 * order and hands them to a new StoriesAdapter set on the list view. The progress bar is shown
 * while the request runs and hidden on either outcome.
 */
package com.mitano.chinaplus.ui.detail;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.StoriesAdapter;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.databinding.ActivityMyStoriesBinding;
import com.mitano.chinaplus.entity.StoriesEntity;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyStoriesActivity extends BaseActivity {

    private StoriesAdapter adapter;
    private ActivityMyStoriesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_stories);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        if (!AppController.getInstance().getTemp().isLogin()) {
            finish();
        }
        binding.toolbarTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        getData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getMyStory");
        params.put("Session", AppController.getInstance().getTemp().getSession());
        binding.progressBar.setVisibility(View.VISIBLE);

        GetJsonObjectRequest jsonObjectRequest = new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.MY_STORY_URL, response -> {
            binding.progressBar.setVisibility(View.GONE);
            Type type = new TypeToken<List<StoriesEntity>>() {
            }.getType();

            // No Status field is checked here; the list is read straight from lowercase "data".
            // The broad catch covers a missing key and any failure while building the list, and
            // leaves the list empty.
            try {
                List<StoriesEntity> list = new Gson().fromJson(response.getString(
                        "data"), type);
                // Reversing puts the reply's last element first; for items a, b, c the list shows
                // c, b, a.
                Collections.reverse(list);
                // A new adapter is built for each reply, so the list is replaced rather than added
                // to.
                adapter = new StoriesAdapter(MyStoriesActivity.this);
                adapter.addAll(list);
                binding.listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> binding.progressBar.setVisibility(View.GONE), params);
        VolleyQueueManager.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
