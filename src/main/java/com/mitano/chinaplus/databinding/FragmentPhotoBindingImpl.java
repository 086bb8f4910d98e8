/*
 * Wires a PhotoViewModel into the ListView: on each rebind the list's adapter becomes
 * model.getAdapter() and the model itself becomes the item-click listener. setModel registers the
 * model as observed local field 0, so a change the model notifies with field id 0 marks it dirty
 * again through onFieldChange and onChangeModel. Dirty bit 0x1 tracks the model, and 0x2 is the
 * invalidate-all bit that the constructor sets.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public class FragmentPhotoBindingImpl extends FragmentPhotoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the refresh layout is found by id, in slot 2. Slot 1, the ListView, has no entry here,
    // and slot 0 is the root.
    sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;

  public FragmentPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentPhotoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the observer slot that setModel registers the model into.
    super(bindingComponent, root, 1
        , (android.widget.ListView) bindings[1]
        , (com.mitano.chinaplus.widget.RefreshLayout) bindings[2]
        );
    // The ListView's tag is cleared once mapping has found it.
    this.listView.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (9 == variableId) {
      setModel((com.mitano.chinaplus.viewmodel.PhotoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.mitano.chinaplus.viewmodel.PhotoViewModel Model) {
    // updateRegistration(0, ...) drops the listener on any earlier model before listening to the
    // new one, so a replaced model stops causing rebinds.
    updateRegistration(0, Model);
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((com.mitano.chinaplus.viewmodel.PhotoViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(com.mitano.chinaplus.viewmodel.PhotoViewModel Model, int fieldId) {
    // Only field id 0 marks the model dirty; any other id returns false and schedules nothing.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // model != null
    boolean modelJavaLangObjectNull = false;
    // model.adapter
    com.mitano.chinaplus.adapter.PhotoAdapter modelAdapter = null;
    // model
    com.mitano.chinaplus.viewmodel.PhotoViewModel model = this.model;

    // Example: after setModel the flags are 0x1, and 0x1 & 0x3 is non-zero, so the adapter is
    // read. With a null model, modelAdapter stays null.
    if ((dirtyFlags & 0x3L) != 0) {



        // model != null
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


          modelAdapter = model.getAdapter();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Both are applied under the same mask, and a null model clears both. PhotoViewModel is
        // passed as an AdapterView.OnItemClickListener, so it must implement that interface.
        this.listView.setAdapter(modelAdapter);
        this.listView.setOnItemClickListener(model);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
