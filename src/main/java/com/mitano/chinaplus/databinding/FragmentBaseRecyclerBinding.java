package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public abstract class FragmentBaseRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Written by the subclass's setEntity and returned by getEntity.
   */
  @Bindable
  protected BaseEntity mEntity;

  protected FragmentBaseRecyclerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout container, TextView copyright, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.copyright = copyright;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setEntity(@Nullable BaseEntity entity);

  @Nullable
  public BaseEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static FragmentBaseRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBaseRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only resolves
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_recycler, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentBaseRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent leaves the returned root detached, with unresolved layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_recycler, null, false, _bindingComponent);
  }

  public static FragmentBaseRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseRecyclerBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only if the view was inflated from R.layout.fragment_base_recycler.
    return (FragmentBaseRecyclerBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_base_recycler);
  }
}
