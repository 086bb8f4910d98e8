/*
 * Declares the typed binding for the empty-news view, which has a root LinearLayout, a tip
 * TextView and a go Button, plus the static inflate and bind entry points for that layout. Every
 * overload ends in a library call with R.layout.view_my_news_empty. The shorter overloads supply
 * DataBindingUtil's default component; the deprecated ones take an explicit component.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MyNewsEmptyBinding extends ViewDataBinding {
    @NonNull
    public final Button goButton;
    @NonNull
    public final TextView noNewsTip;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Subclasses pass views already located in the inflated tree. The fields are final, so these
     * references stay fixed for the life of the binding.
     */
    protected MyNewsEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, Button goButton,
            TextView noNewsTip, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goButton = goButton;
        this.noNewsTip = noNewsTip;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static MyNewsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passing root lets the inflated view take layout params from that parent even when
        // attachToRoot is false.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyNewsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyNewsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MyNewsEmptyBinding)ViewDataBinding.inflateInternal(inflater, com.mitano.chinaplus.R.layout.view_my_news_empty, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static MyNewsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attachment, so the returned root stays detached until the caller adds
        // it to a view hierarchy.
        return (MyNewsEmptyBinding)ViewDataBinding.inflateInternal(inflater, com.mitano.chinaplus.R.layout.view_my_news_empty, null, false, bindingComponent);
    }

    public static MyNewsEmptyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyNewsEmptyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MyNewsEmptyBinding)ViewDataBinding.bind(bindingComponent, view, com.mitano.chinaplus.R.layout.view_my_news_empty);
    }
}
