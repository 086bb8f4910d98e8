/*
 * Abstract binding type for the review layout. It exposes the bottom bar, post button, list,
 * refresh layout, toolbar and marquee title as final fields, plus a bindable ReviewViewModel that
 * a subclass stores and observes through setModel. Every static factory inflates or binds
 * R.layout.activity_review through ViewDataBinding. The non-deprecated factories pass
 * DataBindingUtil's default component.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.viewmodel.ReviewViewModel;
import com.mitano.chinaplus.widget.MarqueeTextView;
import com.mitano.chinaplus.widget.RefreshLayout;

public abstract class ActivityReviewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final TextView buttonPost;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MarqueeTextView toolbarTitle;

  /**
   * Null until setModel runs. The subclass reads this field in its binding pass.
   */
  @Bindable
  @Nullable
  protected ReviewViewModel model;

  /**
   * The subclass casts each view from its bindings array, and the order of these parameters must
   * match those casts.
   */
  protected ActivityReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomView, TextView buttonPost, ListView listView,
      RefreshLayout swipeRefreshLayout, Toolbar toolbar, MarqueeTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.buttonPost = buttonPost;
    this.listView = listView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setModel(@Nullable ReviewViewModel model);

  @Nullable
  public ReviewViewModel getModel() {
    return model;
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. If attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the view unattached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets the data binding library create the binding for this layout and casts it to this type.
    return (ActivityReviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_review, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so nothing is attached.
    return (ActivityReviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_review, null, false, component);
  }

  public static ActivityReviewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout instead of inflating one.
    return (ActivityReviewBinding)bind(component, view, R.layout.activity_review);
  }
}
