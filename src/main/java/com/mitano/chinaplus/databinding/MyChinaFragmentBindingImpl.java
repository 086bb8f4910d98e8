/*
 * Binds a MyChinaListModel to listView. setModel and invalidateAll set dirty bits 0x1 and 0x2 and
 * request a rebind. executeBindings then takes and clears the bits under the object lock and, when
 * either bit is set, gives listView the model's adapter and uses the model as its item-click
 * listener. The other three views are only looked up, never written by a binding pass.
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
import com.mitano.chinaplus.viewmodel.MyChinaListModel;

/**
 * Binds the model's adapter and item-click listener into listView.
 */
public class MyChinaFragmentBindingImpl extends MyChinaFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root and slot 1 is listView, found by tag.
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.top_container, 3);
    // With these three ids and the tagged listView, the bindings array needs 5 slots.
    sViewsWithIds.put(R.id.refresh_layout, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;

  public MyChinaFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MyChinaFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 gives the model its observed slot 0. Views are pulled by index: listView 1, refresh
    // layout 4, title 2, container 3.
    super(bindingComponent, root, 1
        , (android.widget.ListView) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        );
    // Clears the tag through which mapBindings found listView.
    this.listView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after the mDirtyFlags initializer, so the flags become exactly 0x2 and the first pass
    // rebinds listView even with no model.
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
    synchronized (this) {
      // Reads under the same lock that setModel, onFieldChange and executeBindings use, so a bit
      // set on another thread is seen.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (9 == variableId) {
      setModel((MyChinaListModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(@Nullable MyChinaListModel model) {
    // Registers the new model in slot 0, replacing any earlier one, so only the current model's
    // change notifications reach onFieldChange.
    updateRegistration(0, model);
    this.model = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    // Defers the view update to executeBindings. Several setModel calls before that pass collapse
    // into one pass that uses the last model.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a change of the whole model (field id 0) rebinds.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyChinaListModel model = this.model;
    // Mask 0x3 covers a new model (0x1) and a full invalidate (0x2).
    if ((dirtyFlags & 0x3L) != 0) {
      // A null model leaves the list with no adapter, and passing the null model also removes the
      // item-click listener.
      this.listView.setAdapter(model != null ? model.getAdapter() : null);
      this.listView.setOnItemClickListener(model);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
