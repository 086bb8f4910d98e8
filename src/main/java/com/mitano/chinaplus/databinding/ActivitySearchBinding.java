/*
 * Gives typed access to the views of the activity_search layout and holds one bindable BaseEntity
 * model. The static inflate methods build the views from the layout resource and return the
 * binding. bind wraps a view tree that already exists. Both go through ViewDataBinding with
 * R.layout.activity_search. The seven view fields are set once in the constructor from arguments
 * that a concrete subclass supplies, and setModel is left to that subclass.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;
import com.mitano.chinaplus.widget.RefreshLayout;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final FrameLayout bodyContainer;

  @NonNull
  public final ListView listView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Stays null until setModel or a subclass assigns it; getModel only reads it.
   */
  @Bindable
  protected BaseEntity model;

  /**
   * Each view argument is stored in the field of the same name. _localFieldCount tells the base
   * class how many observable fields it tracks; ActivitySearchBindingImpl passes 1, for the model.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearButton, FrameLayout bodyContainer, ListView listView, EditText searchEditText,
      RefreshLayout swipeRefreshLayout, Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.bodyContainer = bodyContainer;
    this.listView = listView;
    this.searchEditText = searchEditText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable BaseEntity model);

  @Nullable
  public BaseEntity getModel() {
    return model;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * params and the returned root view is not added to it.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, the same as passing null and false to the three-argument form, so
   * no container layout params are applied.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  /**
   * Wraps views already inflated from activity_search, using the default component.
   */
  public static ActivitySearchBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View root,
      @Nullable Object component) {
    // The layout id chooses the binding class, so root must be the root of an activity_search tree
    // for this cast to hold.
    return (ActivitySearchBinding)bind(component, root, R.layout.activity_search);
  }
}
