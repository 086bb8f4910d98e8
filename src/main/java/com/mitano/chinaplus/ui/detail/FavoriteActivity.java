/*
 * Shows the signed-in user's favorite news and lets the user delete one by swiping its row. The
 * list is fetched again on each resume through getData, which replaces the NewsListModel contents;
 * a tap on the swipe menu calls deleteFavorite, which posts the removal and, on success, drops the
 * matching item from that same model. Both requests send the session from AppController's temp
 * state to the same favorite endpoint and are told apart by processID. Back presses and results
 * from launched screens are also handled here so that the caller receives the outcome.
 */
package com.mitano.chinaplus.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.common.RequestCodes;
import com.mitano.chinaplus.databinding.FavoriteBinding;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.util.DensityUtils;
import com.mitano.chinaplus.viewmodel.NewsListModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class FavoriteActivity extends BaseActivity {

    private FavoriteBinding binding;
    private NewsListModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorite);
        // The model is created and bound here, before onResume makes the first getData call that
        // fills it.
        model = new NewsListModel(this);
        binding.setModel(model);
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

        // Every row gets the same single red delete item, 90 dp wide converted to pixels for the
        // device density, showing the delete icon.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(FavoriteActivity.this);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(DensityUtils.dpToPx(FavoriteActivity.this, 90.0F));
                // set a icon
                openItem.setIcon(R.mipmap.ic_delete);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        binding.listView.setMenuCreator(creator);

        // listen for menu item clicks
        binding.listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            // Only one menu item exists, so index is ignored and position alone picks the
            // favorite; returning false lets the list close the open menu after the tap.
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                deleteFavorite(position);
                return false;
            }
        });
    }

    /**
     * index is the row position at swipe time; its news id is read at once because getData can
     * replace the list before the delete reply arrives.
     */
    private void deleteFavorite(final int index) {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "deleteUserFavorite");
        params.put("Session", AppController.getInstance().getTemp().getSession());
        final String newsId = model.getNewsList().get(index).getNewsId();
        params.put("NewsID", newsId);

        GetJsonObjectRequest jsonObjectRequest = new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.USER_FAVORITE_URL, response -> {

            try {
                // A reply whose Status is not "success" leaves the list untouched and shows
                // nothing to the user.
                if ("success".equals(response.getString("Status"))) {
                    // The row is found again by news id rather than by the original position, so a
                    // list that was reloaded or shifted in the meantime still loses the right
                    // item; for example, deleting position 2 with id "A" after a reload has moved
                    // "A" to position 0 removes the item at 0. break stops at the first match, so
                    // only one row with that id is removed.
                    for (int i = 0; i < model.getNewsList().size(); i++) {
                        if (TextUtils.equals(newsId, model.getNewsList().get(i).getNewsId())) {
                            model.deleteItem(i);
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Toast.makeText(FavoriteActivity.this, error.toString(), Toast.LENGTH_SHORT)
                .show(), params);
        VolleyQueueManager.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the list each time the screen comes back to the
        // foreground, not just on first creation.
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getUserFavorite");
        params.put("Session", AppController.getInstance().getTemp().getSession());

        GetJsonObjectRequest jsonObjectRequest = new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.USER_FAVORITE_URL, response -> {
            // The spinner is hidden before parsing, so a malformed reply still clears it; the
            // error callback hides it too.
            binding.progressBar.setVisibility(View.GONE);
            try {
                if ("success".equals(response.getString("Status"))) {
                    Type type = new TypeToken<List<NewsEntity>>() {
                    }.getType();
                    // Gson decodes the "Data" string as a JSON array of NewsEntity, and
                    // setNewsList replaces the whole list rather than merging into it.
                    model.setNewsList(new Gson().fromJson(response.getString("Data"), type));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(FavoriteActivity.this, error.toString(), Toast.LENGTH_LONG).show();
        }, params);
        VolleyQueueManager.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    public void setShowToolbar(boolean showToolbar) {
        if (showToolbar)
            binding.toolbar.setVisibility(View.VISIBLE);
        else {
            binding.toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // While the screen is forced to landscape, Back first switches it to portrait and is
        // consumed; only a Back in another orientation closes the activity.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            FavoriteActivity.this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started with REQUEST_CODE returns OK, its data is handed on to this
        // activity's caller and this activity closes; the custom RESULT_CODE is handed on the same
        // way, without data. Any other result is ignored.
        if (requestCode == RequestCodes.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (requestCode == RequestCodes.REQUEST_CODE && resultCode == RequestCodes.RESULT_CODE) {
            setResult(resultCode);
            finish();
        }
    }
}
