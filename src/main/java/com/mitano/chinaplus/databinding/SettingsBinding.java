/*
 * Binds the settings layout, which has a toolbar, its title text and a content frame, plus a
 * bindable BaseEntity model. Every inflate and bind overload targets activity_settings and fills
 * in the default component when none is given. The object returned is therefore a concrete
 * subclass, which implements setModel; getModel returns the stored mModel.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public abstract class SettingsBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Null until a subclass's setModel stores a value.
     */
    @Bindable
    protected BaseEntity mModel;

    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout content
        , Toolbar toolbar
        , TextView toolbarTitle
    ) {
        // Stores the three views that the subclass has located; the local field count is only
        // handed on to the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    public abstract void setModel(@Nullable BaseEntity Model);

    @Nullable
    public BaseEntity getModel() {
        return mModel;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false gives the inflated root that parent's layout
        // parameters without adding it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the overload that inflates with no parent and attachToRoot false, so the
        // caller attaches the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, bindingComponent);
    }

    public static SettingsBinding bind(@NonNull View view) {
        // The default component from DataBindingUtil may be null when none has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an activity_settings hierarchy; the library's result is
        // cast to this type.
        return (SettingsBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_settings);
    }
}
