/*
 * Holds references to the progress bar, toolbar, toolbar title and web view container of the
 * activity_web layout. The static bindView and inflate methods fill in the default component from
 * DataBindingUtil and call the deprecated overloads. Those overloads bind or inflate through
 * ViewDataBinding with this layout's id and cast the result to this type. The root view is not
 * exposed here; a subclass keeps it. The four fields are set once through the protected
 * constructor.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public abstract class WebBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Arguments are stored in the order given; subclasses cast views from the mapped array to match
   * this order.
   */
  protected WebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, Toolbar toolbar, TextView toolbarTitle,
      FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.webViewContainer = webViewContainer;
  }

  /**
   * Binds an already inflated view with the default component; the layout id further down selects
   * the binding type.
   */
  public static WebBinding bindView(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the deprecated four-argument inflate, with the default component filled in.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as a plain Object.
   *
   * @deprecated Use {@link #bindView(View)}
   */
  @Deprecated
  public static WebBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only if the binding created for activity_web is this class or a subclass of
    // it.
    return (WebBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_web);
  }

  /**
   * The binding component is passed as a plain Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // With a parent, the inflater can derive the root's layout parameters from it; attachToParent
    // true also adds the root to it.
    return (WebBinding)ViewDataBinding.inflateInternal(inflater
        , R.layout.activity_web, parent, attachToParent, bindingComponent);
  }

  /**
   * The binding component is passed as a plain Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching, so the root comes back detached and gets no parent-derived
    // layout parameters.
    return (WebBinding)ViewDataBinding.inflateInternal(inflater
        , R.layout.activity_web, null, false, bindingComponent);
  }
}
