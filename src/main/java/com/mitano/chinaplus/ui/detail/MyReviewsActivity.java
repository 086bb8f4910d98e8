/*
 * Lists the signed-in user's own comments, with pull-to-refresh and load-more paging. After the
 * avatar lookup in onCreate, getMyReview posts the session, a page number and the id of the last
 * comment shown; the reply either replaces or extends the MyReviewViewModel list, depending on
 * whether that id is empty. onRefresh resets the cursor and page, onLoad advances the page, and
 * both lead into the same request, whose callbacks also stop the refresh and load indicators and
 * restore the footer.
 */
package com.mitano.chinaplus.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.ViewListviewFooterBinding;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.common.RequestCodes;
import com.mitano.chinaplus.databinding.ActivityMyReviewsBinding;
import com.mitano.chinaplus.entity.MyReviewEntity;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.viewmodel.MyReviewViewModel;
import com.mitano.chinaplus.widget.RefreshLayout;
import com.mitano.lib_userplatform.account.UserInfoService;
import com.mitano.lib_userplatform.bean.UserInfo;
import com.mitano.lib_userplatform.bean.UserInfoResponseCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MyReviewsActivity extends BaseActivity implements RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {

    private ActivityMyReviewsBinding binding;
    /**
     * Paging starts at 2, and onRefresh resets it to 2; each onLoad adds one, so the first
     * load-more asks for page 3.
     */
    private int page = 2;
    /**
     * Holds only the batch decoded from the latest reply, which may be null; the full list lives
     * in the model.
     */
    private List<MyReviewEntity> commentEntities;
    private MyReviewViewModel model;
    /**
     * Paging cursor: empty means the next reply starts a fresh list; otherwise it is the id of the
     * last comment currently shown.
     */
    private String lastCommentId;
    private ViewListviewFooterBinding listViewFooterBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_reviews);
        model = new MyReviewViewModel(this);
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
        lastCommentId = "";
        // The footer shows a spinner while a request runs and a "more" or "no data" text after it
        // ends.
        listViewFooterBinding = ViewListviewFooterBinding.inflate(LayoutInflater.from(this));
        binding.listView.addFooterView(listViewFooterBinding.getRoot());

        binding.swipeRefreshLayout.setChildView(binding.listView);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setOnLoadListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_purple,
                android.R.color.holo_orange_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        // The spinner is switched on before the first request, so it shows while the avatar and
        // the first page load; the callbacks in getMyReview switch it off.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.toolbarTitle.setFocusable(true);
        if (!AppController.getInstance().getTemp().isLogin()) {
            finish();
        } else {
            // The avatar is fetched before the comments. An error callback or a thrown exception
            // still loads the comments. Only state "0" sets the avatar, and every reply loads them.
            try {
                new UserInfoService().getUserInfo(MyReviewsActivity.this, "chinaplus",
                        AppController.getInstance().getTemp().getSession(),
                        (Response.Listener<UserInfoResponseCode>) response -> {
                            if (response.getState().equals("0")) {
                                UserInfo userInfo = response.getUserInfo();
                                model.setAvatar(userInfo.getHeadiconURL());
                            }
                            getMyReview();
                        }, error -> getMyReview());
            } catch (Exception e) {
                getMyReview();
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void getMyReview() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getMyComments");
        params.put("SessionId", AppController.getInstance().getTemp().getSession());
        params.put("LastCommentId", lastCommentId);
        params.put("Page", String.valueOf(page));
        // The footer switches to its spinner and its text is reset to "more", which undoes any "no
        // data" message left by an earlier empty reply.
        listViewFooterBinding.progressBar.setVisibility(View.VISIBLE);
        listViewFooterBinding.moreText.setVisibility(View.GONE);
        listViewFooterBinding.moreText.setText(R.string.more);

        GetJsonObjectRequest jsonObjectRequest = new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.COMMENT_URL, response -> {
            // Both indicators are stopped whatever the reply holds, so a non-success or malformed
            // reply does not leave the screen stuck loading.
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.swipeRefreshLayout.setLoading(false);
            listViewFooterBinding.progressBar.setVisibility(View.GONE);
            listViewFooterBinding.moreText.setVisibility(View.VISIBLE);
            try {
                if ("success".equals(response.getString("Status"))) {
                    Type type = new TypeToken<List<MyReviewEntity>>() {
                    }.getType();
                    commentEntities = new Gson().fromJson(response.getString("Data"),
                            type);

                    // An empty or null batch only changes the footer text; the list and the cursor
                    // are still updated below.
                    if (commentEntities == null || commentEntities.size() == 0) {
                        listViewFooterBinding.moreText.setText(R.string.prompt_no_data_found);
                    }

                    // Example: after a refresh the cursor is "", so a batch of 10 replaces the
                    // list; the cursor then becomes the 10th comment's id, and the next onLoad
                    // sends page 3 with that id and appends its batch.
                    if (TextUtils.isEmpty(lastCommentId)) {
                        model.setReviews(commentEntities);
                    } else {
                        model.appendReviews(commentEntities);
                    }

                    // The cursor is taken from the model's full list, not from the batch, so an
                    // empty appended batch keeps it on the last comment shown; an empty list
                    // resets it to "".
                    if (model.getReviews().size() > 0) {
                        lastCommentId = model.getReviews().get(model.getReviews().size() - 1).getCommentId();
                    } else {
                        lastCommentId = "";
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.swipeRefreshLayout.setLoading(false);
            listViewFooterBinding.progressBar.setVisibility(View.GONE);
            listViewFooterBinding.moreText.setVisibility(View.VISIBLE);
            // On failure the list and cursor keep their values, and the error text is shown in a
            // toast.
            Toast.makeText(MyReviewsActivity.this, error.toString(),
                    Toast.LENGTH_LONG).show();
        }, params);
        VolleyQueueManager.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onLoad() {
        // Only the page moves forward here; the cursor from the last successful reply is sent
        // along with it.
        page++;
        getMyReview();
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor makes the next reply replace the list instead of appending to it.
        lastCommentId = "";
        page = 2;
        getMyReview();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from a screen started with REQUEST_CODE is passed with its data back to
        // this activity's caller, and this activity closes.
        if (requestCode == RequestCodes.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
