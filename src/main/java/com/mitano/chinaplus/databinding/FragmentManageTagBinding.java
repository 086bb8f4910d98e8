/*
 * Declares the tag list's views and its model variable, and inflates fragment_manage_tag with the
 * default binding component. The view fields are fixed at construction, so only the model can
 * change afterwards.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.viewmodel.EmptyModel;

/**
 * Base binding for R.layout.fragment_manage_tag: the list of the user's tags and the tip shown when
 * there are none. It holds one bindable variable, model.
 */
public abstract class FragmentManageTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView tagList;

  @Bindable
  protected EmptyModel model;

  protected FragmentManageTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, RecyclerView tagList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.tagList = tagList;
  }

  public abstract void setModel(@Nullable EmptyModel model);

  @NonNull
  public static FragmentManageTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only sizes the view, and the caller must add it.
    return ViewDataBinding.<FragmentManageTagBinding>inflateInternal(inflater, R.layout.fragment_manage_tag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
