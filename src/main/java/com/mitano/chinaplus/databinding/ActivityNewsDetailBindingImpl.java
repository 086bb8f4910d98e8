/*
 * Walks an inflated view tree once, collects the 39 views that have ids plus the root FrameLayout
 * into a 40-slot array, and hands them to the public fields of ActivityNewsDetailSimpleBinding. It
 * binds no variables. Its only dirty bit is the invalidate-all flag, and executeBindings just
 * clears the flags, so after one pass hasPendingBindings reports false until invalidateAll runs
 * again. The order of construction matters: the views are mapped before the superclass constructor
 * runs, and invalidateAll is called last so the first rebind sees every field assigned.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public class ActivityNewsDetailBindingImpl extends ActivityNewsDetailSimpleBinding  {

  /**
   * Null means no included layouts are merged into the view mapping.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the root, so
    // the ids run from 1 to 39. For example, R.id.toolbar goes in slot 2, which is later cast to
    // Toolbar and passed as the toolbar argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coordinatorLayout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.icon_title, 3);
    sViewsWithIds.put(R.id.scrollView, 4);
    sViewsWithIds.put(R.id.linearLayout, 5);
    sViewsWithIds.put(R.id.newsTitle, 6);
    sViewsWithIds.put(R.id.newsFrom, 7);
    sViewsWithIds.put(R.id.newsCategory, 8);
    sViewsWithIds.put(R.id.newsPublishTime, 9);
    sViewsWithIds.put(R.id.mediaView, 10);
    sViewsWithIds.put(R.id.newsImage, 11);
    sViewsWithIds.put(R.id.play_btn, 12);
    sViewsWithIds.put(R.id.container_video_player, 13);
    sViewsWithIds.put(R.id.video_player, 14);
    sViewsWithIds.put(R.id.fmView, 15);
    sViewsWithIds.put(R.id.audioPlayButton, 16);
    sViewsWithIds.put(R.id.audioProgress, 17);
    sViewsWithIds.put(R.id.audioPlayTime, 18);
    sViewsWithIds.put(R.id.audioAllTime, 19);
    sViewsWithIds.put(R.id.webContent, 20);
    sViewsWithIds.put(R.id.bottom_function_view, 21);
    sViewsWithIds.put(R.id.commentView, 22);
    sViewsWithIds.put(R.id.hotCommentTip, 23);
    sViewsWithIds.put(R.id.spilt_line, 24);
    sViewsWithIds.put(R.id.view_more, 25);
    sViewsWithIds.put(R.id.spilt_line2, 26);
    sViewsWithIds.put(R.id.recommend, 27);
    sViewsWithIds.put(R.id.spilt_line3, 28);
    sViewsWithIds.put(R.id.recyclerViewNews, 29);
    sViewsWithIds.put(R.id.copyright, 30);
    sViewsWithIds.put(R.id.bottom_navigation_view, 31);
    sViewsWithIds.put(R.id.news_bottom_bar, 32);
    sViewsWithIds.put(R.id.button_like, 33);
    sViewsWithIds.put(R.id.likeTip, 34);
    sViewsWithIds.put(R.id.button_favorite, 35);
    sViewsWithIds.put(R.id.button_comment, 36);
    sViewsWithIds.put(R.id.button_share, 37);
    sViewsWithIds.put(R.id.button_reload, 38);
    sViewsWithIds.put(R.id.news_loading_tip, 39);
  }
  // views
  @NonNull
  private final FrameLayout rootFrame;

  public ActivityNewsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 40-entry array according to sViewsWithIds and then delegates to the
    // private constructor. The array length must be greater than the largest slot, 39, or that
    // view has nowhere to go.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }
  private ActivityNewsDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: the first is slot 19
    // (audioAllTime) and the second is slot 16 (audioPlayButton). Each cast must match the real
    // view type in the layout, or a ClassCastException is thrown here. The local field count of 0
    // means nothing observable is registered.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[19]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.SeekBar) bindings[17]
        , (android.widget.LinearLayout) bindings[21]
        , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[31]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.LinearLayout) bindings[38]
        , (android.widget.ImageView) bindings[37]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.FrameLayout) bindings[13]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (android.widget.TextView) bindings[30]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.TextView) bindings[23]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[34]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[32]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ProgressBar) bindings[39]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[27]
        , (androidx.recyclerview.widget.RecyclerView) bindings[29]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (android.view.View) bindings[24]
        , (android.view.View) bindings[26]
        , (android.view.View) bindings[28]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (com.mitano.exo.widget.ExoPlayerView) bindings[14]
        , (android.widget.TextView) bindings[25]
        , (android.widget.FrameLayout) bindings[20]
        );
    // Slot 0 always holds the root view; its tag is cleared once mapping has found it.
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    // Records this binding on the root view so a later lookup through the view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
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
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
