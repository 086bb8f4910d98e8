/*
 * Typed binding for R.layout.fragment_my_news, holding the add-tag button, empty view, list,
 * refresh layout and title as final fields. The static inflate and bind overloads resolve to
 * ViewDataBinding's internal inflate or bind for that layout id and cast the result to this class.
 * The shorter overloads supply DataBindingUtil's default component. A NiHaoViewModel is stored
 * through the subclass's setModel and read back through getModel.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.mitano.chinaplus.viewmodel.NiHaoViewModel;

/**
 * Holder for fragment_my_news: a title, and in a refresh layout a category list (NiHaoViewModel) or, without tags, an empty view with an add-tag button.
 */
public abstract class MyNewsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button addTagButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Null until setModel stores a value, and getModel returns exactly what was stored.
   */
  @Bindable
  protected NiHaoViewModel model;

  /**
   * The five views are stored in parameter order, alphabetical by field name, so the subclass's
   * call must pass them in that same order.
   */
  protected MyNewsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addTagButton,
      LinearLayout emptyView,
      ListView listView,
      SwipeRefreshLayout refreshLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTagButton = addTagButton;
    this.emptyView = emptyView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  /**
   * Implemented by the subclass, which decides whether setting the model also schedules a binding
   * pass.
   */
  public abstract void setModel(@Nullable NiHaoViewModel model);

  @Nullable
  public NiHaoViewModel getModel() {
    return model;
  }

  @NonNull
  public static MyNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and hands off to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyNewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag pass through unchanged, and the component is used as given.
    return ViewDataBinding.<MyNewsFragmentBinding>inflateInternal(inflater, R.layout.fragment_my_news, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // params.
    return ViewDataBinding.<MyNewsFragmentBinding>inflateInternal(inflater, R.layout.fragment_my_news, null, false, component);
  }

  /**
   * For a view already inflated from fragment_my_news: it creates or finds a binding rather than
   * inflating again.
   */
  public static MyNewsFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyNewsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding returned for the view is not a
    // MyNewsFragmentBinding.
    return (MyNewsFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_my_news);
  }
}
