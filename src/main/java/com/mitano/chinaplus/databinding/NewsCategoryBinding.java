/*
 * Gives typed access to the five views of the activity_news_category layout and holds a bindable
 * NewsFeedModel. The views are set once through the constructor, and setModel is left to a
 * subclass. Every static inflate and bind overload ends in ViewDataBinding with
 * R.layout.activity_news_category, returning the concrete binding cast to this type.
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

public abstract class NewsCategoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout containerBody;
    @NonNull
    public final android.widget.ListView listView;
    @NonNull
    public final com.mitano.chinaplus.widget.RefreshLayout swipeRefreshLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    /**
     * Last model passed to setModel; getModel returns it, and it is null before the first call.
     */
    @Bindable
    protected com.mitano.chinaplus.viewmodel.NewsFeedModel mModel;

    /**
     * Argument order must match the order in which NewsCategoryBindingImpl casts its mapped views;
     * each final field is assigned only here.
     */
    protected NewsCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout containerBody
        , android.widget.ListView listView
        , com.mitano.chinaplus.widget.RefreshLayout swipeRefreshLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView toolbarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerBody = containerBody;
        this.listView = listView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
    /**
     * NewsCategoryBindingImpl stores the model, registers for its changes and requests a rebind.
     */
    public abstract void setModel(@Nullable com.mitano.chinaplus.viewmodel.NewsFeedModel Model);
    @Nullable
    public com.mitano.chinaplus.viewmodel.NewsFeedModel getModel() {
        return mModel;
    }
    @NonNull
    public static NewsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is not attached anywhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from this layout rather than inflating a new one.
     */
    public static NewsCategoryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Shared path for the inflating overloads; the component is passed through to
        // inflateInternal unchanged.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_news_category, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static NewsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_news_category, null, false, component);
    }
    @Deprecated
    public static NewsCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (NewsCategoryBinding)bind(component, view, R.layout.activity_news_category);
    }
}
