/*
 * Concrete binding for item_live_detail: it finds the layout's views, passes them to
 * ItemLiveDetailBinding, and keeps a dirty-bit mask of pending work. Unlike the search binding it
 * keeps no separate root field; the root, bindings[0], becomes llPlay. The constructor maps, tags
 * and invalidates. executeBindings only takes and clears the mask. The model arrives through
 * setModel or setVariable, and change callbacks on local field 0 go to onModelChanged.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public class ItemLiveDetailBindingImpl extends ItemLiveDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its bindings slot: the seven ids below take slots 1 to 7, and slot 0 is
     * the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.pb_buffering, 2);
        sViewsWithIds.put(R.id.iv_play, 3);
        sViewsWithIds.put(R.id.ll_progress, 4);
        sViewsWithIds.put(R.id.tv_current_time, 5);
        sViewsWithIds.put(R.id.pb_history, 6);
        sViewsWithIds.put(R.id.tv_all_time, 7);
    }

    public ItemLiveDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }
    private ItemLiveDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: tv_all_time is slot 7 and becomes the sixth view argument,
        // totalTimeText; tv_current_time is slot 5 and becomes currentTimeText.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (ProgressBar) bindings[2]
            , (SeekBar) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        // llPlay is the root here, so its tag is cleared before setRootTag tags root with this
        // binding.
        this.llPlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 only and overwrites the all-ones start value from the field
                // initializer.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction, since invalidateAll left 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and zeroed under the same lock that onModelChanged and invalidateAll use, so no
            // flag set meanwhile is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public void setModel(@Nullable BaseEntity Model) {
        // Only stores the reference; no dirty bit is set here.
        this.model = Model;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id of the model variable
        if (9 == variableId) {
            // Casting a non-BaseEntity throws ClassCastException; null is accepted.
            setModel((BaseEntity) variable);
        }
        else {
            // Other ids report false, so the caller learns the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the one observed field declared by the count 1 in the constructor.
                return onModelChanged((BaseEntity) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(BaseEntity Model, int fieldId) {
        switch (fieldId) {
            // field id 0: the whole object changed
            case 0: {
                synchronized(this) {
                        // ORs in bit 0, so an earlier pending 0x2 survives. Returning true asks
                        // the base class to rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Property changes with non-zero ids mark nothing.
        return false;
    }
}
