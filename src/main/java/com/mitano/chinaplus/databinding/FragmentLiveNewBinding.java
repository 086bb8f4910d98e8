/*
 * Holds typed references to the views of the fragment_live_new layout: a list of live items inside
 * a refresh layout, and a bottom player view. It declares no bindable variable, so it carries view
 * references and creates instances. Every bind and inflate overload resolves to
 * ViewDataBinding.bind or inflateInternal with R.layout.fragment_live_new. They substitute the
 * default binding component when none is given, and cast the result to this type.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.widget.BottomPlayerView;
import com.mitano.chinaplus.widget.RefreshLayout;

public abstract class FragmentLiveNewBinding extends ViewDataBinding {
  @NonNull
  public final BottomPlayerView bottomPlayerView;

  @NonNull
  public final ListView liveListView;

  @NonNull
  public final RefreshLayout swipeRefreshLayout;

  /**
   * The three views are stored once in final fields; _localFieldCount is passed up for the base
   * class's observer bookkeeping.
   */
  protected FragmentLiveNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomPlayerView bottomPlayerView, ListView liveListView,
      RefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPlayerView = bottomPlayerView;
    this.liveListView = liveListView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * The view must be the root of fragment_live_new, because that layout id goes to the base bind.
   */
  public static FragmentLiveNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiveNewBinding)bind(component, view, R.layout.fragment_live_new);
  }

  @Deprecated
  @NonNull
  public static FragmentLiveNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's component through unchanged; the overloads without a component use
    // DataBindingUtil's default instead.
    return (FragmentLiveNewBinding)inflateInternal(inflater, R.layout.fragment_live_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLiveNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentLiveNewBinding)inflateInternal(inflater, R.layout.fragment_live_new, null, false, component);
  }
}
