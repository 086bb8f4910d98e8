/*
 * Declares the views and the model variable of the category screen's binding; the implementing
 * class supplies the slots and the pass logic. inflate inflates fragment_main with the default
 * binding component and returns the typed binding with its view fields already set.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.viewmodel.ContextModel;

/**
 * Base binding for R.layout.fragment_main: the category tabs over their pager, with a loading
 * indicator and a reload button for when the categories could not be fetched.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout Tabs;

  @NonNull
  public final ViewPager ViewPager;

  @NonNull
  public final LinearLayout buttonReload;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * setModel stores the value here, but in FragmentMainBindingImpl no expression reads it, so
   * changing it brings no view update.
   */
  @Bindable
  protected ContextModel model;

  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout Tabs, ViewPager ViewPager, LinearLayout buttonReload, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Tabs = Tabs;
    this.ViewPager = ViewPager;
    this.buttonReload = buttonReload;
    this.progressBar = progressBar;
  }

  public abstract void setModel(@Nullable ContextModel model);

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the view
    // itself.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
