/*
 * Concrete binding for the web layout that finds its five views once, keeps the root LinearLayout
 * privately and passes the rest to the parent. Nothing in the layout is bound or observed, so the
 * dirty flag only records that a rebind was requested. invalidateAll sets it and asks for a
 * rebind, and executeBindings clears it.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public class WebBindingImpl extends WebBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers the constructor reads back; slot 0 is the root, which needs no entry.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_title, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.webViewContainer, 4);
  }

  private long dirtyFlags;

  @NonNull
  private final LinearLayout rootLayout;

  public WebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long flag = 0L;
    // Read and reset under one lock so hasPendingBindings sees a consistent value.
    synchronized(this) {
      flag = this.dirtyFlags;
      this.dirtyFlags = 0L;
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
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  private WebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, ((ProgressBar) bindings[3]), ((Toolbar) bindings[1]) ,
            ((TextView) bindings[2]), ((FrameLayout) bindings[4]));
    // All bits set until invalidateAll narrows the value to 1.
    this.dirtyFlags = -1L;
    this.rootLayout = ((LinearLayout) bindings[0]);
    // Clears the tag mapping used to locate the root, leaving the tag free.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding can return it for that
    // view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed object can report a change.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
