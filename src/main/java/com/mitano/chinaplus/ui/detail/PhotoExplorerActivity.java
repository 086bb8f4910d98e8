/*
 * Shows the photos of one news item in a swipeable pager, with a page counter, caption text and
 * buttons to like, comment on, favorite and share the item. onCreate reads the NewsEntity from the
 * "news" extra, wires the buttons and calls getData. getData posts a getNewsInfo request, then
 * calls isFavorite to set the heart and thumb icons. handleResult parses the returned image list
 * into photoEntities, installs the adapter and page listener, and reports a screen view to
 * Analytics. The tap and page listeners share photoEntities, currentPage and canJump, and each
 * user action also reports through recordInteraction.
 */
package com.mitano.chinaplus.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.adobe.mobile.Analytics;
import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.PhotoExplorerAdapter;
import com.mitano.chinaplus.databinding.ActivityPhotoExplorerBinding;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.common.RequestCodes;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.entity.FavoriteEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.entity.PhotoEntity;
import com.mitano.chinaplus.entity.ThumbEntity;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.ui.general.GalleryActivity;
import com.mitano.chinaplus.ui.general.SignInActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoExplorerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate before any listener or request is created; every callback reaches its views
     * through it.
     */
    ActivityPhotoExplorerBinding binding;

    /**
     * Non-null once onCreate returns normally, so the other methods dereference it without
     * checking; only recordInteraction guards against null.
     */
    private NewsEntity newsEntity;
    /**
     * Mirrors the server-side favorite state: isFavorite sets it true when this news id is in the
     * user's list, and favoriteNews flips it after a successful insert or delete. It starts false,
     * so a tap before isFavorite answers sends an insert.
     */
    private boolean favorite = false;
    /**
     * Null until handleResult parses the response; the page listener is attached only after it is
     * set, because that listener indexes into it.
     */
    private List<PhotoEntity> photoEntities;
    private PhotoExplorerAdapter.OnViewTap onViewTap = new PhotoExplorerAdapter.OnViewTap() {
        @Override
        public void onTap() {
            // The toolbar's visibility decides the direction for all three views, so they fade out
            // or in together. One Animation instance is shared across the three views.
            if (binding.toolbar.getVisibility() == View.VISIBLE) {
                Animation animationHide = AnimationUtils.loadAnimation(PhotoExplorerActivity.this, R.anim.fadeout);
                binding.toolbar.clearAnimation();
                binding.toolbar.setAnimation(animationHide);
                binding.toolbar.setVisibility(View.GONE);
                binding.bottomView.clearAnimation();
                binding.bottomView.setAnimation(animationHide);
                binding.bottomView.setVisibility(View.GONE);
                binding.tvPageOf.setAnimation(animationHide);
                binding.tvPageOf.setVisibility(View.GONE);
            } else {
                Animation animationHide = AnimationUtils.loadAnimation(PhotoExplorerActivity.this, R.anim.fadein);
                binding.toolbar.clearAnimation();
                binding.toolbar.setAnimation(animationHide);
                binding.toolbar.setVisibility(View.VISIBLE);
                binding.bottomView.clearAnimation();
                binding.bottomView.setAnimation(animationHide);
                binding.bottomView.setVisibility(View.VISIBLE);
                binding.tvPageOf.setAnimation(animationHide);
                binding.tvPageOf.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * Index of the last selected page, written by onPageSelected. It starts at 0 because the pager
     * opens on the first photo without an onPageSelected call.
     */
    private int currentPage = 0;
    /**
     * True only while a drag that began on the last page is in progress; it lets onPageScrolled
     * tell a drag past the end from simply resting on the last page.
     */
    private boolean canJump = false;
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            // canJump is armed only when a drag starts while already on the last page. For
            // example, with 5 photos and currentPage 4, a new drag sets it true. Swiping from page
            // 3 to page 4 leaves it false, so arriving on the last photo does not jump at once.
            // Settling and idle states clear it.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                if (currentPage == photoEntities.size() - 1)
                    canJump = true;
                else
                    canJump = false;
            } else {
                canJump = false;
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            // Builds the counter text, such as "3/12" for position 2 of 12 photos, and enlarges
            // the current page number to twice the size. One-digit page numbers span only
            // character 0. Longer ones span all their digits, so "12/15" enlarges characters 0 to
            // 2.
            SpannableString spannableString = new SpannableString((position + 1) + "/" + photoEntities.size());
            if (position + 1 < 10)
                spannableString.setSpan(new RelativeSizeSpan(2f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            else
                spannableString.setSpan(new RelativeSizeSpan(2f), 0, String.valueOf(position + 1).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPageOf.setText(spannableString);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Refreshes the caption on every scroll callback from the page at `position`. During a
            // drag, the text follows the leftmost visible page. Titles are parsed as HTML and
            // descriptions are set as plain text; an empty value clears the view rather than
            // leaving the previous photo's text.
            if (!TextUtils.isEmpty(photoEntities.get(position).getImageTitle())) {
                binding.photoTitle.setText(Html.fromHtml(photoEntities.get(position).getImageTitle()));
            } else {
                binding.photoTitle.setText("");
            }
            if (!TextUtils.isEmpty(photoEntities.get(position).getDesc())) {
                binding.imageContent.setText(photoEntities.get(position).getDesc());
            } else {
                binding.imageContent.setText("");
            }
            // Dragging past the last photo opens the gallery of the same category
            if (position == photoEntities.size() - 1 && positionOffset == 0 && positionOffsetPixels == 0) {
                // An offset of 0 on the last page occurs both when resting there and when
                // overscrolling past it, so canJump decides. It is cleared after launching so
                // later zero-offset callbacks cannot start the gallery again. The slide transition
                // is set after finish so it applies to this exit.
                if (canJump) {
                    Intent intent=new Intent(PhotoExplorerActivity.this, GalleryActivity.class);
                    intent.putExtra("CategoryId",newsEntity.getCategoryId());
                    intent.putExtra("CategoryName",newsEntity.getCategoryName());
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    canJump = false;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_explorer);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The photo list request, favorite lookup and button handlers all need this entity, so
        // without it the screen closes before any of them are set up.
        newsEntity = (NewsEntity) getIntent().getSerializableExtra("news");
        if (newsEntity == null) {
            finish();
            return;
        }
        if (actionBar != null) {
            // The title is blanked so only the up arrow shows over the photos.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.photoTitle.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.noImageTip.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.imageContent.setTypeface(AppController.getInstance().getTypeface());
        // All four buttons route to onClick, which dispatches by comparing the clicked view with
        // each binding field.
        binding.buttonLike.setOnClickListener(this);
        binding.buttonComment.setOnClickListener(this);
        binding.buttonFavorite.setOnClickListener(this);
        binding.buttonShare.setOnClickListener(this);
        getData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes this screen, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets the heart to unselected, then, if signed in, fetches the user's favorites. On
     * "success" it parses Data into FavoriteEntity objects and stops at the first whose news id
     * matches, marking the heart selected. Failures and non-success replies change nothing, so the
     * heart stays unselected and favorite stays false. The thumb icon comes from the local
     * database whether or not the user is signed in.
     */
    private void isFavorite() {
        binding.buttonFavorite.setImageResource(R.mipmap.icon_heart_white);
        if (AppController.getInstance().getTemp().isLogin()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("processID", "getUserFavorite");
            params.put("Session", AppController.getInstance().getTemp().getSession());
            GetJsonObjectRequest request = new GetJsonObjectRequest(
                    Request.Method.POST,
                    ApiUrls.USER_FAVORITE_URL,
                    jsonObject -> {
                        try {
                            if ("success".equals(jsonObject.getString("Status"))) {
                                Type type = new TypeToken<List<FavoriteEntity>>() {
                                }.getType();
                                List<FavoriteEntity> favoriteEntityList = new Gson().fromJson(jsonObject.getString("Data"), type);
                                if (favoriteEntityList != null && favoriteEntityList.size() > 0) {
                                    for (FavoriteEntity entity : favoriteEntityList) {
                                        if (entity.getNewsId().equals(newsEntity.getNewsId())) {
                                            favorite = true;
                                            binding.buttonFavorite.setImageResource(R.mipmap.icon_heart_white_select);
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    },
                    volleyError -> {

                    },
                    params
            );

            // Tagged with the news id, so requests for different items carry distinct tags in the
            // queue.
            VolleyQueueManager.getInstance().addToRequestQueue(request, "isFavorite" + newsEntity.getNewsId());
        }
        // An "in" match against a one-element array is true when a ThumbEntity row has exactly
        // this news id, which likeNews saves after a successful like.
        boolean isLiked = DbHelper.getInstance().existsWhere(ThumbEntity.class, "newsId", "in", new String[]{newsEntity.getNewsId()});
        if (!isLiked) {
            binding.buttonLike.setImageResource(R.mipmap.icon_thumb_white);
        } else {
            binding.buttonLike.setImageResource(R.mipmap.icon_thumb_white_select);
        }
    }

    /**
     * Requests the item's details and image list. A signed-out user sends an empty SessionID. A
     * network error only reveals the no-image tip. isFavorite is called right after queueing
     * rather than on the response, so both lookups run at the same time.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getNewsInfo");
        params.put("NewsId", newsEntity.getNewsId());
        params.put("CategoryId", newsEntity.getCategoryId());
        if (AppController.getInstance().getTemp().isLogin()) {
            params.put("SessionID", AppController.getInstance().getTemp().getSession());
        } else {
            params.put("SessionID", "");
        }
        GetJsonObjectRequest request = new GetJsonObjectRequest(
                Request.Method.POST,
                ApiUrls.News,
                jsonObject -> {
                    handleResult(jsonObject);
                },
                error -> {
                    binding.noImageTip.setVisibility(View.VISIBLE);
                },
                params
        );
        VolleyQueueManager.getInstance().addToRequestQueue(request);
        isFavorite();
    }

    /**
     * A null or empty NewsImages list shows the no-image tip. Any exception in parsing, adapter
     * setup or the analytics fields below also lands in the catch, which shows the same tip.
     */
    private void handleResult(JSONObject jsonObject) {
        try {
            Type type = new TypeToken<List<PhotoEntity>>() {
            }.getType();
            photoEntities = new Gson().fromJson(jsonObject.getString("NewsImages"), type);
            if (photoEntities != null && photoEntities.size() > 0) {
                PhotoExplorerAdapter adapter = new PhotoExplorerAdapter(photoEntities);
                adapter.setOnViewTap(onViewTap);
                binding.photoViewPager.setAdapter(adapter);
                binding.photoViewPager.addOnPageChangeListener(onPageChangeListener);
                // The initial counter is built here because onPageSelected does not fire for the
                // page the pager starts on. The enlarged span covers character 0, the "1".
                SpannableString spannableString = new SpannableString(1 + "/" + photoEntities.size());
                spannableString.setSpan(new RelativeSizeSpan(2f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvPageOf.setText(spannableString);
                // The screen-view record combines app info with fields from this response;
                // optString yields "" for absent keys instead of throwing.
                HashMap<String, Object> contextDatas = new HashMap<String, Object>();
                contextDatas.put("app.screeninfo.version", AppController.getInstance().getTemp().getVersion());
                contextDatas.put("app.screeninfo.name", getClass().getName());
                contextDatas.put("app.screeninfo.module", getClass().getSimpleName());

                contextDatas.put("content.category.id", jsonObject.optString("CategoryId"));
                contextDatas.put("content.category.name", jsonObject.optString("Category"));
                contextDatas.put("content.editor.id", "0");
                contextDatas.put("content.editor.name", jsonObject.optString("Source"));
                contextDatas.put("content.type", "photo");
                contextDatas.put("content.id", newsEntity.getNewsId());
                contextDatas.put("content.title", jsonObject.optString("Title"));
                // For a value shaped "yyyy-MM-dd HH:mm:ss", the month is the second dash-separated
                // field and the post date is everything before the first space. A value with no
                // dash makes the index 1 lookup throw, which the catch below handles.
                String time = jsonObject.optString("PublishTime");
                String[] t = time.split(" ");
                contextDatas.put("content.post.month", time.split("-")[1]);
                contextDatas.put("content.post.date", t[0]);
                contextDatas.put("content.viewed.date", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
                // Local hour of viewing, 0 to 23, from the deprecated Date accessor.
                contextDatas.put("content.viewed.hour", new Date().getHours());
                Analytics.trackState(jsonObject.optString("Title"), contextDatas);
            } else {
                binding.noImageTip.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            binding.noImageTip.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    /**
     * isLike is true when no local thumb record exists; a false value only shows the "already
     * liked" message and sends nothing. On success the like is saved locally so later taps and
     * isFavorite see it, the main screen is told to refresh its count, and a +1 badge animates and
     * hides after 1000 ms. The server message is shown for any reply that parses.
     */
    private void likeNews(boolean isLike) {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "dingNews");
        params.put("NewsId", newsEntity.getNewsId());
        if (isLike) {
            params.put("Type", "1");
            GetJsonObjectRequest request = new GetJsonObjectRequest(
                    Request.Method.POST,
                    ApiUrls.News,
                    jsonObject -> {
                        try {
                            if ("success".equals(jsonObject.getString("Status"))) {
                                ThumbEntity thumbEntity = new ThumbEntity();
                                thumbEntity.setNewsId(newsEntity.getNewsId());
                                binding.likeTip.setText(R.string.plus_one);
                                binding.buttonLike.setImageResource(R.mipmap.icon_thumb_white_select);
                                DbHelper.getInstance().save(thumbEntity);
                                AppController.getInstance().getMainActivity().notifyLikeCountChange(newsEntity.getNewsId());
                                binding.likeTip.setVisibility(View.VISIBLE);
                                // Inside a lambda, this is the enclosing activity, so the
                                // animation loads with the activity context.
                                Animation animation = AnimationUtils.loadAnimation(this, R.anim.plus_one);
                                binding.likeTip.startAnimation(animation);
                                // A no-argument Handler binds to the calling thread's looper;
                                // Volley delivers responses on the main thread, so the hide runs
                                // on the UI thread.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.likeTip.setVisibility(View.GONE);
                                    }
                                }, 1000);
                            }
                            Snackbar.make(binding.getRoot(), jsonObject.optString("Message"), Snackbar.LENGTH_SHORT)
                                    .show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        Snackbar.make(binding.getRoot(), error.getMessage(), Snackbar.LENGTH_SHORT)
                                .show();
                    },
                    params
            );

            VolleyQueueManager.getInstance().addToRequestQueue(request);
            // The like is recorded once the request is queued, before the server has answered.
            recordInteraction(0);
        } else {
            Snackbar
                    .make(binding.getRoot(), R.string.label_already_like, Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * The current favorite flag picks between delete and insert, and success swaps the icon and
     * flips the flag, keeping the two in step. A signed-out user gets a prompt and the sign-in
     * screen instead of a request.
     */
    private void favoriteNews() {
        if (AppController.getInstance().getTemp().isLogin()) {
            Map<String, String> params = new HashMap<String, String>();
            if (favorite)
                params.put("processID", "deleteUserFavorite");
            else
                params.put("processID", "insertUserFavorite");
            params.put("Session", AppController.getInstance().getTemp().getSession());
            params.put("NewsID", newsEntity.getNewsId());
            GetJsonObjectRequest request = new GetJsonObjectRequest(
                    Request.Method.POST,
                    ApiUrls.USER_FAVORITE_URL,
                    jsonObject -> {
                        try {
                            if ("success".equals(jsonObject.getString("Status"))) {
                                if (favorite)
                                    binding.buttonFavorite.setImageResource(R.mipmap.icon_heart_white);
                                else
                                    binding.buttonFavorite.setImageResource(R.mipmap.icon_heart_white_select);
                                favorite = !favorite;
                            }
                            Snackbar.make(binding.getRoot(), jsonObject.optString("Message"), Snackbar.LENGTH_SHORT)
                                    .show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    },
                    volleyError -> {
                        Snackbar.make(binding.getRoot(), volleyError.getMessage(), Snackbar.LENGTH_SHORT)
                                .show();
                    },
                    params
            );

            VolleyQueueManager.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(this, R.string.prompt_you_need_login, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, SignInActivity.class));
        }
        // Runs in both branches, so a favorite tap is recorded even when the user is signed out.
        recordInteraction(3);
    }

    private void showShare() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // fromHtml strips markup from the title, so the subject and the "title - url" body carry
        // plain text.
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Html.fromHtml(newsEntity.getTitle()));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(newsEntity.getTitle()) + " - " + newsEntity.getNewsUrl());
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(sharingIntent, "Share"));
        // Recorded once the chooser opens, whether or not the user completes a share.
        recordInteraction(2);
    }

    // type: 0 like, 1 comment, 2 share, 3 favorite
    private void recordInteraction(final int type) {
        if (newsEntity != null) {
            HashMap<String, Object> contextDatas = new HashMap<String, Object>();
            contextDatas.put("content.id", newsEntity.getNewsId());
            contextDatas.put("content.title", newsEntity.getTitle());
            contextDatas.put("content.editor.name", "");
            contextDatas.put("content.editor.id", "0");
            contextDatas.put("content.type ", "article");

            switch (type) {
                case 0:
                    Analytics.trackAction("content-like", contextDatas);
                    break;
                case 1:
                    Analytics.trackAction("content-comment", contextDatas);
                    break;
                case 2:
                    Analytics.trackAction("content-share", contextDatas);
                    break;
                case 3:
                    Analytics.trackAction("content-favorite", contextDatas);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.buttonLike) {
            // The like-or-not decision is re-read from the local database on each tap rather than
            // cached, so it reflects likes saved since the screen opened.
            boolean isLike = !DbHelper.getInstance().existsWhere(ThumbEntity.class, "newsId", "in", new String[]{newsEntity.getNewsId()});
            likeNews(isLike);
        } else if (v == binding.buttonComment) {
            // The comment screen receives the same serialized news entity under the "news" key
            // that this screen reads in onCreate.
            Intent intent = new Intent(this, ReviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("news", newsEntity);
            intent.putExtras(bundle);
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_1012);
            recordInteraction(1);
        } else if (v == binding.buttonShare) {
            showShare();
        } else if (v == binding.buttonFavorite) {
            favoriteNews();
        }
    }
}
