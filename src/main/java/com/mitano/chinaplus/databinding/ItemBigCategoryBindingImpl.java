/*
 * Concrete binding for a category row: it shows the category name and the title and play time of
 * the category's first news, and re-renders only the parts whose inputs changed. setItem and
 * change notifications from the item or its first news set bits in dirtyFlags and request a
 * rebind. executeBindings then atomically takes and clears the bits and writes only the text views
 * those bits cover. Two observed objects are tracked: the item as local field 0 and its first news
 * as local field 1, re-registered on every pass.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BigCategoryEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.util.TextFormatter;

public class ItemBigCategoryBindingImpl extends ItemBigCategoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views without binding expressions get slots 4 to 7; slots 0 to 3 (root, category title, news
    // title, play time) are found through their binding tags.
    sViewsWithIds.put(R.id.ll_inner_root, 4);
    sViewsWithIds.put(R.id.ll_more, 5);
    sViewsWithIds.put(R.id.categoryTip, 6);
    sViewsWithIds.put(R.id.category_image_view, 7);
  }

  // bit 0: item changed, bit 1: its first news changed, bit 2: full rebind
  private long dirtyFlags;

  public ItemBigCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: four tagged views plus the four ids listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long flag = 0L;
    String categoryName = null;
    String title = null;
    String playTime = null;
    BigCategoryEntity itemVar = null;
    synchronized(this) {
      flag = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    itemVar = this.item;
    // Any of the three bits means the first-news texts must be refreshed; the category name
    // additionally needs bit 0 or bit 2.
    if((flag & 7L) != 0L) {
      // Mask 5 covers item changed and full rebind; for example flag 2 (only the first news
      // changed) gives 2 & 5 = 0, so the category name is neither read nor written.
      if((flag & 5L) != 0L) {
        if (itemVar != null) {
            categoryName = itemVar.getCategoryName();
        }
      }
      // Always true inside the outer check, so the first news is read and re-registered on every
      // pass.
      if((flag & 7L) != 0L) {
        NewsEntity firstNews = null;
        if(itemVar != null) {
          firstNews = itemVar.getFirstNews();
        }
        // Moves the observation of local field 1 to whatever first news the item holds now, so
        // changes on a replaced news object stop marking this row dirty; passing null drops the
        // observation.
        updateRegistration(1, firstNews);
        if(firstNews != null) {
          title = firstNews.getTitle();
          playTime = firstNews.getPlayTime();
        }
        // The title is unescaped after the null check, so a missing first news still passes a null
        // title through TextFormatter.
        title = TextFormatter.unescapeHtml(title);
      }
    }
    // Any bit refreshes both news views; with no first news, both are set from null values.
    if((flag & 7L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsTitle, title);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayTime, playTime);
    }
    // Only bit 0 or bit 2 touches the category title, matching the earlier read, so a first-news
    // change leaves that view as it was.
    if((flag & 5L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryTitle, categoryName);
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
      // Replaces all pending bits with the full-rebind bit, which passes both masks in
      // executeBindings and refreshes every bound view.
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean variableSet = true;
    // Returning true tells ViewDataBinding to request a rebind; unknown local ids return false and
    // change nothing.
    switch(localFieldId) {
      case 0: {
        variableSet = onItemChanged(((BigCategoryEntity) object), fieldId);
        break;
      }
      case 1: {
        variableSet = onFirstNewsChanged(((NewsEntity) object), fieldId);
        break;
      }
      default: {
        variableSet = false;
      }
    }
    return variableSet;
  }

  private boolean onItemChanged(BigCategoryEntity item, int fieldId) {
    // Field id 0 is the whole-object notification; a notification for one property returns false
    // and leaves the flags unchanged.
    if(fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  private boolean onFirstNewsChanged(NewsEntity firstNews, int fieldId) {
    // Same rule as for the item: only a whole-object change of the first news marks bit 1.
    if(fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 2 is the same property id setItem announces through notifyPropertyChanged; any other id
    // is rejected with false.
    if(2 == variableId) {
      setItem((BigCategoryEntity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable BigCategoryEntity item) {
    // Registers the new item as local field 0 before storing it, so its change notifications reach
    // onItemChanged.
    updateRegistration(0, item);
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 1L;
    }
    // Tells listeners of this binding that property 2 changed, then requestRebind schedules
    // executeBindings.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  private ItemBigCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 2 local fields for the item and its first news, and casts slots to match the parent
    // constructor's parameter order.
    super(bindingComponent, root, 2, ((TextView) bindings[2]), ((ImageView) bindings[7]), ((ImageView) bindings[6]) ,
            ((TextView) bindings[1]), ((LinearLayout) bindings[4]), ((LinearLayout) bindings[5]) ,
            ((LinearLayout) bindings[0]), ((TextView) bindings[3]));
    // All bits set until invalidateAll narrows them to 4.
    this.dirtyFlags = -1L;
    // Clears the tags mapping used to find the four expression views, leaving those tags free.
    this.newsTitle.setTag(null);
    this.categoryTitle.setTag(null);
    this.rootLayout.setTag(null);
    this.tvPlayTime.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding can return it for that
    // view.
    setRootTag(root);
    invalidateAll();
  }
}
