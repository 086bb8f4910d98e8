/*
 * Concrete binding for item_my_china_faq that shows the item's category name in the title. It
 * keeps the category text current through a dirty-flag word. setItem and change notifications from
 * the item set bit 0x1, and invalidateAll sets bit 0x2. A scheduled executeBindings then takes the
 * flags and writes the text once. The constructor maps the inflated views into an eight-slot array
 * and hands them to the abstract parent. It then invalidates everything so the first frame binds
 * the current item.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BigCategoryEntity;

public class MyChinaFaqItemBindingImpl extends MyChinaFaqItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array. Slot 0 is the root and slot 1 is the category
    // title; these two are found through their binding tags rather than through this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.news_view, 2);
    sViewsWithIds.put(R.id.ll_more, 3);
    sViewsWithIds.put(R.id.more, 4);
    sViewsWithIds.put(R.id.tv_faq0, 5);
    sViewsWithIds.put(R.id.line, 6);
    sViewsWithIds.put(R.id.tv_faq1, 7);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public MyChinaFaqItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree and fills an array of 8 slots, 0 through 7, using the
    // binding tags and the id table above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MyChinaFaqItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count, for the single observed item. The casts pick views by slot,
    // for example slot 6 is the divider line and slot 7 the second FAQ text.
    super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[1]
      , (android.view.View) bindings[6]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[7]
      );
    // Clears the binding tags that mapBindings used to find the title and root, leaving those tags
    // free.
    this.categoryTitle.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so that a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with 0x2, the full-refresh bit. Its only use is to pass the 0x3
      // mask in executeBindings, so the title is rewritten even if the item never changed.
      mDirtyFlags = 2;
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
    // 2 is the item's property id; any other id is refused by returning false.
    if (2 == variableId) {
      setItem((BigCategoryEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable BigCategoryEntity Item) {
    // Moves observation of local slot 0 to the new item, so a change notification from the item
    // comes back through onFieldChange.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that the item property changed, before the rebind is
    // scheduled.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onItemChanged((BigCategoryEntity) object, fieldId);
    }
    return false;
  }

  private boolean onItemChanged(BigCategoryEntity object, int fieldId) {
    // Field id 0 means the whole object changed. Any other field id is ignored and returns false,
    // because only the category name is shown.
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
    // Taking and clearing the flags under the lock means a change that arrives during binding sets
    // a fresh bit and schedules another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BigCategoryEntity item = mItem;
    java.lang.String categoryName = null;

    // Example: after setItem the flags are 0x1, and 0x1 & 0x3 is nonzero, so the title updates.
    // With no bit set the text is left untouched.
    long branch30 = dirtyFlags & 0x3L;
    if (branch30 != 0) {
      // A null item leaves categoryName null, and that null is passed on to the title.
      if (item != null) {
        // read item.categoryName
        categoryName = item.getCategoryName();
      }
    }
    if (branch30 != 0) {

      // The adapter compares the new text with the view's current text before setting it, which
      // avoids redundant text changes.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryTitle, categoryName);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
