/*
 * Concrete binding for activity_photo_explorer. It finds the layout's 15 views once through
 * mapBindings and passes 14 of them to the parent constructor, keeping the root itself. Because
 * the layout binds no expressions, what remains is dirty-flag bookkeeping. invalidateAll sets the
 * single flag and asks for a rebind, and executeBindings later just takes and clears that flag.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.widget.MarqueeTextView;
import com.mitano.chinaplus.widget.PhotoViewPager;

public class ActivityPhotoExplorerBindingImpl extends ActivityPhotoExplorerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is the root, so
        // the ids use slots 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photoViewPager, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.news_bottom_bar, 4);
        sViewsWithIds.put(R.id.button_like, 5);
        sViewsWithIds.put(R.id.likeTip, 6);
        sViewsWithIds.put(R.id.button_favorite, 7);
        sViewsWithIds.put(R.id.button_comment, 8);
        sViewsWithIds.put(R.id.button_share, 9);
        sViewsWithIds.put(R.id.bottom_view, 10);
        sViewsWithIds.put(R.id.photoTitle, 11);
        sViewsWithIds.put(R.id.image_content, 12);
        sViewsWithIds.put(R.id.tv_pageof, 13);
        sViewsWithIds.put(R.id.noImageTip, 14);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reads as dirty until invalidateAll in the
     * constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPhotoExplorerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root at index 0 plus the 14 id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityPhotoExplorerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable local fields are registered. The array indices must match
        // sViewsWithIds; for example, bottom_view is mapped to 10 and bottomView reads
        // bindings[10].
        super(bindingComponent, root, 0
                , (ScrollView) bindings[10]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (ImageView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[14]
                , (TextView) bindings[11]
                , (PhotoViewPager) bindings[1]
                , (Toolbar) bindings[2]
                , (MarqueeTextView) bindings[3]
                , (TextView) bindings[13]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that the layout used to mark the root for mapBindings.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses; any nonzero value makes hasPendingBindings
            // return true until executeBindings runs.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing; every variable id is reported as set.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // this layout has no bound expressions; only the dirty flags are cleared
        synchronized (this) {
            // Taking and zeroing the flags under the lock makes hasPendingBindings return false
            // once a binding pass has run.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
