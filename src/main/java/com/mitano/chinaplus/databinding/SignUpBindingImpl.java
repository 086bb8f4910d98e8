/*
 * Concrete sign-up binding that maps the views of activity_sign_up and stores a model, but sets no
 * view from it. The constructor builds a 7-slot array: slot 0 is the root, found by tag, and slots
 * 1 to 6 are the toolbar, title, three inputs and button, found by id. It then hands them to
 * SignUpBinding and invalidates. The model arrives through setModel or through setVariable with id
 * 9. The flag cycle still runs, but executeBindings writes nothing.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public class SignUpBindingImpl extends SignUpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // passwordREt takes slot 5 and the sign-up button slot 6. The casts in the private constructor
    // depend on these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_title, 2);
    sViewsWithIds.put(R.id.emailEt, 3);
    sViewsWithIds.put(R.id.passwordEt, 4);
    sViewsWithIds.put(R.id.passwordREt, 5);
    sViewsWithIds.put(R.id.button_sign_up, 6);
  }

  public SignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots cover indices 0 to 6: the root plus the six views with ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count, for the model. The views follow the parent constructor's
    // order, not slot order.
    super(bindingComponent, root, 1
      , (android.widget.Button) bindings[6]
      , (android.widget.EditText) bindings[3]
      , (android.widget.EditText) bindings[4]
      , (android.widget.EditText) bindings[5]
      , (android.widget.LinearLayout) bindings[0]
      , (androidx.appcompat.widget.Toolbar) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    // Clears the binding tag used to locate the root in slot 0.
    this.rootV.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the full-refresh bit 0x2, which keeps hasPendingBindings true until the next pass
      // clears the flags.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 9 is the model; every other id is refused with false.
    if (9 == variableId) {
      setModel((BaseEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable BaseEntity Model) {
    // Stores the model without registering an observer or scheduling a rebind.
    this.mModel = Model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onModelChanged((BaseEntity) object, fieldId);
    }
    return false;
  }

  private boolean onModelChanged(BaseEntity object, int fieldId) {
    // Only field id 0, a whole-object change, sets the model bit 0x1; anything else returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the flags under the lock. No view is written afterwards.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
  flag mapping end*/
}
