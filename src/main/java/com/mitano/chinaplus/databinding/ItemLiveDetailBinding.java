/*
 * Typed handle on the eight views of the item_live_detail layout, plus a bindable BaseEntity
 * model. The views are a play icon and llPlay, a progress row, a buffering ProgressBar, a history
 * SeekBar and three time TextViews. A concrete subclass supplies the views to the constructor. The
 * static inflate and bind methods obtain that subclass through ViewDataBinding for
 * R.layout.item_live_detail.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public abstract class ItemLiveDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView playIcon;

  /**
   * In ItemLiveDetailBindingImpl this is bindings[0], the layout's root view.
   */
  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar bufferingBar;

  /**
   * A SeekBar, so the user can drag it, unlike the ProgressBar bufferingBar.
   */
  @NonNull
  public final SeekBar historyBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final TextView timeText;

  @Bindable
  protected BaseEntity model;

  /**
   * totalTimeText comes before currentTimeText in the parameters, the reverse of the field order.
   * Both are TextViews, so swapped arguments would compile yet mislabel the times. The body
   * assigns by name, so the fields come out right when callers follow the parameter order.
   */
  protected ItemLiveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView playIcon, LinearLayout llPlay, LinearLayout progressLayout,
      ProgressBar bufferingBar, SeekBar historyBar, TextView totalTimeText,
      TextView currentTimeText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playIcon = playIcon;
    this.llPlay = llPlay;
    this.progressLayout = progressLayout;
    this.bufferingBar = bufferingBar;
    this.historyBar = historyBar;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.timeText = timeText;
  }

  /**
   * Abstract; getModel returns whatever the subclass stored.
   */
  public abstract void setModel(@Nullable BaseEntity model);

  @Nullable
  public BaseEntity getModel() {
    return model;
  }

  /**
   * With a parent and attachToRoot false, layout params come from the parent but the view is not
   * attached, so the caller decides when to add it.
   */
  @NonNull
  public static ItemLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveDetailBinding>inflateInternal(inflater, R.layout.item_live_detail, root, attachToRoot, component);
  }

  /**
   * No parent: the same as the component overload with null and false.
   */
  @NonNull
  public static ItemLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveDetailBinding>inflateInternal(inflater, R.layout.item_live_detail, null, false, component);
  }

  /**
   * Binds an already inflated item_live_detail tree, using the default component.
   */
  public static ItemLiveDetailBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveDetailBinding bind(@NonNull View root,
      @Nullable Object component) {
    return (ItemLiveDetailBinding)bind(component, root, R.layout.item_live_detail);
  }
}
