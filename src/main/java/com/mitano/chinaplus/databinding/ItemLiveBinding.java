/*
 * Abstract binding type for the live-list item layout. It exposes the root LinearLayout and the
 * name and time text views as final fields, plus a bindable BaseEntity model that a subclass
 * stores through setModel. Every static factory inflates or binds R.layout.item_live through
 * ViewDataBinding. The non-deprecated overloads supply DataBindingUtil's default component.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public abstract class ItemLiveBinding extends ViewDataBinding {

    /**
     * Here the root layout is a public field of the abstract type, filled from slot 0 of the
     * subclass's bindings array.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    /**
     * Null until setModel stores a value; getModel returns that value.
     */
    @Bindable
    protected BaseEntity model;

    /**
     * The subclass must pass the root, tvName and tvTime in this order, cast from slots 0, 1 and
     * 2.
     */
    protected ItemLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout rootLayout, TextView tvName, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    public abstract void setModel(@Nullable BaseEntity model);

    @Nullable
    public BaseEntity getModel() {
        return model;
    }

    @NonNull
    public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot decides whether the view is added to
        // root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Lets the data binding library create the binding for this layout and casts it.
        return (ItemLiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_live, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the view is inflated detached.
        return (ItemLiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_live, null, false, component);
    }

    public static ItemLiveBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view of this layout without inflating.
        return (ItemLiveBinding) ViewDataBinding.bind(component, view, R.layout.item_live);
    }
}
