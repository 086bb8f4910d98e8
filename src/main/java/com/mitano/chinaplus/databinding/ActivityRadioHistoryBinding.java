/*
 * Holds the four views of the radio history screen as final fields, set once by the constructor
 * from views that a subclass looks up in the inflated layout.
 */
package com.mitano.chinaplus.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.widget.RefreshLayout;

/**
 * View references for R.layout.activity_radio_history: the programme list in its pull-to-refresh
 * layout, and the toolbar. It declares no bindable variable.
 */
public abstract class ActivityRadioHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The first three arguments go straight to ViewDataBinding and the other four are stored in the
   * order given, so a subclass must pass its views in exactly this order.
   */
  protected ActivityRadioHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, RefreshLayout refreshLayout, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }
}
