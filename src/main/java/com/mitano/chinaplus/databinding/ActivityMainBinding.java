/*
 * Holds typed references to the views of the activity_main layout: the drawer, the toolbar and its
 * title icon and three buttons, and the body container, plus a bindable BaseEntity model. The
 * static bind and inflate overloads all end in ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_main. They use DataBindingUtil's default binding component when the caller
 * passes none, and cast the result to this type. The subclass locates the views and passes them to
 * the constructor, and it decides what setModel does; getModel only returns the stored field.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerBody;

  @NonNull
  public final LinearLayout containerToolbar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView iconTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final ImageView toolbarRightButton;

  @NonNull
  public final ImageView toolbarTagButton;

  /**
   * Assigned by the subclass's setModel and returned by getModel; it may be null.
   */
  @Bindable
  protected BaseEntity model;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks. The view arguments
   * arrive already located by the subclass and are stored unchanged in final fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerBody, LinearLayout containerToolbar, DrawerLayout drawerLayout,
      ImageView iconTitle, Toolbar toolbar, ImageView toolbarLeftButton,
      ImageView toolbarRightButton, ImageView toolbarTagButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerBody = containerBody;
    this.containerToolbar = containerToolbar;
    this.drawerLayout = drawerLayout;
    this.iconTitle = iconTitle;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarRightButton = toolbarRightButton;
    this.toolbarTagButton = toolbarTagButton;
  }

  /**
   * R.layout.activity_main is passed along with the view, so the view is expected to be the root
   * of that layout.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the inflated tree is not added to root, and root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }

  @Nullable
  public BaseEntity getModel() {
    return model;
  }

  /**
   * Left abstract so the subclass decides whether storing a model also schedules a rebind.
   */
  public abstract void setModel(@Nullable BaseEntity model);

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }
}
