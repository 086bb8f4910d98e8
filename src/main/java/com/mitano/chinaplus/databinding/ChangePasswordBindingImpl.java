/*
 * Concrete binding for the change-password layout that finds its seven views in one pass and hands
 * them to the parent's fields. The layout declares no variables and observes no fields, so the
 * dirty flag only records that a rebind was asked for. The constructor calls invalidateAll, which
 * sets the flag and requests a rebind, and executeBindings later just clears it.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public class ChangePasswordBindingImpl extends ChangePasswordBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, which
    // needs no entry, and the constructor reads slots 1 to 6 back by the same numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_title, 2);
    sViewsWithIds.put(R.id.oldPasswordEt, 3);
    sViewsWithIds.put(R.id.newPasswordEt, 4);
    sViewsWithIds.put(R.id.confirmNewPasswordEt, 5);
    sViewsWithIds.put(R.id.button_update, 6);
  }

  private long dirtyFlags;

  public ChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six ids listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long flag = 0L;
    // Read and reset happen under one lock so a flag set by another thread cannot fall between
    // them; it is then seen on the next pass.
    synchronized(this) {
      flag = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(this.dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  private ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, ((Button) bindings[6]), ((EditText) bindings[5]) ,
            ((EditText) bindings[4]), ((EditText) bindings[3]), ((LinearLayout) bindings[0]) ,
            ((Toolbar) bindings[1]), ((TextView) bindings[2]));
    // Starts with every bit set so hasPendingBindings is true from the start, before invalidateAll
    // narrows the value to 1.
    this.dirtyFlags = -1L;
    // Clears the tag that mapping used to find the root view, leaving the tag free for other use.
    this.rootV.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding can return it for that
    // view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to the parent is 0, so no observed object can report a change
    // here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
