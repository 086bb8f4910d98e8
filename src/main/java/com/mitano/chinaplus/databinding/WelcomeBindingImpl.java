/*
 * Concrete binding for the welcome layout that finds its four views once, keeps the root
 * RelativeLayout privately and passes the others to the parent. No variables or observed fields
 * exist, so the dirty flag only tracks a requested rebind. invalidateAll sets it and
 * executeBindings clears it.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public class WelcomeBindingImpl extends WelcomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers the constructor reads back; slot 0 is the root.
    sViewsWithIds.put(R.id.progressBar, 1);
    sViewsWithIds.put(R.id.welcomeImage, 2);
    sViewsWithIds.put(R.id.clickView, 3);
  }

  private long dirtyFlags;

  @NonNull
  private final RelativeLayout rootLayout;

  public WelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long flag = 0L;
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

  private WelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The click view comes from slot 3 but goes first, matching the parent constructor's order.
    super(bindingComponent, root, 0, ((View) bindings[3]), ((ProgressBar) bindings[1]) ,
            ((ImageView) bindings[2]));
    // All bits set until invalidateAll narrows the value to 1, so a rebind is pending from the
    // start.
    this.dirtyFlags = -1L;
    this.rootLayout = ((RelativeLayout) bindings[0]);
    // Clears the tag mapping used to find the root, leaving it free.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding can return it for that
    // view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
