/*
 * Shows one news article. It posts the article id to the news API, puts the returned HTML body
 * into a WebView with a font-size stylesheet, and then loads up to three comments and a list of
 * related news. The Volley response handler fills the header views, strips embedded media tags,
 * keeps the image, video and audio URL lists, and reports the page view to analytics. A JavaScript
 * bridge named "ImageClick" lets a tap on an article image open a photo viewer built from that
 * image list. Link taps in the WebView go to in-app screens or, after a confirmation dialog, to an
 * external browser. The host reacts to comment, scroll, video, audio and category actions through
 * NewsEventListener, and must call setInitAudio before the article loads if audio setup should
 * follow it.
 */
package com.mitano.chinaplus.ui.detail;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.adobe.mobile.Analytics;
import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.bumptech.glide.Glide;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.ItemReviewBinding;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.RelatedNewsAdapter;
import com.mitano.chinaplus.databinding.NewsDetailBinding;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.util.TextFormatter;
import com.mitano.chinaplus.util.CommonUtil;
import com.mitano.chinaplus.util.DensityUtils;
import com.mitano.chinaplus.util.PrefsUtils;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.entity.PhotoEntity;
import com.mitano.chinaplus.entity.ReviewEntity;
import com.mitano.chinaplus.ui.base.BaseFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Handles its own clicks, so the retry layout, audio play, share and category views all route
 * through onClick.
 */
public class NewsDetailFragment extends BaseFragment implements View.OnClickListener {
    private NewsDetailBinding binding;
    /**
     * The article being shown, read from the "news" argument. handleResponse also writes its
     * category name, which the category click and analytics read later. When it is null, initNews
     * does nothing.
     */
    private NewsEntity newsEntity;

    private WebView webView;
    private AppCompatActivity activity;
    /**
     * Images for the photo viewer. They come from the response's NewsImages, or from img tags
     * parsed out of the content when that list is empty. The JavaScript bridge reads this list on
     * every image tap.
     */
    private List<PhotoEntity> photoEntities;
    private NewsEventListener newsEventListener;
    /**
     * URL lists parsed from the response's VideoUrl and AudioUrl JSON. videoList is handed to the
     * listener when the share button is tapped, and audioList is passed to the host screen by
     * initAudio.
     */
    private List<String> videoList;
    private List<String> audioList;
    private RelatedNewsAdapter relatedNewsAdapter;
    /**
     * When true, the next article response runs initAudio once and then clears the flag. Otherwise
     * a NewsActivity host gets normalNews instead.
     */
    private boolean isInitAudio = false;


    /**
     * Bridge object exposed to page scripts as window.ImageClick. Only methods carrying the
     * WebView JavascriptInterface annotation can be called from JavaScript.
     */
    private class JavascriptInterface {
        private Context context;

        JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Opens the photo viewer at the tapped image, passing the whole list plus the chosen index
         * so the viewer can page through every image. Example: with entries a.jpg and b.jpg, a tap
         * on b.jpg gives currentImage 1, and a tap on c.jpg leaves it at 0.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {

            // With no list there is nothing to show, so the tap is ignored.
            if (photoEntities == null || photoEntities.size() <= 0) {
                return;
            }

            Intent intent = new Intent(context, NewsPhotoActivity.class);
            Bundle bundle = new Bundle();
            // The cast holds because every assignment to photoEntities in this class creates an
            // ArrayList.
            bundle.putSerializable("imageList", (Serializable) photoEntities);
            intent.putExtras(bundle);

            // Falls back to index 0 when no entry's imageUrl equals the tapped src.
            int currentImage = 0;
            for (int i = 0; i < photoEntities.size(); i++) {
                if (!TextUtils.isEmpty(photoEntities.get(i).getImageUrl())
                        && photoEntities.get(i).getImageUrl().equals(img)) {
                    currentImage = i;
                    break;
                }
            }

            // When the chosen entry has no URL, the tapped src is written into it so the viewer
            // still has something to load on that page.
            if (TextUtils.isEmpty(photoEntities.get(currentImage).getImageUrl())) {
                photoEntities.get(currentImage).setImageUrl(img);
            }

            intent.putExtra("currentImage", currentImage);
            context.startActivity(intent);
        }
    }

    // Attaches a click handler to every image that calls back into ImageClick.openImage
    private void addImageClickListener() {

        // This runs as a javascript: URL, so it only reaches images already in the loaded
        // document, which is why onPageFinished calls it. Each handler passes the image's resolved
        // src to the bridge.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()      " +
                "{          window.ImageClick.openImage(this.src);      }  }})()");
    }

    /**
     * Rebuilds photoEntities from raw HTML. The first pattern finds img tags without regard to
     * case, and the second pulls the src value out of each tag, stopping at a quote, a closing
     * bracket or whitespace. Example: <img class="x" src="a.jpg"> gives one entry with URL a.jpg.
     */
    private void getImageSrc(String content) {
        photoEntities = new ArrayList<>();
        String regex = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        String regex2 = "src\\s*=\\s*\"?(.*?)(\"|>|\\s+)";
        Pattern patter = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = patter.matcher(content);
        while (matcher.find()) {
            Pattern patter2 = Pattern.compile(regex2);
            Matcher matcher2 = patter2.matcher(matcher.group());
            while (matcher2.find()) {
                PhotoEntity photoEntity = new PhotoEntity();
                photoEntity.setImageUrl(matcher2.group(1));
                photoEntities.add(photoEntity);
            }
        }
    }

    /**
     * Keeps link navigation inside the app's own routing and finishes page setup once the article
     * HTML has rendered.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The same three interface names are removed again at every page start, matching the
            // removal done when the WebView is built.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Image click handlers can only be attached once the document's img elements exist.
            // The audio view is then shown and the outer scroll view returns to the top for the
            // new content.
            addImageClickListener();
            binding.audioView.setVisibility(View.VISIBLE);
            binding.scrollView.smoothScrollTo(0, 0);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Uses the default WebViewClient handling, which cancels the load on a certificate
            // error.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Decides where a tapped link goes and returns true on every path, so the WebView
            // itself never navigates away from the article.
            Uri uri = Uri.parse(url);

            String host = uri.getHost();
            // Because && binds tighter than ||, a link passes if it uses the in-app news-detail
            // scheme, or if it has a non-null host that CommonUtil accepts. Anything else,
            // including a URL with no host, goes to the confirmation dialog.
            if (url.startsWith("chinaplus://newsDetail") || host != null && CommonUtil.isChinaDomain(host)) {
                if (url.startsWith("chinaplus://newsDetail")) {
                    // Audio playing in the host is paused before another article opens. The host
                    // is either a NewsActivity or an activity holding a DetailFragment under the
                    // tag "DetailFragment".
                    if (activity instanceof NewsActivity) {
                        ((NewsActivity) activity).pauseAudio();
                    } else if (activity.getSupportFragmentManager().findFragmentByTag("DetailFragment") instanceof DetailFragment) {
                        DetailFragment detailFragment = (DetailFragment) activity.getSupportFragmentManager().findFragmentByTag("DetailFragment");
                        if (detailFragment != null) {
                            detailFragment.pauseAudio();
                        }
                    }
                    Uri href = Uri.parse(url);
                    Intent intent = new Intent(getContext(), NewsDetailSimpleActivity.class);
                    // The linked article is described only by its query parameters, and targetUrl
                    // becomes the entity's news URL. A missing parameter leaves the matching field
                    // null.
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.setNewsId(href.getQueryParameter("newsId"));
                    newsEntity.setCategoryId(href.getQueryParameter("categoryId"));
                    newsEntity.setTitle(href.getQueryParameter("title"));
                    newsEntity.setNewsUrl(href.getQueryParameter("targetUrl"));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("news", newsEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                return true;
            } else {
                // Other links need the user's confirmation. Continuing hands the URI to any app
                // that handles ACTION_VIEW, and a Snackbar reports when no such app is installed.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.tip_attention);
                builder.setMessage(R.string.label_visit_illegal_web);
                builder.setPositiveButton(R.string.label_continue, (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Snackbar.make(binding.getRoot(), R.string.label_can_not_find_browser, Snackbar.LENGTH_SHORT).show();
                    }
                });
                builder.setNegativeButton(R.string.label_back, (dialog, which) -> dialog.dismiss());
                builder.show();
            }
            return true;
        }
    }

    /**
     * Reads the article from the arguments set by newInstance. It also keeps the host activity,
     * which the bridge, the dialogs and the audio routing use later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            newsEntity = (NewsEntity) getArguments().getSerializable("news");
        }
        if (getActivity() != null) {
            activity = (AppCompatActivity) getActivity();
        }
    }

    /**
     * Builds the view tree and the WebView, then starts the article request at once, so onCreate
     * must already have set newsEntity and activity.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "ClickableViewAccessibility"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewsDetailBinding.inflate(inflater, container, false);
        binding.newsTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.newsPublishTime.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.newsType.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.newsFrom.setTypeface(AppController.getInstance().getTypeface());
        // The WebView is created on the application context rather than the activity and added by
        // hand into the webContent container. onDestroyView removes it and destroys it.
        webView = new WebView(AppController.getInstance());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        // The interface name must stay "ImageClick" to match the script injected by
        // addImageClickListener. It receives the activity because openImage starts a new activity
        // from that context.
        webView.addJavascriptInterface(new JavascriptInterface(activity), "ImageClick");
        webView.setWebViewClient(new MyWebViewClient());
        // Wrap-content height lets the page grow to its full length inside the outer scroll view,
        // which does the scrolling.
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        binding.webContent.addView(webView);
        binding.shareButton.setOnClickListener(this);
        binding.newsType.setOnClickListener(this);
        // Touch events on the scroll view are passed to the listener for its own use. Returning
        // false lets the scroll view still handle them normally.
        binding.scrollView.setOnTouchListener((v, ev) -> {
            if (newsEventListener != null) {
                newsEventListener.onScroll(ev);
            }
            return false;
        });
        binding.copyright.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.newsInfoLayout.setOnClickListener(this);
        // Nested scrolling is turned off so the related-news list moves with the outer scroll view
        // instead of scrolling on its own.
        binding.recyclerViewNews.setNestedScrollingEnabled(false);
        binding.recyclerViewNews.setLayoutManager(new LinearLayoutManager(getContext()));
        relatedNewsAdapter = new RelatedNewsAdapter(getContext());
        binding.recyclerViewNews.setAdapter(relatedNewsAdapter);
        initNews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is detached from its container before destroy is called on it.
        binding.webContent.removeAllViews();
        webView.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any queued Volley requests tagged "img" when the fragment is destroyed.
        VolleyQueueManager.getInstance().getRequestQueue().cancelAll("img");
    }

    /**
     * Success path of the article request. Everything inside the try runs in order, and an
     * exception at any step, such as a missing field, hides the article and shows the retry
     * layout. The audio step and the comment and related-news requests below still run in that
     * case.
     */
    private void handleResponse(JSONObject response) {
        binding.loadingProgress.setVisibility(View.GONE);
        try {
            String textSize = PrefsUtils.getStringOrEmpty(activity, "text_size");
            // The stored text size picks one of four stylesheets. An empty preference counts as 1,
            // a value outside 0 to 3 keeps the default (the same as case 1), and a non-numeric
            // value throws into the catch. Example: "2" gives 125% font size with 150% line
            // height.
            int size = Integer.parseInt(TextUtils.isEmpty(textSize) ? "1" : textSize);
            String style = "body{font-family:MyriadProRegular;font-size:105%;line-height:130%;background-color:#ffffff;color:#333333;}";
            switch (size) {
                case 0:
                    style = "body{font-family:MyriadProRegular;font-size:90%;line-height:115%;background-color:#ffffff;color:#333333;}";
                    break;
                case 1:
                    style = "body{font-family:MyriadProRegular;font-size:105%;line-height:130%;background-color:#ffffff;color:#333333;}";
                    break;
                case 2:
                    style = "body{font-family:MyriadProRegular;font-size:125%;line-height:150%;background-color:#ffffff;color:#333333;}";
                    break;
                case 3:
                    style = "body{font-family:MyriadProRegular;font-size:135%;line-height:160%;background-color:#ffffff;color:#333333;}";
                    break;
            }
            // This style block is prepended to the article HTML. It caps image width to the page
            // and loads the font from the app's assets.
            String fontFace = "<style type=\"text/css\">img{max-width: 100%; width:auto; height: auto;}@font-face{font-family:MyriadProRegular;src:url(\"file:///android_asset/fonts/MyriadProRegular.OTF\")}"
                    + style + "</style>";
            String content = response.getString("Content");

            // Images supplied by the server take priority. A JSON null leaves the list empty, so
            // the img tags parsed further down are used instead.
            photoEntities = new ArrayList<>();
            Type type = new TypeToken<List<PhotoEntity>>() {
            }.getType();
            if (!response.isNull("NewsImages")) {
                List<PhotoEntity> imageList = new Gson().fromJson(response.getString("NewsImages"), type);
                if (imageList != null) {
                    photoEntities.addAll(imageList);
                }
            }

            content = fontFace + content;

            binding.newsTitle.setText(TextFormatter.unescapeHtml(response.getString("Title")));
            binding.setCategory(response.getString("Category"));
            // Keeps the category name on the entity, where the category click and the analytics
            // map read it.
            newsEntity.setCategoryName(response.getString("Category"));

            if (TextUtils.isEmpty(response.optString("Source"))) {
                binding.newsFrom.setVisibility(View.GONE);
            } else {
                binding.newsFrom.setText(response.optString("Source"));
            }

            // Remove embed, video and audio tags from the article HTML
            Pattern pattern = Pattern.compile("(<embed.*src\\s*=\\s*(.*?)[^>]*?></embed>)", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(content);
            StringBuffer tempContent = new StringBuffer();
            // Each match is replaced with an empty string, and appendTail then copies the text
            // after the last match, so content without any embed comes out unchanged.
            while (matcher.find()) {
                String replace = "";
                matcher.appendReplacement(tempContent, replace);
            }
            matcher.appendTail(tempContent);
            content = tempContent.toString();

            // The same pass runs for opening video tags and then opening audio tags. Closing tags
            // and any markup between them are not matched and stay in the HTML.
            pattern = Pattern.compile("(<video[^>]*?>)", Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(content);
            tempContent = new StringBuffer();
            while (matcher.find()) {
                String replace = "";
                matcher.appendReplacement(tempContent, replace);
            }
            matcher.appendTail(tempContent);
            content = tempContent.toString();

            pattern = Pattern.compile("(<audio[^>]*?>)", Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(content);
            tempContent = new StringBuffer();
            while (matcher.find()) {
                String replace = "";
                matcher.appendReplacement(tempContent, replace);
            }
            matcher.appendTail(tempContent);
            content = tempContent.toString();

            // The about:blank base URL gives relative paths in the article no server to resolve
            // against.
            webView.loadDataWithBaseURL("about:blank", content, "text/html", "utf-8", null);
            binding.newsPublishTime.setText(String.format("Updated: %s", response.getString("PublishTime")));

            // Falls back to scanning the raw Content field, taken before the stylesheet was added
            // and the tags were stripped.
            if (photoEntities.size() == 0) {
                getImageSrc(response.getString("Content"));
            }

            type = new TypeToken<List<String>>() {
            }.getType();
            // The same List<String> type is reused for AudioUrl below. The cover image and share
            // button appear only when there is at least one video. The cover uses VideoPicUrl and
            // falls back to the entity's picture URL when that field is null or empty.
            videoList = new Gson().fromJson(response.getString("VideoUrl"), type);
            if (videoList != null && videoList.size() > 0 && newsEntity != null) {
                binding.newsImage.setVisibility(View.VISIBLE);

                if (response.isNull("VideoPicUrl") || TextUtils.isEmpty(response.optString("VideoPicUrl"))) {
                    Glide.with(AppController.getInstance()).load(newsEntity.getPicUrl()).into(binding.newsImage);
                } else {
                    Glide.with(AppController.getInstance()).load(response.optString("VideoPicUrl")).into(binding.newsImage);
                }

                binding.shareButton.setVisibility(View.VISIBLE);
            } else {
                binding.newsImage.setVisibility(View.GONE);
                binding.mediaView.setVisibility(View.GONE);
            }

            audioList = new Gson().fromJson(response.getString("AudioUrl"), type);
            // Context data for the Analytics page-view call made at the end of this block.
            HashMap<String, Object> data = new HashMap<>();
            data.put("app.screeninfo.version", AppController.getInstance().getTemp().getVersion());
            data.put("app.screeninfo.name", getClass().getName());
            data.put("app.screeninfo.module", getClass().getSimpleName());
            data.put("content.category.id", newsEntity.getCategoryId());
            data.put("content.category.name", newsEntity.getCategoryName());
            data.put("content.editor.id", "0");
            data.put("content.editor.name", response.optString("Source"));
            // Video is checked before audio, so a response with both lists non-empty is reported
            // as video. If an array is missing, optJSONArray returns null and the length call
            // throws into the catch.
            if (response.optJSONArray("VideoUrl").length() > 0) {
                data.put("content.type", "video");
            } else if (response.optJSONArray("AudioUrl").length() > 0) {
                data.put("content.type", "audio");
            } else {
                data.put("content.type", "article");
            }
            data.put("content.id", newsEntity.getNewsId());
            data.put("content.title", response.optString("Title"));
            String publishTime = response.optString("PublishTime");
            // For a PublishTime shaped like "year-month-day hour:minute", splitting on "-" puts
            // the month at index 1, and splitting on a space puts the date part at index 0. A
            // value with no "-" throws into the catch.
            String[] publishTimeArray = publishTime.split(" ");
            data.put("content.post.month", publishTime.split("-")[1]);
            data.put("content.post.date", publishTimeArray[0]);
            // The view date comes from the device clock and is formatted with a fixed locale, so
            // its digits do not change with the user's language settings.
            data.put("content.viewed.date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            data.put("content.viewed.hour", new Date().getHours());
            Analytics.trackState(newsEntity.getTitle(), data);
        } catch (Exception e) {
            e.printStackTrace();
            binding.scrollView.setVisibility(View.GONE);
            binding.newsInfoLayout.setVisibility(View.VISIBLE);
        }

        if (isInitAudio) {
            initAudio();
            isInitAudio = false;
        } else if (activity instanceof NewsActivity) {
            ((NewsActivity) activity).normalNews();
        }

        // Comments and related news are requested even when parsing failed.
        getComment();
        getRecommend();
    }

    /**
     * Shows the loading state and posts the article request. Success goes to handleResponse, and
     * failure swaps in the retry layout, whose click calls this method again. A user who is not
     * logged in sends an empty SessionID.
     */
    private void initNews() {
        if (newsEntity == null) {
            return;
        }
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.newsInfoLayout.setVisibility(View.GONE);
        binding.loadingProgress.setVisibility(View.VISIBLE);
        Map<String, String> param = new HashMap<>();
        param.put("processID", "getNewsInfo");
        param.put("NewsId", newsEntity.getNewsId());
        param.put("CategoryId", newsEntity.getCategoryId());
        param.put("TargetUrl", newsEntity.getTargetUrl());
        if (AppController.getInstance().getTemp().isLogin()) {
            param.put("SessionID", AppController.getInstance().getTemp().getSession());
        } else {
            param.put("SessionID", "");
        }
        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.News,
                this::handleResponse, error -> {
            binding.loadingProgress.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.GONE);
            binding.newsInfoLayout.setVisibility(View.VISIBLE);
        }, param));
    }

    /**
     * Shows at most three comments, or a prompt to comment first when there are none. Earlier
     * rows are cleared on each successful load. Failures are silent.
     */
    private void getComment() {
        Map<String, String> param = new HashMap<>();
        param.put("processID", "getNewsComments");
        // Asks for the first page of comments, with no last-comment cursor.
        param.put("Id", newsEntity.getNewsId());
        param.put("LastCommentId", "");
        param.put("Page", "1");
        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.COMMENT_URL,
                response -> {
                    try {
                        if ("success".equals(response.getString("Status"))) {
                            binding.hotCommentTip.setVisibility(View.VISIBLE);
                            binding.hotCommentTip.setTypeface(AppController.getInstance().getTypefaceRegular());
                            binding.hotCommentTip.setText(Html.fromHtml(activity.getResources().getString(R.string.hotComment)
                                    + "<font color=grey>(" + response.getString("commentNum") + ")</font>"));
                            binding.dividerTop.setVisibility(View.VISIBLE);
                            binding.commentView.removeAllViews();
                            Type type = new TypeToken<List<ReviewEntity>>() {
                            }.getType();
                            List<ReviewEntity> reviewEntities = new Gson().fromJson(response.getString("Data"), type);
                            if (reviewEntities.size() > 0) {
                                // Example: five comments give three rows, and two comments give
                                // two rows.
                                int size = 3;
                                if (reviewEntities.size() <= 3) {
                                    size = reviewEntities.size();
                                }
                                for (int i = 0; i < size; i++) {
                                    ItemReviewBinding itemReviewBinding = ItemReviewBinding.inflate(LayoutInflater.from(activity));
                                    itemReviewBinding.setComment(reviewEntities.get(i));
                                    itemReviewBinding.username.setTypeface(AppController.getInstance().getTypefaceRegular());
                                    itemReviewBinding.date.setTypeface(AppController.getInstance().getTypeface());
                                    itemReviewBinding.userReview.setTypeface(AppController.getInstance().getTypeface());
                                    Glide.with(AppController.getInstance()).load(reviewEntities.get(i).getPortrait()).dontAnimate().into(itemReviewBinding.avatar);
                                    binding.commentView.addView(itemReviewBinding.getRoot());
                                }
                                binding.commentTitle.setOnClickListener(v -> {
                                    if (newsEventListener != null) {
                                        newsEventListener.onCommentClick();
                                    }
                                });
                                binding.commentTitle.setTypeface(AppController.getInstance().getTypeface());
                                binding.commentTitle.setVisibility(View.VISIBLE);
                            } else {
                                // With no comments, the title becomes a purple prompt but keeps
                                // the same click action.
                                binding.commentTitle.setOnClickListener(v -> {
                                    if (newsEventListener != null) {
                                        newsEventListener.onCommentClick();
                                    }
                                });
                                binding.commentTitle.setTextColor(getResources().getColor(R.color.purple));
                                binding.commentTitle.setText(R.string.prompt_first_leave_comment);
                                binding.commentTitle.setTypeface(AppController.getInstance().getTypeface());
                                binding.commentTitle.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {

                }, param));
    }

    /**
     * Requests three related articles. The section and its divider stay hidden unless at least one
     * article comes back, and failures are silent.
     */
    private void getRecommend() {
        Map<String, String> param = new HashMap<>();
        param.put("processID", "getRelatedNews");
        param.put("NewsId", newsEntity.getNewsId());
        param.put("PageSize", "3");
        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.News,
                response -> {
                    try {
                        if ("success".equals(response.getString("Status"))) {
                            Type type = new TypeToken<List<NewsEntity>>() {
                            }.getType();
                            List<NewsEntity> newsEntities = new Gson().fromJson(response.getString("Data"), type);
                            if (newsEntities.size() > 0) {
                                binding.recommend.setVisibility(View.VISIBLE);
                                binding.dividerBottom.setVisibility(View.VISIBLE);

                                relatedNewsAdapter.setEntities(newsEntities);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {

                }, param));
    }

    /**
     * Use this factory so the article reaches onCreate through the "news" argument, which the
     * fragment framework keeps when it recreates the fragment.
     */
    public static NewsDetailFragment newInstance(NewsEntity newsEntity) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("news", newsEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Every call site checks for a null listener, so passing null simply drops the events.
     */
    public void setNewsEventListener(NewsEventListener newsEventListener) {
        this.newsEventListener = newsEventListener;
    }

    /**
     * Appends a newly posted review when it belongs to this article and hides the comment title,
     * so the first-comment prompt disappears. The row is added after any loaded rows with no cap.
     * It needs the view to exist, because binding is used directly.
     */
    public void addReview(String newsId, ReviewEntity reviewEntity) {
        if (newsId.equals(newsEntity.getNewsId())) {
            binding.commentTitle.setVisibility(View.GONE);
            ItemReviewBinding itemReviewBinding = ItemReviewBinding.inflate(LayoutInflater.from(activity));
            itemReviewBinding.setComment(reviewEntity);
            itemReviewBinding.username.setTypeface(AppController.getInstance().getTypeface());
            itemReviewBinding.date.setTypeface(AppController.getInstance().getTypeface());
            itemReviewBinding.userReview.setTypeface(AppController.getInstance().getTypeface());
            Glide.with(AppController.getInstance()).load(reviewEntity.getPortrait()).dontAnimate().into(itemReviewBinding.avatar);
            binding.commentView.addView(itemReviewBinding.getRoot());
        }
    }

    /**
     * Null until onCreateView has run.
     */
    public NewsDetailBinding getBinding() {
        return binding;
    }

    /**
     * The retry layout reloads the article, and the other views forward to the listener when one
     * is set. The share button passes the video URL list, and a category click needs a non-empty
     * category id.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.newsInfoLayout) {
            initNews();
        } else if (v == binding.audioPlayButton) {
            if (newsEventListener != null) {
                newsEventListener.onAudioPlay();
            }
        } else if (v == binding.shareButton) {
            if (newsEventListener != null) {
                newsEventListener.onVideoPlay(videoList);
            }
        } else if (v == binding.newsType) {
            if (newsEventListener != null && !TextUtils.isEmpty(newsEntity.getCategoryId())) {
                newsEventListener.onCategoryClick(newsEntity.getCategoryName(), newsEntity.getCategoryId());
            }
        }
    }

    /**
     * Click handler for a related-news item. Each item type goes to a different screen and logs a
     * select_content event with a matching content type.
     */
    private class OnNewsItemClickListener implements View.OnClickListener {

        private NewsEntity newsEntity;
        private Context context;

        private OnNewsItemClickListener(final Context context, final NewsEntity newsEntity) {
            this.context = context;
            this.newsEntity = newsEntity;
        }

        @Override
        public void onClick(View v) {
            // This single-item list is what NewsActivity receives under "newsList" for type 3 and
            // for the default case.
            List<NewsEntity> newsEntityList = new ArrayList<>();
            newsEntityList.add(newsEntity);

            if (newsEntity == null) {
                return;
            }

            // Pauses the host's audio the same way as a link tap in the WebView.
            if (activity instanceof NewsActivity) {
                ((NewsActivity) activity).pauseAudio();
            } else if (activity.getSupportFragmentManager().findFragmentByTag("DetailFragment") instanceof DetailFragment) {
                DetailFragment detailFragment = (DetailFragment) activity.getSupportFragmentManager().findFragmentByTag("DetailFragment");
                if (detailFragment != null) {
                    detailFragment.pauseAudio();
                }
            }
            // NewsActivity is the default target. Types 2 and 4 replace this intent with one for
            // their own screen.
            Intent intent = new Intent(context, NewsActivity.class);
            Bundle bundle = new Bundle();
            Bundle firebaseBundle = new Bundle();
            // Type 2 opens its URL in WebActivity.
            if (newsEntity.getType() == 2) {
                firebaseBundle.putString("item_id", "0");
                firebaseBundle.putString("item_name", newsEntity.getTitle());
                firebaseBundle.putString("content_type", "ad");
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", newsEntity.getTitle());
                intent.putExtra("url", newsEntity.getNewsUrl());
            } else if (newsEntity.getType() == 4) {
                firebaseBundle.putString("item_id", newsEntity.getNewsId());
                firebaseBundle.putString("item_name", newsEntity.getTitle());
                firebaseBundle.putString("content_type", "photo");
                bundle.putSerializable("news", newsEntity);
                intent = new Intent(context, PhotoExplorerActivity.class);
            } else if (newsEntity.getType() == 3) {
                firebaseBundle.putString("item_id", newsEntity.getNewsId());
                firebaseBundle.putString("item_name", newsEntity.getTitle());
                firebaseBundle.putString("content_type", "video");
                intent.putExtra("newsId", newsEntity.getNewsId());
                intent.putExtra("isVideo", true);
                bundle.putSerializable("newsList", (Serializable) newsEntityList);
            } else {
                firebaseBundle.putString("item_id", newsEntity.getNewsId());
                firebaseBundle.putString("item_name", newsEntity.getTitle());
                firebaseBundle.putString("content_type", "news");
                intent.putExtra("newsId", newsEntity.getNewsId());
                bundle.putSerializable("newsList", (Serializable) newsEntityList);
            }
            intent.putExtras(bundle);
            // Logging failures are caught so they never stop the screen from opening.
            try {
                AppController.getInstance().getFirebaseAnalytics().logEvent("select_content", firebaseBundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.startActivity(intent);
        }
    }

    /**
     * Public so the host can call it directly. It also runs from handleResponse when
     * setInitAudio(true) came first, and it returns early before the view exists. With audio URLs
     * it shows the audio bar, wires the play button to onClick and hands the list to the host's
     * player. Without any, it hides the bar.
     */
    public void initAudio() {
        try {
            if (binding == null || binding.fmView == null || binding.audioPlayButton == null) {
                return;
            }
            if (audioList != null && audioList.size() > 0) {
                binding.fmView.setVisibility(View.VISIBLE);
                binding.audioPlayButton.setOnClickListener(this);
                if (activity instanceof NewsActivity) {
                    ((NewsActivity) activity).initAudio(audioList);
                } else if (activity.getSupportFragmentManager().findFragmentByTag("DetailFragment") instanceof DetailFragment) {
                    DetailFragment detailFragment = (DetailFragment) activity.getSupportFragmentManager().findFragmentByTag("DetailFragment");
                    if (detailFragment != null) {
                        detailFragment.initAudio(audioList);
                    }
                }
            } else {
                binding.fmView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInitAudio(boolean initAudio) {
        isInitAudio = initAudio;
    }

    /**
     * Sets the bottom padding to the given dp and resets the top to 20dp, so each padding setter
     * overwrites the other's side. Example: setScrollPaddingBottom(56) gives 20dp on top and 56dp
     * at the bottom, both converted to pixels.
     */
    public void setScrollPaddingBottom(float dp) {
        if (binding != null && binding.scrollView != null) {
            binding.scrollView.setPadding(0, DensityUtils.dpToPx(getContext(), 20.0F), 0, DensityUtils.dpToPx(getContext(), dp));
        }
    }

    /**
     * Mirror of setScrollPaddingBottom: the given dp goes on top and the bottom returns to 20dp.
     */
    public void setScrollPaddingTop(float dp) {
        if (binding != null && binding.scrollView != null) {
            binding.scrollView.setPadding(0, DensityUtils.dpToPx(getContext(), dp), 0, DensityUtils.dpToPx(getContext(), 20.0F));
        }
    }

    /**
     * Callbacks from this fragment to its host. Scroll events come from the touch listener,
     * comment clicks from the comment title, and the rest from onClick.
     */
    public interface NewsEventListener {
        void onCommentClick();

        void onScroll(MotionEvent e);

        void onVideoPlay(List<String> videoUrl);

        void onAudioPlay();

        void onCategoryClick(String categoryName, String categoryId);
    }
}
