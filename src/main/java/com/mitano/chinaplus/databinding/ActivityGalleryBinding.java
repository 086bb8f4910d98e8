/*
 * Declares typed handles for the five views of R.layout.activity_gallery and a slot for a
 * PhotoNewViewModel, plus static factories that inflate that layout or attach to an already
 * inflated tree. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, passing the default binding component. The library then builds the
 * concrete subclass, which fills the final fields through the protected constructor. Callers hand
 * the model to setModel, whose subclass implementation decides when views refresh, and getModel
 * only reads the stored field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.viewmodel.PhotoNewViewModel;

public abstract class ActivityGalleryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @Bindable
  protected PhotoNewViewModel mModel;

  /**
   * The subclass passes views by position, so the argument order here must match the casts it
   * makes from its views array.
   */
  protected ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, RecyclerView rlv, SwipeRefreshLayout refreshLayout,
      Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.rlv = rlv;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setModel(@Nullable PhotoNewViewModel model);

  @Nullable
  public PhotoNewViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so the four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root is used only to
    // resolve layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_gallery, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With no parent, the returned root view is detached and its layout params are not resolved
    // against a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_gallery, null, false, _bindingComponent);
  }

  public static ActivityGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGalleryBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast holds only if the view was inflated from R.layout.activity_gallery, since the
    // lookup is keyed by that layout id.
    return (ActivityGalleryBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_gallery);
  }
}
