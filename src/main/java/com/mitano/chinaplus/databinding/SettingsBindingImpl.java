/*
 * Concrete binding for the settings layout. mapBindings fills a four-slot array with the root
 * LinearLayout at 0 and the toolbar, title and content frame at 1 to 3. The private constructor
 * passes slots 3, 1 and 2 in the superclass's parameter order and keeps slot 0 as mRootView. The
 * mDirtyFlags bitmask is guarded by the object's lock: invalidateAll and onChangeModel set it,
 * hasPendingBindings tests it and executeBindings clears it.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public class SettingsBindingImpl extends SettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.content, 3);
    }
    @NonNull
    private final LinearLayout mRootView;

    public SettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the highest slot, 3, plus one, since slot 0 holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root by inflation; setRootTag then records this binding on
        // root for later bind calls.
        this.mRootView.setTag(null);
        setRootTag(root);
        // The initialiser left mDirtyFlags at all ones; this call sets it to 0x2 and requests a
        // pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether model or full rebind, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        // True only for id 9; null passes the cast and sets the model to null.
        boolean variableSet = true;
        // 9 is the variable id of the model
        if (9 == variableId) {
            setModel((BaseEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable BaseEntity Model) {
        this.mModel = Model;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the single local field slot given to the superclass as a count of 1.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mitano.chinaplus.entity.BaseEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mitano.chinaplus.entity.BaseEntity Model, int fieldId) {
        // field id 0 stands for a change of the whole model
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps bit 1 if it is set, so 0x2 becomes 0x3 until executeBindings resets
                    // the flags to 0.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // bit 0: model changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
