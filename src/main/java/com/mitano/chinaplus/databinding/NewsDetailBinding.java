/*
 * Gives typed access to the 27 views of the fragment_news_detail layout and holds two bindable
 * strings, category and title. Each view field is final and non-null, set once through the single
 * constructor. The setters for the two strings are abstract and belong to a subclass, so this type
 * only stores what that subclass writes. Every static inflate and bind overload ends in
 * ViewDataBinding with R.layout.fragment_news_detail and returns the concrete binding cast to this
 * type. Callers inflate or bind first and then set category and title.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public abstract class NewsDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView audioAllTime;
    @NonNull
    public final android.widget.ImageView audioPlayButton;
    @NonNull
    public final android.widget.TextView audioPlayTime;
    @NonNull
    public final android.widget.SeekBar audioProgress;
    @NonNull
    public final android.widget.LinearLayout audioView;
    @NonNull
    public final android.widget.LinearLayout newsInfoLayout;
    @NonNull
    public final android.widget.LinearLayout commentView;
    @NonNull
    public final android.widget.TextView copyright;
    @NonNull
    public final android.widget.LinearLayout fmView;
    @NonNull
    public final android.widget.TextView hotCommentTip;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    public final android.widget.FrameLayout mediaView;
    @NonNull
    public final android.widget.TextView newsFrom;
    @NonNull
    public final android.widget.ImageView newsImage;
    @NonNull
    public final android.widget.ProgressBar loadingProgress;
    @NonNull
    public final android.widget.TextView newsPublishTime;
    @NonNull
    public final android.widget.TextView newsTitle;
    @NonNull
    public final android.widget.TextView newsType;
    @NonNull
    public final android.widget.ImageView shareButton;
    @NonNull
    public final android.widget.TextView recommend;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewNews;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * The three divider fields are declared as plain View, so callers get no widget-specific
     * methods on them.
     */
    @NonNull
    public final android.view.View dividerTop;
    @NonNull
    public final android.view.View dividerMiddle;
    @NonNull
    public final android.view.View dividerBottom;
    @NonNull
    public final android.widget.TextView commentTitle;
    @NonNull
    public final android.widget.FrameLayout webContent;
    /**
     * Bindable backing fields for the two string variables. They stay null until the subclass
     * setter stores a value, and the getters below return them unchanged.
     */
    @Bindable
    protected String category;
    @Bindable
    protected String title;

    /**
     * The constructor only stores its arguments and touches no view. Each of the 27 arguments is
     * assigned to the field of the same name, so a subclass must pass them in exactly this order.
     * Swapping two arguments of the same type, such as two TextViews, would compile but bind the
     * wrong views.
     */
    protected NewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView audioAllTime
        , android.widget.ImageView audioPlayButton
        , android.widget.TextView audioPlayTime
        , android.widget.SeekBar audioProgress
        , android.widget.LinearLayout audioView
        , android.widget.LinearLayout newsInfoLayout
        , android.widget.LinearLayout commentView
        , android.widget.TextView copyright
        , android.widget.LinearLayout fmView
        , android.widget.TextView hotCommentTip
        , android.widget.LinearLayout linearLayout
        , android.widget.FrameLayout mediaView
        , android.widget.TextView newsFrom
        , android.widget.ImageView newsImage
        , android.widget.ProgressBar loadingProgress
        , android.widget.TextView newsPublishTime
        , android.widget.TextView newsTitle
        , android.widget.TextView newsType
        , android.widget.ImageView shareButton
        , android.widget.TextView recommend
        , androidx.recyclerview.widget.RecyclerView recyclerViewNews
        , androidx.core.widget.NestedScrollView scrollView
        , android.view.View dividerTop
        , android.view.View dividerMiddle
        , android.view.View dividerBottom
        , android.widget.TextView commentTitle
        , android.widget.FrameLayout webContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioAllTime = audioAllTime;
        this.audioPlayButton = audioPlayButton;
        this.audioPlayTime = audioPlayTime;
        this.audioProgress = audioProgress;
        this.audioView = audioView;
        this.newsInfoLayout = newsInfoLayout;
        this.commentView = commentView;
        this.copyright = copyright;
        this.fmView = fmView;
        this.hotCommentTip = hotCommentTip;
        this.linearLayout = linearLayout;
        this.mediaView = mediaView;
        this.newsFrom = newsFrom;
        this.newsImage = newsImage;
        this.loadingProgress = loadingProgress;
        this.newsPublishTime = newsPublishTime;
        this.newsTitle = newsTitle;
        this.newsType = newsType;
        this.shareButton = shareButton;
        this.recommend = recommend;
        this.recyclerViewNews = recyclerViewNews;
        this.scrollView = scrollView;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.commentTitle = commentTitle;
        this.webContent = webContent;
    }
    /**
     * Abstract, so whether setting a category refreshes any view depends on the subclass; the base
     * class only reads the field back through getCategory.
     */
    public abstract void setCategory(@Nullable String Category);
    @Nullable
    public String getCategory() {
        return category;
    }
    /**
     * Same contract as setCategory, for the title field returned by getTitle.
     */
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return title;
    }
    @NonNull
    public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: the returned root is attached to nothing.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from fragment_news_detail instead of creating new views.
     */
    public static NewsDetailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Shared inflating path: inflateInternal inflates fragment_news_detail with the given
        // component and builds the concrete binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_detail, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_detail, null, false, component);
    }
    @Deprecated
    public static NewsDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (NewsDetailBinding)bind(component, view, R.layout.fragment_news_detail);
    }
}
