/*
 * Concrete binding for fragment_detail that only wires views. It has no variables or observed
 * fields, so its dirty mask merely records that the initial pass is pending. mapBindings fills 12
 * slots, the root frame in slot 0 and the eleven ids below in slots 1 to 11, and the private
 * constructor casts each slot to its field type. invalidateAll sets bit 0x1, executeBindings
 * clears the mask under the lock, and hasPendingBindings reports whether the mask is nonzero.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitano.chinaplus.R;

public class FragmentDetailBindingImpl extends FragmentDetailBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.youtube_video_layout, 1);
    sViewsWithIds.put(R.id.view_top, 2);
    sViewsWithIds.put(R.id.video_player, 3);
    sViewsWithIds.put(R.id.view_news_content, 4);
    sViewsWithIds.put(R.id.news_view_pager, 5);
    sViewsWithIds.put(R.id.news_bottom_bar, 6);
    sViewsWithIds.put(R.id.button_like, 7);
    sViewsWithIds.put(R.id.likeTip, 8);
    sViewsWithIds.put(R.id.button_favorite, 9);
    sViewsWithIds.put(R.id.button_comment, 10);
    // For example, R.id.button_share maps to 11, so bindings[11] becomes the buttonShare argument.
    sViewsWithIds.put(R.id.button_share, 11);
  }

  // views
  @NonNull
  private final FrameLayout mRootLayout;

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces the mask with 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is read and cleared under the lock, so hasPendingBindings sees a consistent
      // value.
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * With a local field count of 0, no observable is registered to call back here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false ;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  private FragmentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 observable local fields, since this binding tracks no variables.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (com.mitano.chinaplus.widget.MyViewPager) bindings[5]
        , (com.mitano.exo.widget.ExoPlayerView) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[2]
        , (com.mitano.chinaplus.widget.YouTubeVideoLayout) bindings[1]
        );
    this.mRootLayout = (android.widget.FrameLayout) bindings[0];
    // The root frame has no public field; its tag is cleared after mapBindings has used it to
    // locate the view.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
