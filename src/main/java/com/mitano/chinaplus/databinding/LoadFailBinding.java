/*
 * Binds the load-failure layout, which has a state row, a progress bar, a zoomable image, a root
 * container and two text views, plus a bindable BaseEntity model. Every inflate and bind overload
 * fills in the default component when none is given. Each one ends in a base-library call with the
 * layout_load_fail resource, so the object returned is a concrete subclass. Subclasses implement
 * setModel, and getModel returns whatever that setter last stored.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

import uk.co.senab.photoview.PhotoView;

public abstract class LoadFailBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llState;

    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final PhotoView pvImg;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvDefault;

    @NonNull
    public final TextView tvFail;

    /**
     * Null until a subclass's setModel stores a value; getModel hands it back unchanged.
     */
    @Bindable
    protected BaseEntity mModel;

    protected LoadFailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llState
        , ProgressBar pbLoad
        , PhotoView pvImg
        , RelativeLayout rootLayout
        , TextView tvDefault
        , TextView tvFail
    ) {
        // The subclass has already located and cast each view; the local field count only goes on
        // to the base class, which sizes its change-listener slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.llState = llState;
        this.pbLoad = pbLoad;
        this.pvImg = pvImg;
        this.rootLayout = rootLayout;
        this.tvDefault = tvDefault;
        this.tvFail = tvFail;
    }

    public abstract void setModel(@Nullable BaseEntity Model);

    @Nullable
    public BaseEntity getModel() {
        return mModel;
    }

    @NonNull
    public static LoadFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadFailBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the overload that inflates with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the caller must add the returned root view to a
        // hierarchy itself.
        return ViewDataBinding.<LoadFailBinding>inflateInternal(inflater, R.layout.layout_load_fail, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LoadFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LoadFailBinding>inflateInternal(inflater, R.layout.layout_load_fail, root, attachToRoot, bindingComponent);
    }

    public static LoadFailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadFailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a layout_load_fail hierarchy; the base lookup's result is
        // cast to this type.
        return (LoadFailBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_load_fail);
    }
}
