/*
 * Holds direct references to the toolbar, toolbar title, the three password fields, the update
 * button and the root LinearLayout of the activity_change_password layout, so callers reach them
 * without looking views up by id. The short static bindView and inflate methods pass the default
 * component from DataBindingUtil to the deprecated overloads. Those overloads call ViewDataBinding
 * with this layout's id and cast the result to this type. A concrete subclass fills the final
 * fields through the protected constructor, so each view reference is set once when the binding is
 * built.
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
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public abstract class ChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button updateButton;

  @NonNull
  public final EditText confirmNewPasswordEt;

  @NonNull
  public final EditText newPasswordEt;

  @NonNull
  public final EditText oldPasswordEt;

  @NonNull
  public final LinearLayout rootV;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Each view is assigned exactly once; subclasses pass views they cast from the array that view
   * mapping produced, so the argument order here must match what they pass.
   */
  protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button updateButton, EditText confirmNewPasswordEt, EditText newPasswordEt,
      EditText oldPasswordEt, LinearLayout rootV, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateButton = updateButton;
    this.confirmNewPasswordEt = confirmNewPasswordEt;
    this.newPasswordEt = newPasswordEt;
    this.oldPasswordEt = oldPasswordEt;
    this.rootV = rootV;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Binds a view that was already inflated, using the default component; the layout id passed
   * further down is what selects this binding type.
   */
  public static ChangePasswordBinding bindView(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the deprecated four-argument inflate, with the default component filled in.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as a plain Object.
   *
   * @deprecated Use {@link #bindView(View)}
   */
  @Deprecated
  public static ChangePasswordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only if the binding created for activity_change_password is this class or a
    // subclass of it.
    return (ChangePasswordBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_change_password);
  }

  /**
   * The binding component is passed as a plain Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // With a parent, the inflater can derive the root's layout parameters from it; attachToParent
    // true also adds the root to that parent.
    return (ChangePasswordBinding)ViewDataBinding.inflateInternal(inflater
        , R.layout.activity_change_password, parent, attachToParent, bindingComponent);
  }

  /**
   * The binding component is passed as a plain Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given and nothing is attached, so the root comes back detached and gets no
    // parent-derived layout parameters.
    return (ChangePasswordBinding)ViewDataBinding.inflateInternal(inflater
        , R.layout.activity_change_password, null, false, bindingComponent);
  }
}
