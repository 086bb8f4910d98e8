/*
 * Concrete binding for activity_my_reviews that pushes the view model's adapter and item-click
 * listener into the list view. setModel registers the model as local observable 0, stores it, sets
 * dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2, and a full change reported by
 * the model sets 0x1 again. executeBindings takes and clears the mask under the instance lock; if
 * either bit is set, it reapplies both list settings from the current model. The constructor
 * clears view tags, links the root to this binding and invalidates everything, so the first pass
 * runs.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.MyReviewAdapter;
import com.mitano.chinaplus.viewmodel.MyReviewViewModel;

public class ActivityMyReviewsBindingImpl extends ActivityMyReviewsBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.toolbar_title, 3);
    // Only these three views are found by id. The list view and the root are found through their
    // tags instead, taking slots 1 and 0.
    sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
  }

  // views
  @NonNull
  private final LinearLayout mRootLayout;

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces the mask with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityMyReviewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Copied to a local so that one pass works with a single model even if setModel runs
    // meanwhile.
    MyReviewViewModel model = this.model;
    MyReviewAdapter modelAdapter = null;
    // model changed or everything invalidated
    long modelDirty = dirtyFlags & 0x3L;
    // With a null model the adapter stays null, so the list is cleared rather than left with a
    // stale adapter.
    if (modelDirty != 0 && model != null) {
      modelAdapter = model.adapter;
    }
    // For example, after invalidateAll the mask is 0x2, and 0x2 & 0x3 is nonzero, so both setters
    // run; the click listener is the model itself, or null.
    if (modelDirty != 0) {
      this.listView.setAdapter(modelAdapter);
      this.listView.setOnItemClickListener(model);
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
      // Assigning 0x2 drops any pending 0x1; executeBindings tests 0x3, so either bit triggers the
      // same update.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onModelChanged((MyReviewViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onModelChanged(MyReviewViewModel Model, int fieldId) {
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
  public void setModel(@Nullable MyReviewViewModel Model) {
    // Moves the change listener from the previous model to this one, so changes the new model
    // reports reach onFieldChange as local id 0.
    updateRegistration(0, Model);
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells this binding's own observers that the property with id 9 changed.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (9 == variableId) {
      setModel((MyReviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private ActivityMyReviewsBindingImpl(@Nullable DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ListView) bindings[1]
        , (com.mitano.chinaplus.widget.RefreshLayout) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (com.mitano.chinaplus.widget.MarqueeTextView) bindings[3]
        );
    this.listView.setTag(null);
    // Slot 0 is the root layout, which has no public field. Its tag and the list's tag are cleared
    // after mapBindings has used them to locate the views.
    this.mRootLayout = (android.widget.LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
