/*
 * Builds the lock screen binding: the constructor maps ten views from the inflated tree and passes
 * them to ActivityLockBinding. The root itself, in slot 0, is the sliding layout. No object is
 * observed and no expression is bound, so mDirtyFlags tracks only the full-rebind bit that
 * invalidateAll sets. executeBindings just clears that bit.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.widget.DigitalClock;
import com.mitano.chinaplus.widget.SildingFinishLayout;
import com.romainpiel.shimmer.ShimmerTextView;

public class ActivityLockBindingImpl extends ActivityLockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // 0x1: full rebind requested
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 are found by id; slot 0, the root, is found by its tag.
        sViewsWithIds.put(R.id.dc_time, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_channel, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_lock_logo, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.iv_play, 7);
        sViewsWithIds.put(R.id.iv_forward, 8);
        sViewsWithIds.put(R.id.stv, 9);
    }

    public ActivityLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Local field count 0 means no object is registered, so onFieldChange has no slot to
        // dispatch.
        super(bindingComponent, root, 0
            , (SildingFinishLayout) views[0]
            , (DigitalClock) views[1]
            , (ImageView) views[6]
            , (ImageView) views[8]
            , (ImageView) views[5]
            , (ImageView) views[7]
            , (ShimmerTextView) views[9]
            , (TextView) views[3]
            , (TextView) views[2]
            , (TextView) views[4]
            );
        // The root is the sliding layout, so this clears the tag that mapBindings used to find the
        // root.
        this.slidingLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            // Stays true until the first executeBindings, because the constructor leaves bit 0x1
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resetting the flags is the whole pass; afterwards hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
