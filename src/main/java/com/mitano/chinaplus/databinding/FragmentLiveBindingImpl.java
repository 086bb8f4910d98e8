/*
 * Concrete binding for fragment_live that locates nine views, passes eight of them to
 * FragmentLiveBinding and keeps the root layout privately. It tracks pending work in a dirty mask
 * under the instance lock. Bit 0x1 records a full change reported by the model as local field 0,
 * bit 0x2 records invalidateAll, and executeBindings takes and clears the mask. setVariable
 * accepts only id 9, casting the value to CategoryModel, and setModel stores it in the inherited
 * field. The constructor clears the root tag, links the root to this binding and calls
 * invalidateAll.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.viewmodel.CategoryModel;

public class FragmentLiveBindingImpl extends FragmentLiveBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_view, 1);
    sViewsWithIds.put(R.id.radio_image, 2);
    sViewsWithIds.put(R.id.radio_content, 3);
    sViewsWithIds.put(R.id.controller, 4);
    sViewsWithIds.put(R.id.button_play, 5);
    sViewsWithIds.put(R.id.button_volume, 6);
    sViewsWithIds.put(R.id.ll_schedule, 7);
    // Slot numbers follow this list. For example, R.id.tv_schedule maps to 8, so bindings[8]
    // becomes the tvSchedule argument.
    sViewsWithIds.put(R.id.tv_schedule, 8);
  }

  // views
  @NonNull
  private final LinearLayout mRootLayout;

  /**
   * Every bit is set until construction ends, after which invalidateAll leaves 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses 9 slots: the root at index 0 and the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Read-and-clear under the lock, so a concurrent onModelChanged either lands in this pass or
    // stays pending.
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
      // Assigns rather than ORs, so a pending model bit is replaced by the full-invalidation bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is tracked, matching the count of 1 given to the super constructor; any
    // other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onModelChanged((CategoryModel) object, fieldId);
    }
    return false;
  }
  private boolean onModelChanged(CategoryModel Model, int fieldId) {
    // field id 0 means every property of the model changed
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setModel(@Nullable CategoryModel Model) {
    this.model = Model;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (9 == variableId) {
      // A value that is neither null nor a CategoryModel throws ClassCastException here.
      setModel((CategoryModel) variable);
    }
    else {
      // Tells the caller that this layout has no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }

  private FragmentLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[8]
        );
    this.mRootLayout = (android.widget.LinearLayout) bindings[0];
    // The root layout has no public field; its tag is cleared after mapBindings has used it to
    // locate the view.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
