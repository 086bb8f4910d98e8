/*
 * Concrete NewsDetailBinding that maps a 28-slot view tree and binds two String variables,
 * category and title, into the TextViews newsType and newsTitle. Each setter stores its value,
 * sets a dirty bit and requests a rebind. executeBindings later takes and clears the bits, then
 * updates only the TextViews whose own bit or the invalidate-all bit 0x4 is set. setVariable lets
 * generic callers reach the same setters by numeric id.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mitano.chinaplus.R;

public class ActivityNewsDetailSimpleBindingImpl extends NewsDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots here start at 3. Slot 0 is the root, and slots 1 and 2 are filled without an entry in
    // this map.
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.linearLayout, 4);
    sViewsWithIds.put(R.id.newsFrom, 5);
    sViewsWithIds.put(R.id.newsPublishTime, 6);
    sViewsWithIds.put(R.id.mediaView, 7);
    sViewsWithIds.put(R.id.newsImage, 8);
    sViewsWithIds.put(R.id.play_btn, 9);
    sViewsWithIds.put(R.id.fmView, 10);
    sViewsWithIds.put(R.id.audioPlayButton, 11);
    sViewsWithIds.put(R.id.audioProgress, 12);
    sViewsWithIds.put(R.id.audioPlayTime, 13);
    sViewsWithIds.put(R.id.audioAllTime, 14);
    sViewsWithIds.put(R.id.webContent, 15);
    sViewsWithIds.put(R.id.bottom_function_view, 16);
    sViewsWithIds.put(R.id.commentView, 17);
    sViewsWithIds.put(R.id.hotCommentTip, 18);
    sViewsWithIds.put(R.id.spilt_line, 19);
    sViewsWithIds.put(R.id.view_more, 20);
    sViewsWithIds.put(R.id.spilt_line2, 21);
    sViewsWithIds.put(R.id.recommend, 22);
    sViewsWithIds.put(R.id.spilt_line3, 23);
    sViewsWithIds.put(R.id.recyclerViewNews, 24);
    sViewsWithIds.put(R.id.copyright, 25);
    sViewsWithIds.put(R.id.news_loading_tip, 26);
    sViewsWithIds.put(R.id.button_reload, 27);
  }

  @NonNull
  private final FrameLayout rootFrame;

  public ActivityNewsDetailSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 28 because the highest slot in sViewsWithIds is 27.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private ActivityNewsDetailSimpleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow NewsDetailBinding's parameter order. Slots 1 and 2 sit between
    // newsPublishTime (slot 6) and playButton (slot 9).
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.SeekBar) bindings[12]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[25]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[18]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ProgressBar) bindings[26]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[22]
        , (androidx.recyclerview.widget.RecyclerView) bindings[24]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[21]
        , (android.view.View) bindings[23]
        , (android.widget.TextView) bindings[20]
        , (android.widget.FrameLayout) bindings[15]
        );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    // The tags of the two views that receive text are cleared once mapping has found them.
    this.newsTitle.setTag(null);
    this.newsType.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 forces both views to update, because the masks 0x6 and 0x5 in executeBindings both
      // include it.
      mDirtyFlags = 0x4L;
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
    // 11 and 6 are the same ids the setters pass to notifyPropertyChanged. Any other id returns
    // false and changes nothing. A value that is not a String throws ClassCastException at the
    // cast.
    if (11 == variableId) {
      setCategory((java.lang.String) variable);
    }
    else if (6 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCategory(@Nullable java.lang.String Category) {
    // null is accepted and written to newsType as it is. The flags are ORed, so several setter
    // calls before the next pass are all applied in that pass.
    this.category = Category;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    this.title = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Example: after only setCategory the flags are 0x1. Since 0x1 & 0x6 is 0, newsTitle is
    // skipped, and since 0x1 & 0x5 is 1, newsType is updated. After invalidateAll the flags are
    // 0x4, which matches both masks.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // category
    java.lang.String category = this.category;
    // title
    java.lang.String title = this.title;
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.newsTitle, title);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.newsType, category);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): category
      flag 1 (0x2L): title
      flag 2 (0x4L): null
  flag mapping end*/
}
