/*
 * Gives the home fragment's layout a typed binding. Every static inflate and bind overload ends in
 * ViewDataBinding's internal inflate or bind for R.layout.fragment_home and casts the result to
 * this class. The short overloads fetch DataBindingUtil's default component and delegate to the
 * deprecated long ones. The subclass supplies setModel, which writes the model field, while
 * getModel only reads that field back.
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
import android.widget.ListView;
import com.mitano.chinaplus.viewmodel.NewsFeedModel;
import com.mitano.chinaplus.widget.RefreshLayout;

/**
 * Holder for fragment_home: a news list in a refresh layout that also loads more, bound to a NewsFeedModel.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final RefreshLayout refreshLayout;

  /**
   * Written only by the subclass's setModel and read both by getModel and by the subclass's
   * binding pass, so it may be null until a model is set.
   */
  @Bindable
  protected NewsFeedModel model;

  /**
   * The two views are stored in the order given, so the subclass must pass listView before
   * refreshLayout.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView,
      RefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setModel(@Nullable NewsFeedModel model);

  @Nullable
  public NewsFeedModel getModel() {
    return model;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as given instead of fetching the default, and the three-argument overload
   * routes through here.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // params.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * Expects a view already inflated from fragment_home. The cast in the two-argument overload
   * throws ClassCastException if the binding found for that view is not a FragmentHomeBinding.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_home);
  }
}
