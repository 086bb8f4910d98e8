/*
 * Base type for the view_review_more layout binding, exposing its viewMore TextView and a
 * BaseEntity variable. The static inflate and bind factories all end in ViewDataBinding with
 * R.layout.view_review_more, and setBase is implemented by a concrete subclass.
 */
package com.mitano.chinaplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.entity.BaseEntity;

public abstract class ViewReviewMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewMore;

  /**
   * Holds whatever setBase last stored; null until then.
   */
  @Bindable
  protected BaseEntity base;

  protected ViewReviewMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView viewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewMore = viewMore;
  }

  public abstract void setBase(@Nullable BaseEntity base);

  @Nullable
  public BaseEntity getBase() {
    return base;
  }

  @NonNull
  public static ViewReviewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewReviewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReviewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewReviewMoreBinding>inflateInternal(inflater, R.layout.view_review_more, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewReviewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot() in a
    // container.
    return ViewDataBinding.<ViewReviewMoreBinding>inflateInternal(inflater, R.layout.view_review_more, null, false, component);
  }

  public static ViewReviewMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReviewMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from view_review_more.
    return (ViewReviewMoreBinding)ViewDataBinding.bind(component, view, R.layout.view_review_more);
  }
}
