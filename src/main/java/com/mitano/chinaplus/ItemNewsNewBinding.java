/*
 * Holds typed references to the views of the item_news_new layout and the NewsEntity shown in
 * them. Unlike the item_news binding, it has no like/time or bottom layout containers. The static
 * inflate and bind methods create or attach a binding for R.layout.item_news_new through
 * ViewDataBinding. The implementing class receives the located views through the protected
 * constructor and supplies setNews, which stores the entity that getNews returns.
 */
package com.mitano.chinaplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.entity.NewsEntity;

public abstract class ItemNewsNewBinding extends ViewDataBinding {

    /**
     * 广告图片
     */
    @NonNull
    public final ImageView adImageView;


    @NonNull
    public final TextView cornerPos;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView1;
    /**
     * 赞数
     */
    @NonNull
    public final TextView likeNum;
    /**
     * 新闻类型
     */
    @NonNull
    public final TextView newsCategory;
    /**
     * 新闻图片
     */
    @NonNull
    public final ImageView newsPic;
    /**
     * 新闻标题
     */
    @NonNull
    public final TextView newsTitle;
    /**
     * 新闻布局
     */
    @NonNull
    public final RelativeLayout newsView;
    /**
     * 图片布局
     */
    @NonNull
    public final RelativeLayout picView;
    @NonNull
    public final ImageView playTip;
    /**
     * 新闻时间
     */
    @NonNull
    public final TextView publishTime;
    @Bindable
    protected NewsEntity news;

    /**
     * Views arrive positionally: five ImageViews, five TextViews and two RelativeLayouts. A
     * swapped pair of the same type still compiles but fills the wrong field, so this order must
     * stay in step with the implementing constructor.
     */
    protected ItemNewsNewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView adImageView, TextView cornerPos, ImageView imageView, ImageView imageView1, TextView likeNum, TextView newsCategory
            , ImageView newsPic, TextView newsTitle
            , RelativeLayout newsView, RelativeLayout picView, ImageView playTip, TextView publishTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adImageView = adImageView;
        this.cornerPos = cornerPos;
        this.imageView = imageView;
        this.imageView1 = imageView1;
        this.likeNum = likeNum;
        this.newsCategory = newsCategory;
        this.newsPic = newsPic;
        this.newsTitle = newsTitle;
        this.newsView = newsView;
        this.picView = picView;
        this.playTip = playTip;
        this.publishTime = publishTime;
    }

    public abstract void setNews(@Nullable NewsEntity news);

    @Nullable
    public NewsEntity getNews() {
        return news;
    }

    /**
     * Uses DataBindingUtil's default binding component, so bindings created here pick up any
     * component installed there.
     */
    @NonNull
    public static ItemNewsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewsNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ItemNewsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal both inflates item_news_new and builds its binding. With attachToRoot
        // false the view stays detached but still takes root's layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_news_new, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemNewsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view gets no layout params from a container and is not attached
        // anywhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_news_new, null, false, component);
    }

    /**
     * Attaches a binding to a view already inflated from item_news_new.
     */
    public static ItemNewsNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNewsNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class the library creates for the view; the result
        // is then cast to this type.
        return (ItemNewsNewBinding) ViewDataBinding.bind(component, view, R.layout.item_news_new);
    }
}
