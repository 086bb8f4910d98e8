/*
 * Comment screen for one news item. onCreate reads the news, binds a ReviewViewModel and starts
 * the first load. Loading is paged through two pieces of state, page and lastCommentId: onRefresh
 * resets both so the answer replaces the list, and onLoad only advances page so the answer is
 * appended. Posting is offered through PostDialog only to logged-in users, and postReview adds the
 * stored comment to the model. Load requests are tagged with the news id so onDestroy can cancel
 * them.
 */
package com.mitano.chinaplus.ui.detail;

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
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.ViewListviewFooterBinding;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.databinding.ActivityReviewBinding;
import com.mitano.chinaplus.dialog.PostDialog;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.entity.ReviewEntity;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.ui.general.SignInActivity;
import com.mitano.chinaplus.util.TextFormatter;
import com.mitano.chinaplus.viewmodel.ReviewViewModel;
import com.mitano.chinaplus.widget.RefreshLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Lists the comments of the news passed as extra "news", with pull-to-refresh and load-more, and
 * posts a new comment through PostDialog. After a post the screen's result is RESULT_OK with the
 * news id as "id" and the new comment as "review", so the news page can show it.
 */
public class ReviewActivity extends BaseActivity implements RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {

    private ActivityReviewBinding binding;
    private ReviewViewModel model;
    private NewsEntity newsEntity;
    private PostDialog postDialog;
    private ViewListviewFooterBinding listViewFooterBinding;
    /**
     * Page number sent with each load; 1 on a first page and raised by one for each load-more.
     */
    private int page = 1;
    /**
     * Empty while the next response is a first page, which replaces the list.
     */
    private String lastCommentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review);
        newsEntity = (NewsEntity) getIntent().getSerializableExtra("news");
        // Without a news item there is nothing to list; the activity ends before model, dialog or
        // requests exist, which is why onDestroy checks for null.
        if (newsEntity == null) {
            finish();
            return;
        }
        model = new ReviewViewModel(this);
        binding.setModel(model);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // The title may hold HTML escapes, which are turned back into plain characters before
        // display.
        binding.toolbarTitle.setText(TextFormatter.unescapeHtml(newsEntity.getTitle()));
        binding.toolbarTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());

        listViewFooterBinding = ViewListviewFooterBinding.inflate(LayoutInflater.from(this));
        // The footer shows a spinner while a page loads, and otherwise a text that is either the
        // more prompt or a no-data note.
        binding.listView.addFooterView(listViewFooterBinding.getRoot());
        binding.swipeRefreshLayout.setChildView(binding.listView);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setOnLoadListener(this);
        // Shows the refresh spinner for the first load started at the end of onCreate.
        binding.swipeRefreshLayout.setRefreshing(true);

        postDialog = new PostDialog(this);
        // The dialog hands the entered text to postReview.
        postDialog.setPostListener(this::postReview);
        binding.buttonPost.setOnClickListener(v -> {
            // Only a logged-in user gets the dialog; anyone else gets a notice and the sign-in
            // screen, and nothing is posted.
            if (AppController.getInstance().getTemp().isLogin()) {
                postDialog.show();
            } else {
                Toast.makeText(this, R.string.prompt_you_need_login, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, SignInActivity.class));
            }
        });
        getReviews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getReviews() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getNewsComments");
        params.put("Id", newsEntity.getNewsId());
        // The server receives both the last comment id held and the page number; both are reset
        // together in onRefresh.
        params.put("LastCommentId", lastCommentId);
        params.put("Page", String.valueOf(page));
        listViewFooterBinding.progressBar.setVisibility(View.VISIBLE);
        listViewFooterBinding.moreText.setVisibility(View.GONE);
        // The footer text is reset before each load so a no-data note from an earlier page does
        // not stay.
        listViewFooterBinding.moreText.setText(R.string.more);

        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.COMMENT_URL, response -> {
            // Both the refresh and the load-more spinners are stopped on any answer, including one
            // without success status.
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.swipeRefreshLayout.setLoading(false);
            listViewFooterBinding.progressBar.setVisibility(View.GONE);
            listViewFooterBinding.moreText.setVisibility(View.VISIBLE);
            try {
                if ("success".equals(response.getString("Status"))) {
                    Type type = new TypeToken<List<ReviewEntity>>() {
                    }.getType();
                    List<ReviewEntity> reviews = new Gson().fromJson(response.getString("Data"), type);
                    // A null parse result is treated as an empty page.
                    if (reviews == null) {
                        reviews = new ArrayList<>();
                    }
                    if (reviews.size() == 0) {
                        listViewFooterBinding.moreText.setText(R.string.prompt_no_data_found);
                    }
                    // For example, after onRefresh the cursor is empty, so the answer replaces the
                    // list; after that, each onLoad keeps the cursor and the answer is appended.
                    if (TextUtils.isEmpty(lastCommentId)) {
                        model.setReviews(reviews);
                    } else {
                        model.appendReviews(reviews);
                    }
                    // The last comment held is the cursor for the next page.
                    if (model.getReviews().size() > 0) {
                        // While the list is still empty the cursor stays empty, so the next answer
                        // again replaces the list.
                        lastCommentId = model.getReviews().get(model.getReviews().size() - 1).getCommentId();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.swipeRefreshLayout.setLoading(false);
            listViewFooterBinding.progressBar.setVisibility(View.GONE);
            // The failure text is shown as it is, and the list keeps what it held.
            Toast.makeText(this, error.toString(), Toast.LENGTH_LONG).show();
        }, params), "review" + newsEntity.getNewsId());
    }

    /**
     * Sends the comment. The server answers with the stored comment in Data; it is put at the top
     * of the list and becomes this screen's result.
     */
    private void postReview(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "insertComment");
        // The current login session identifies the author to the server.
        params.put("SessionId", AppController.getInstance().getTemp().getSession());
        params.put("Id", newsEntity.getNewsId());
        params.put("Content", content);

        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.COMMENT_URL, response -> {
            try {
                if ("success".equals(response.getString("Status"))) {
                    ReviewEntity review = new Gson().fromJson(response.getString("Data"), ReviewEntity.class);
                    // The model's list can still be null when no page has loaded yet, and it is
                    // created so the new comment can be added.
                    if (model.getReviews() == null) {
                        model.setReviews(new ArrayList<>());
                    }
                    model.addReview(review);
                    // Scrolls to the top, where the new comment is shown.
                    binding.listView.setSelection(0);

                    Intent data = new Intent();
                    data.putExtra("id", newsEntity.getNewsId());
                    data.putExtra("review", review);
                    // The result is set only on success; a refused post leaves the earlier result
                    // unchanged.
                    setResult(RESULT_OK, data);
                }
                // The server's message is shown whether or not the post succeeded.
                Snackbar.make(binding.getRoot(), response.optString("Message"), Snackbar.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Snackbar.make(binding.getRoot(), R.string.prompt_server_error, Snackbar.LENGTH_SHORT).show(),
                params));
    }

    @Override
    public void onLoad() {
        // The page is raised before the request, while lastCommentId is kept, so the answer is
        // appended.
        page++;
        getReviews();
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor and going back to page 1 makes the answer replace the whole list.
        lastCommentId = "";
        page = 1;
        getReviews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (newsEntity != null) {
            // Cancels any load for this news item so its handler does not touch the views of a
            // destroyed screen.
            VolleyQueueManager.getInstance().cancelPendingRequests("review" + newsEntity.getNewsId());
        }
        if (postDialog != null) {
            postDialog.dismiss();
        }
    }
}
