/*
 * Typed binding for R.layout.fragment_my_china, holding its list, refresh layout, title and header
 * container as final fields. The inflate and bind overloads resolve to ViewDataBinding's internal
 * inflate or bind for that layout id, and the shorter ones add DataBindingUtil's default
 * component. The model field is written only by the subclass's setModel and read back by getModel.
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
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.mitano.chinaplus.viewmodel.MyChinaListModel;

/**
 * Holder for fragment_my_china: a title, a header container and, in a refresh layout, the sub-category list of a MyChinaListModel.
 */
public abstract class MyChinaFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * Stays null until setModel is called and may be set back to null, so readers must handle both
   * cases.
   */
  @Bindable
  protected MyChinaListModel model;

  /**
   * The four views are stored in parameter order (listView, refreshLayout, titleText,
   * topContainer), and the subclass's call must match that order.
   */
  protected MyChinaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView,
      SwipeRefreshLayout refreshLayout,
      TextView titleText,
      FrameLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.topContainer = topContainer;
  }

  public abstract void setModel(@Nullable MyChinaListModel model);

  @Nullable
  public MyChinaListModel getModel() {
    return model;
  }

  @NonNull
  public static MyChinaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component here so callers need not, then goes through the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyChinaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component through unchanged, together with the parent and attach choice, to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static MyChinaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyChinaFragmentBinding>inflateInternal(inflater, R.layout.fragment_my_china, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyChinaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing, so the root view gets no parent layout params.
    return ViewDataBinding.<MyChinaFragmentBinding>inflateInternal(inflater, R.layout.fragment_my_china, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_my_china instead of inflating a new one.
   */
  public static MyChinaFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyChinaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is not a
    // MyChinaFragmentBinding.
    return (MyChinaFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_my_china);
  }
}
