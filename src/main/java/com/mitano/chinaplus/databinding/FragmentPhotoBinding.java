/*
 * Abstract binding for R.layout.fragment_photo that exposes a ListView and a RefreshLayout and
 * carries one bindable PhotoViewModel. FragmentPhotoBindingImpl implements setModel by storing
 * into the protected model field, which getModel returns, and then scheduling a rebind. The
 * inflate and bind overloads work as in the other bindings: the default component is filled in,
 * and the layout id is passed to inflateInternal or ViewDataBinding.bind.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.viewmodel.PhotoViewModel;
import com.mitano.chinaplus.widget.RefreshLayout;

public abstract class FragmentPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final RefreshLayout refreshLayout;

  /**
   * FragmentPhotoBindingImpl writes this in setModel; null is allowed.
   */
  @Bindable
  protected PhotoViewModel model;

  protected FragmentPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, RefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Passing null is allowed. In FragmentPhotoBindingImpl, the next pass then sets both the list
   * adapter and the click listener to null.
   */
  public abstract void setModel(@Nullable PhotoViewModel model);

  @Nullable
  public PhotoViewModel getModel() {
    // Returns the last value set, or null before any call to setModel.
    return model;
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotoBinding>inflateInternal(inflater, R.layout.fragment_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotoBinding>inflateInternal(inflater, R.layout.fragment_photo, null, false, component);
  }

  public static FragmentPhotoBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPhotoBinding) ViewDataBinding.bind(component, view, R.layout.fragment_photo);
  }
}
