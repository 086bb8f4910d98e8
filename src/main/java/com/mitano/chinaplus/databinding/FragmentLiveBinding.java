/*
 * Holds typed references to the views of the fragment_live layout, plus a bindable CategoryModel.
 * The views are a top area with a radio image and content text, a controller row with play and
 * volume buttons, and a schedule row with its text. The bind and inflate overloads all reach
 * ViewDataBinding.bind or inflateInternal with R.layout.fragment_live. They use the default
 * binding component when the caller gives none, and cast the result to this type. The subclass
 * locates the views for the constructor and implements setModel; getModel returns the last stored
 * model.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.viewmodel.CategoryModel;

public abstract class FragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonPlay;

  @NonNull
  public final ImageView buttonVolume;

  @NonNull
  public final LinearLayout controller;

  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final TextView radioContent;

  @NonNull
  public final ImageView radioImage;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final TextView tvSchedule;

  /**
   * Assigned by the subclass's setModel; it may be null.
   */
  @Bindable
  protected CategoryModel model;

  /**
   * The view parameters are in alphabetical order, so positions differ from slot numbers:
   * buttonPlay comes first but occupies slot 5 in the subclass's array.
   */
  protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonPlay, ImageView buttonVolume, LinearLayout controller,
      LinearLayout llSchedule, TextView radioContent, ImageView radioImage,
      RelativeLayout topView, TextView tvSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPlay = buttonPlay;
    this.buttonVolume = buttonVolume;
    this.controller = controller;
    this.llSchedule = llSchedule;
    this.radioContent = radioContent;
    this.radioImage = radioImage;
    this.topView = topView;
    this.tvSchedule = tvSchedule;
  }

  public static FragmentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot true, the inflated tree is added to root; otherwise root
   * only provides layout params.
   */
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.fragment_live is passed to the base bind, so the view is expected to be the root of
    // that layout.
    return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
  }

  @Nullable
  public CategoryModel getModel() {
    return model;
  }

  /**
   * Left abstract so the subclass decides how storing a model interacts with rebinding.
   */
  public abstract void setModel(@Nullable CategoryModel model);

  @Deprecated
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLiveBinding)inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentLiveBinding)inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }
}
