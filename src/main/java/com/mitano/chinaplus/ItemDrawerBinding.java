/*
 * Typed view holder for the item_drawer layout, exposing its image view and text view as final
 * fields plus one bindable navigation entity. All six static factories end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_drawer. The subclass
 * implementation behind setEntity decides how the entity reaches the views.
 */
package com.mitano.chinaplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.entity.NavEntity;

public abstract class ItemDrawerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView selectTip;

  @NonNull
  public final TextView textView;

  @Bindable
  protected NavEntity entity;

  /**
   * Takes views the subclass has already located and pins them in the public final fields;
   * _localFieldCount tells the base class how many observed-object slots to reserve.
   */
  protected ItemDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView selectTip, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectTip = selectTip;
    this.textView = textView;
  }

  public abstract void setEntity(@Nullable NavEntity entity);

  @Nullable
  public NavEntity getEntity() {
    return entity;
  }

  @NonNull
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, via the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout resource id selects which binding class the library instantiates for the new
    // hierarchy.
    return ViewDataBinding.<ItemDrawerBinding>inflateInternal(inflater, R.layout.item_drawer, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemDrawerBinding>inflateInternal(inflater, R.layout.item_drawer, null, false, bindingComponent);
  }

  public static ItemDrawerBinding bind(@NonNull View view) {
    // For a view already inflated from item_drawer, again using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDrawerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds because the lookup is keyed by R.layout.item_drawer.
    return (ItemDrawerBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_drawer);
  }
}
