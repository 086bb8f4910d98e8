/*
 * Typed view holder for the view_listview_footer layout: a FrameLayout container, a ProgressBar
 * and a "more" text view, plus one bindable CategoryModel. The constructor keeps the three views
 * in public final fields so a list footer can be switched between its loading and more states by
 * code that holds the binding. Inflation and binding go through the data binding base class with
 * R.layout.view_listview_footer, and setModel is implemented by a subclass.
 */
package com.mitano.chinaplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.viewmodel.CategoryModel;

public abstract class ViewListviewFooterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView moreText;

  @Bindable
  protected CategoryModel model;

  /**
   * Views arrive in the order container, progress bar, text and stay fixed for the binding's
   * lifetime.
   */
  protected ViewListviewFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ProgressBar progressBar, TextView moreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressBar = progressBar;
    this.moreText = moreText;
  }

  public abstract void setModel(@Nullable CategoryModel model);

  @Nullable
  public CategoryModel getModel() {
    return model;
  }

  @NonNull
  public static ViewListviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and defers to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewListviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewListviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout parameters, and attachToRoot decides whether the footer is added to
    // root immediately.
    return ViewDataBinding.<ViewListviewFooterBinding>inflateInternal(inflater, R.layout.view_listview_footer, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ViewListviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as above with a null root and no attaching.
    return ViewDataBinding.<ViewListviewFooterBinding>inflateInternal(inflater, R.layout.view_listview_footer, null, false, bindingComponent);
  }

  public static ViewListviewFooterBinding bind(@NonNull View view) {
    // Wraps a footer view that was already inflated, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewListviewFooterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects the footer binding type, so the cast matches.
    return (ViewListviewFooterBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_listview_footer);
  }
}
