/*
 * Base type for the view_top_image layout binding, exposing the TopImage ImageView, the
 * TopImageButton view and a BaseEntity model variable. All static factories resolve through
 * ViewDataBinding with R.layout.view_top_image, and setModel is left to a concrete subclass.
 */
package com.mitano.chinaplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.entity.BaseEntity;

public abstract class ViewTopImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView TopImage;

  @NonNull
  public final View TopImageButton;

  /**
   * Whatever setModel last stored; null before that.
   */
  @Bindable
  protected BaseEntity model;

  /**
   * The views arrive already located; _localFieldCount sizes the observable slots.
   */
  protected ViewTopImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView TopImage, View TopImageButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TopImage = TopImage;
    this.TopImageButton = TopImageButton;
  }

  public abstract void setModel(@Nullable BaseEntity model);

  @Nullable
  public BaseEntity getModel() {
    return model;
  }

  @NonNull
  public static ViewTopImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTopImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTopImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTopImageBinding>inflateInternal(inflater, R.layout.view_top_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewTopImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds getRoot() to a container.
    return ViewDataBinding.<ViewTopImageBinding>inflateInternal(inflater, R.layout.view_top_image, null, false, component);
  }

  public static ViewTopImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTopImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_top_image.
    return (ViewTopImageBinding)ViewDataBinding.bind(component, view, R.layout.view_top_image);
  }
}
