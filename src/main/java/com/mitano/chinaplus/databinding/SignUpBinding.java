/*
 * Abstract binding for the activity_sign_up layout. It holds a sign-up button, three text inputs,
 * the root layout, a toolbar and its title, plus a bindable model of type BaseEntity. The
 * constructor only stores the views that a subclass maps from the inflated layout. The static
 * inflate and bind methods resolve activity_sign_up through ViewDataBinding and cast the result to
 * this type. Setting the model is left to the subclass.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public abstract class SignUpBinding extends ViewDataBinding {
  @NonNull
  public final Button signUpButton;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final EditText passwordREt;

  @NonNull
  public final LinearLayout rootV;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The subclass's setModel writes this field, and getModel only reads it.
   */
  @Bindable
  protected BaseEntity mModel;

  /**
   * The views must come in this order. SignUpBindingImpl passes slot 6 first (the button) and slot
   * 0, the root, fifth.
   */
  protected SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button signUpButton, EditText emailEt, EditText passwordEt, EditText passwordREt,
      LinearLayout rootV, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signUpButton = signUpButton;
    this.emailEt = emailEt;
    this.passwordEt = passwordEt;
    this.passwordREt = passwordREt;
    this.rootV = rootV;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setModel(@Nullable BaseEntity model);

  @Nullable
  public BaseEntity getModel() {
    return mModel;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_sign_up and returns the binding built for that layout rather than a bare
    // view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
  }

  public static SignUpBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_sign_up, because the layout id picks the
    // binding class.
    return (SignUpBinding)bind(component, view, R.layout.activity_sign_up);
  }
}
