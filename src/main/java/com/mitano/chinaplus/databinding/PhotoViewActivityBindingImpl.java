/*
 * Concrete binding for the news photo layout, built on ActivityNewsPhotoBinding. It locates the
 * photo pager, the toolbar, the tip and title texts and the bottom scroll view through
 * ViewDataBinding.mapBindings, then hands them to the parent. No variables or expressions are
 * bound, so the dirty-flag methods only track whether a rebind was requested. executeBindings
 * clears that state without changing any view.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public class PhotoViewActivityBindingImpl extends ActivityNewsPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id its slot. Slot 0 is the root, so the six ids use slots 1 to 6 and the bindings
     * array has 7 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.photoViewPager, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.noImageTip, 3);
        sViewsWithIds.put(R.id.bottom_view, 4);
        sViewsWithIds.put(R.id.photoTitle, 5);
        sViewsWithIds.put(R.id.image_content, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootView;

    public PhotoViewActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PhotoViewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 4 (bottom_view)
        // comes first, then 6, 3, 5, 1 and 2. Each cast has to match the view type declared for
        // that id.
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.mitano.chinaplus.widget.PhotoViewPager) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root so later bind
        // calls on it reuse this instance.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag. Setting it makes hasPendingBindings true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is answered with true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a concurrent invalidateAll is not lost between the
        // read and the reset.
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
