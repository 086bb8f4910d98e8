/*
 * Gives typed access to the views of the fragment_nav_drawer layout and holds a bindable
 * NavViewModel. Eight final view fields are set once through the constructor, and setModel is left
 * to a subclass. Every static inflate and bind overload ends in ViewDataBinding, which inflates or
 * wraps R.layout.fragment_nav_drawer and returns the concrete binding cast to this type. Callers
 * inflate or bind first, then supply the model.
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

public abstract class NavDrawerBinding extends ViewDataBinding {
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    public final android.widget.LinearLayout avatarButton;
    @NonNull
    public final android.widget.ImageView bottomSearch;
    @NonNull
    public final android.widget.ImageView bottomSetting;
    @NonNull
    public final android.widget.ListView listView;
    @NonNull
    public final android.widget.LinearLayout navBottom;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView username;
    /**
     * Last model passed to setModel; it is null until then, and getModel returns it as is.
     */
    @Bindable
    protected com.mitano.chinaplus.viewmodel.NavViewModel mModel;

    /**
     * The subclass passes views it has already located. Every field is final and is assigned only
     * here, so the argument order must match the order in which the subclass casts its mapped
     * views.
     */
    protected NavDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView avatar
        , android.widget.LinearLayout avatarButton
        , android.widget.ImageView bottomSearch
        , android.widget.ImageView bottomSetting
        , android.widget.ListView listView
        , android.widget.LinearLayout navBottom
        , android.widget.RelativeLayout rootLayout
        , android.widget.TextView username
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.avatarButton = avatarButton;
        this.bottomSearch = bottomSearch;
        this.bottomSetting = bottomSetting;
        this.listView = listView;
        this.navBottom = navBottom;
        this.rootLayout = rootLayout;
        this.username = username;
    }
    /**
     * NavDrawerBindingImpl implements this by storing the model in mModel, listening to it for
     * changes and requesting a rebind.
     */
    public abstract void setModel(@Nullable com.mitano.chinaplus.viewmodel.NavViewModel Model);
    @Nullable
    public com.mitano.chinaplus.viewmodel.NavViewModel getModel() {
        return mModel;
    }
    @NonNull
    public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NavDrawerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nav_drawer, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nav_drawer, null, false, component);
    }
    @Deprecated
    public static NavDrawerBinding bind(@NonNull View view, @Nullable Object component) {
        return (NavDrawerBinding)bind(component, view, R.layout.fragment_nav_drawer);
    }
}
