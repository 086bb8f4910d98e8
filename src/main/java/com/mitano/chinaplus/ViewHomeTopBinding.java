/*
 * Typed view holder for the view_home_top layout: a title text view, a ViewPager, a
 * LinePageIndicator from the viewpagerindicator library and the RelativeLayout container, plus a
 * bindable DefaultViewModel. Callers reach the pager and indicator through the public final fields
 * to wire paging themselves. The static inflate and bind factories all resolve to the base data
 * binding class with R.layout.view_home_top, and setModel is supplied by a subclass.
 */
package com.mitano.chinaplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mitano.chinaplus.viewmodel.DefaultViewModel;
import com.viewpagerindicator.LinePageIndicator;

public abstract class ViewHomeTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView TopTitle;

  @NonNull
  public final ViewPager TopViewPager;

  @NonNull
  public final LinePageIndicator indicator;

  @NonNull
  public final RelativeLayout topContainer;

  @Bindable
  protected DefaultViewModel model;

  /**
   * Stores the four located views in the order title, pager, indicator, container.
   */
  protected ViewHomeTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView TopTitle, ViewPager TopViewPager, LinePageIndicator indicator,
      RelativeLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TopTitle = TopTitle;
    this.TopViewPager = TopViewPager;
    this.indicator = indicator;
    this.topContainer = topContainer;
  }

  public abstract void setModel(@Nullable DefaultViewModel model);

  @Nullable
  public DefaultViewModel getModel() {
    return model;
  }

  @NonNull
  public static ViewHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, then takes the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the new hierarchy is added to root during inflation.
    return ViewDataBinding.<ViewHomeTopBinding>inflateInternal(inflater, R.layout.view_home_top, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ViewHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as above with root null and attachToRoot false.
    return ViewDataBinding.<ViewHomeTopBinding>inflateInternal(inflater, R.layout.view_home_top, null, false, bindingComponent);
  }

  public static ViewHomeTopBinding bind(@NonNull View view) {
    // Wraps an existing view_home_top view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeTopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Finds or creates the binding for this view keyed by the view_home_top layout id and casts
    // it.
    return (ViewHomeTopBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_home_top);
  }
}
