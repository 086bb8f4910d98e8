/*
 * Holds typed references to the views of the activity_my_reviews layout: a list view inside a
 * refresh layout, and a toolbar with a marquee title, plus a bindable MyReviewViewModel. Every
 * bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_my_reviews. They supply the default binding component when none is passed, and
 * cast the result to this type. The subclass finds the views and passes them to the constructor,
 * and it implements setModel; getModel returns whatever was last stored.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.viewmodel.MyReviewViewModel;
import com.mitano.chinaplus.widget.MarqueeTextView;
import com.mitano.chinaplus.widget.RefreshLayout;

public abstract class ActivityMyReviewsBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final RefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MarqueeTextView toolbarTitle;

  /**
   * Read by the subclass when it binds the list; a null model leaves the list with no adapter and
   * no item-click listener.
   */
  @Bindable
  protected MyReviewViewModel model;

  /**
   * The four views are stored once in final fields and never reassigned.
   */
  protected ActivityMyReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, RefreshLayout swipeRefreshLayout, Toolbar toolbar,
      MarqueeTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public static ActivityMyReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyReviewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyReviewsBinding)bind(component, view, R.layout.activity_my_reviews);
  }

  @Nullable
  public MyReviewViewModel getModel() {
    return model;
  }

  /**
   * Implemented by the subclass so that assigning a model also marks it dirty and schedules a
   * rebind.
   */
  public abstract void setModel(@Nullable MyReviewViewModel model);

  @Deprecated
  @NonNull
  public static ActivityMyReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMyReviewsBinding)inflateInternal(inflater, R.layout.activity_my_reviews, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMyReviewsBinding)inflateInternal(inflater, R.layout.activity_my_reviews, null, false, component);
  }
}
