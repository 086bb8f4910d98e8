/*
 * Concrete binding for the grouped-news item layout. It has no variables or observed fields. The
 * constructor maps the root and eleven views found by id into a twelve-slot array, passes them to
 * the superclass, and schedules a first pass. executeBindings only copies and clears the single
 * dirty bit, so every view keeps whatever the calling code sets on it.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public class ItemGroupNewsBindingImpl extends ItemGroupNewsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven ids fill slots 1 to 11, and slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newsView, 1);
        sViewsWithIds.put(R.id.picView, 2);
        sViewsWithIds.put(R.id.newsPic, 3);
        sViewsWithIds.put(R.id.play_tip, 4);
        sViewsWithIds.put(R.id.cornerPos, 5);
        sViewsWithIds.put(R.id.newsTitle, 6);
        sViewsWithIds.put(R.id.newsCategory, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.likeNum, 9);
        sViewsWithIds.put(R.id.imageView1, 10);
        sViewsWithIds.put(R.id.publishTime, 11);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    // guarded by synchronized (this)
    private long mDirtyFlags = -1L;

    public ItemGroupNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemGroupNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. Each cast follows the superclass parameter order, so
        // cornerPos comes from slot 5 and publishTime from slot 11.
        super(bindingComponent, root, 0, (TextView) bindings[5], (ImageView) bindings[8], (ImageView) bindings[10], (TextView) bindings[9], (TextView) bindings[7], (ImageView) bindings[3], (TextView) bindings[6], (RelativeLayout) bindings[1], (RelativeLayout) bindings[2], (ImageView) bindings[4], (TextView) bindings[11]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only flag bit. It replaces the -1 starting value and
            // marks the invalidate-all state.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value, and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change notification ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flags to 0, after which hasPendingBindings reports false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
