/*
 * Abstract binding type for the retrieve-password layout. It holds the toolbar, title, email
 * field, tip text and retrieve button as final fields, each set once by the constructor, plus a
 * bindable BaseEntity model that subclasses store through setModel. Every static inflate and bind
 * factory ends in ViewDataBinding with R.layout.activity_retrieve_password. The non-deprecated
 * overloads supply DataBindingUtil's default component.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public abstract class ActivityRetrievePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonRetrieve;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextView tip;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Null until setModel stores a value; getModel returns whatever was stored last.
   */
  @Bindable
  @Nullable
  protected BaseEntity model;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass may
   * register. The view arguments arrive already cast by the subclass.
   */
  protected ActivityRetrievePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonRetrieve, EditText emailEt, TextView tip, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRetrieve = buttonRetrieve;
    this.emailEt = emailEt;
    this.tip = tip;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setModel(@Nullable BaseEntity model);

  @Nullable
  public BaseEntity getModel() {
    return model;
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the data binding library builds for this layout resource, cast to this
    // type.
    return (ActivityRetrievePasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_retrieve_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the view is inflated detached.
    return (ActivityRetrievePasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_retrieve_password, null, false, component);
  }

  public static ActivityRetrievePasswordBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRetrievePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (ActivityRetrievePasswordBinding)bind(component, view, R.layout.activity_retrieve_password);
  }
}
