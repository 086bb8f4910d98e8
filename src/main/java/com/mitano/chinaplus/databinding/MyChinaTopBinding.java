/*
 * Abstract binding for the view_my_china_top layout. It exposes an action button, description,
 * title, logo image and three news containers, each with its own included ItemNewsNewBinding, plus
 * the bindable item. The constructor stores every reference and registers each news binding as a
 * child of this one. The static inflate and bind methods hand the view_my_china_top id to
 * ViewDataBinding and cast the result. Setting the item is left to a subclass.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.ItemNewsNewBinding;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BigCategoryEntity;

public abstract class MyChinaTopBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ItemNewsNewBinding news1;

  @NonNull
  public final RelativeLayout news1Container;

  @NonNull
  public final ItemNewsNewBinding news2;

  @NonNull
  public final RelativeLayout news2Container;

  @NonNull
  public final ItemNewsNewBinding news3;

  @NonNull
  public final RelativeLayout news3Container;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView logoImage;

  /**
   * A subclass's setItem is expected to write this field; getItem only reads it.
   */
  @Bindable
  protected BigCategoryEntity mItem;

  /**
   * The three ItemNewsNewBinding arguments are already-built bindings for the included layouts,
   * not plain views. They arrive in the same order as the fields they are stored in.
   */
  protected MyChinaTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, TextView description, ItemNewsNewBinding news1,
      RelativeLayout news1Container, ItemNewsNewBinding news2, RelativeLayout news2Container,
      ItemNewsNewBinding news3, RelativeLayout news3Container, TextView title,
      ImageView logoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.description = description;
    this.news1 = news1;
    // Makes this binding the container of the child, so a rebind the child requests is routed
    // through this binding instead of being scheduled on its own.
    setContainedBinding(this.news1);
    this.news1Container = news1Container;
    this.news2 = news2;
    setContainedBinding(this.news2);
    this.news2Container = news2Container;
    this.news3 = news3;
    setContainedBinding(this.news3);
    this.news3Container = news3Container;
    this.title = title;
    this.logoImage = logoImage;
  }

  public abstract void setItem(@Nullable BigCategoryEntity item);

  @Nullable
  public BigCategoryEntity getItem() {
    return mItem;
  }

  @NonNull
  public static MyChinaTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent from DataBindingUtil, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyChinaTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyChinaTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_my_china_top and returns the binding built for it. The included news layouts
    // come with their child bindings already in place.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_my_china_top, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyChinaTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_my_china_top, null, false, component);
  }

  public static MyChinaTopBinding bind(@NonNull View view) {
    // Wraps an already inflated view_my_china_top view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyChinaTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from view_my_china_top, since the layout id
    // here chooses the binding class.
    return (MyChinaTopBinding)bind(component, view, R.layout.view_my_china_top);
  }
}
