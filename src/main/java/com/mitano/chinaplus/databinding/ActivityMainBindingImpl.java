/*
 * Concrete binding for activity_main that locates the views by id, hands them to
 * ActivityMainBinding, and tracks pending work in a dirty-flag bitmask guarded by the instance
 * lock. Bit 0x1 marks a model change reported through onFieldChange, and bit 0x2 marks a full
 * invalidation. executeBindings takes and clears the mask. The constructor links the root to this
 * binding, then calls invalidateAll so a first rebind is scheduled. setVariable accepts only
 * variable id 9 and routes it to setModel, which here just stores the model.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills, with slot 0 reserved for
    // the root. For example, R.id.toolbar lands in slot 2 and is passed on as the Toolbar
    // argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container_toolbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.icon_title, 3);
    sViewsWithIds.put(R.id.toolbar_rightButton, 4);
    sViewsWithIds.put(R.id.toolbar_leftButton, 5);
    sViewsWithIds.put(R.id.toolbar_tagButton, 6);
    sViewsWithIds.put(R.id.container_body, 7);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the constructor's
   * invalidateAll replaces the mask with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses 8 slots: the drawer root at index 0 plus the seven ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is read and cleared under the lock, so a bit set concurrently by onModelChanged
    // either is taken in this pass or stays pending for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any pending 0x1 bit is dropped; 0x2 alone still makes
      // hasPendingBindings return true.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only tracked observable, matching the count of 1 passed to the super
    // constructor; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onModelChanged((BaseEntity) object, fieldId);
    }
    return false;
  }
  private boolean onModelChanged(BaseEntity model, int fieldId) {
    // field id 0 means every property of the model changed
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // Any other property id is ignored and reported as no change.
    return false;
  }

  @Override
  public void setModel(@Nullable BaseEntity model) {
    this.model = model;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (9 == variableId) {
      setModel((BaseEntity) variable);
    }
    else {
      // A false result tells the caller that this layout has no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }

  private ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        );
    // Clears the drawer's tag after mapBindings has used it to find the view; setRootTag then
    // links the root view back to this binding.
    this.drawerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
