/*
 * Holds typed references to the views of the item_news layout, together with the NewsEntity they
 * display, for use with Android data binding. The static inflate and bind methods create a binding
 * for R.layout.item_news, or attach one to an existing view, through ViewDataBinding. Implementing
 * subclasses receive the views already located through the protected constructor. They also supply
 * setNews, which stores the entity in the news field that getNews returns.
 */
package com.mitano.chinaplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.entity.NewsEntity;

public abstract class ItemNewsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView adImageView;
    @NonNull
    public final TextView cornerPos;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final TextView likeNum;
    @NonNull
    public final LinearLayout likeTimeLayout;
    @NonNull
    public final TextView newsCategory;
    @NonNull
    public final ImageView newsPic;
    @NonNull
    public final TextView newsTitle;
    @NonNull
    public final RelativeLayout newsView;
    @NonNull
    public final RelativeLayout picView;
    @NonNull
    public final ImageView playTip;
    @NonNull
    public final TextView publishTime;
    @NonNull
    public final LinearLayout bottomLayout;
    @Bindable
    protected NewsEntity news;

    /**
     * Each view argument is stored in the field of the same name. A subclass must pass them in
     * exactly this positional order: there are five ImageViews and five TextViews, so a swapped
     * pair still compiles but binds the wrong view.
     */
    protected ItemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView adImageView, TextView cornerPos, ImageView imageView, ImageView imageView1, TextView likeNum, LinearLayout likeTimeLayout, TextView newsCategory
            , ImageView newsPic, TextView newsTitle
            , RelativeLayout newsView, RelativeLayout picView, ImageView playTip, TextView publishTime, LinearLayout bottomLayout
    ) {
        // _localFieldCount sizes the base class's table of observed objects, with one slot per
        // observable this binding watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.adImageView = adImageView;
        this.cornerPos = cornerPos;
        this.imageView = imageView;
        this.imageView1 = imageView1;
        this.likeNum = likeNum;
        this.likeTimeLayout = likeTimeLayout;
        this.newsCategory = newsCategory;
        this.newsPic = newsPic;
        this.newsTitle = newsTitle;
        this.newsView = newsView;
        this.picView = picView;
        this.playTip = playTip;
        this.publishTime = publishTime;
        this.bottomLayout = bottomLayout;
    }

    public abstract void setNews(@Nullable NewsEntity news);

    @Nullable
    public NewsEntity getNews() {
        return news;
    }

    /**
     * Passes DataBindingUtil's default binding component, so a component installed there applies
     * to bindings created here.
     */
    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the inflated view takes layout params from root but is not
        // added to it. The caller then attaches the view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_news, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and no attach give a detached view with no layout params from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_news, null, false, component);
    }

    /**
     * Attaches a binding to a view that was already inflated from item_news, instead of inflating
     * a new one.
     */
    public static ItemNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNewsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the view; the result is
        // then cast to this type.
        return (ItemNewsBinding) ViewDataBinding.bind(component, view, R.layout.item_news);
    }
}
