/*
 * Declares the tag list binding, which holds one RecyclerView handle and a HomeModel2 slot. It
 * also provides the factories that inflate R.layout.fragment_all_tag or bind an existing tree.
 * Each factory defers to ViewDataBinding with the default component, which creates the concrete
 * subclass. That subclass implements setModel, while getModel here only returns the stored field.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.viewmodel.HomeModel2;

public abstract class FragmentAllTagBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tagList;

  /**
   * Filled by the subclass's setModel and read back by getModel.
   */
  @Bindable
  protected HomeModel2 mModel;

  protected FragmentAllTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView tagList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagList = tagList;
  }

  public abstract void setModel(@Nullable HomeModel2 model);

  @Nullable
  public HomeModel2 getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentAllTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAllTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAllTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only resolves
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_all_tag, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentAllTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent leaves the returned root detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_all_tag, null, false, _bindingComponent);
  }

  public static FragmentAllTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllTagBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast holds only if the view was inflated from R.layout.fragment_all_tag.
    return (FragmentAllTagBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_all_tag);
  }
}
