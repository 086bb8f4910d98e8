/*
 * Declares the typed binding for the tag activity layout, exposing its TabLayout, Toolbar, toolbar
 * title TextView and ViewPager as final fields. It has no variables. Every static inflate and bind
 * method ends in a library call for R.layout.activity_tag. The shorter overloads supply
 * DataBindingUtil's default component and the deprecated ones take an explicit one.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TagActivityBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameter order differs from the layout's slot order, so an implementation must cast its
     * slots into exactly this order.
     */
    protected TagActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout,
            Toolbar toolbar, TextView toolbarTitle, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.viewPager = viewPager;
    }

    @NonNull
    public static TagActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TagActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TagActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TagActivityBinding)ViewDataBinding.inflateInternal(inflater, com.mitano.chinaplus.R.layout.activity_tag, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static TagActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns a binding whose root has no parent; the caller must attach it to a window or
        // view.
        return (TagActivityBinding)ViewDataBinding.inflateInternal(inflater, com.mitano.chinaplus.R.layout.activity_tag, null, false, bindingComponent);
    }

    public static TagActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TagActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that was already inflated from activity_tag.
        return (TagActivityBinding)ViewDataBinding.bind(bindingComponent, view, com.mitano.chinaplus.R.layout.activity_tag);
    }
}
