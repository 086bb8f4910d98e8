/*
 * Implements the tag list binding: the constructor maps the RelativeLayout root and the tagList
 * RecyclerView, passes the list to the parent and schedules a full pass. setVariable with id 9
 * routes to setModel, which stores the HomeModel2 reference. No expression reads the model, so
 * executeBindings only clears mDirtyFlags and touches no view.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.viewmodel.HomeModel2;

public class FragmentAllTagBindingImpl extends FragmentAllTagBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    // 0x1: model changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id, in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.tagList, 1);
    }

    public FragmentAllTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentAllTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Local field count 1 reserves the slot that case 0 in onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (RecyclerView) views[1]
            );

        this.rootLayout = (RelativeLayout) views[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);


        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind bit; this replaces rather than ORs any pending bit.
            mDirtyFlags = 2;
        }
        requestRebind();

    }

    @Override
    public void setModel(@Nullable HomeModel2 model) {
        // Stores the reference for getModel only. It sets no dirty bit, calls no
        // updateRegistration and requests no rebind, so the model's notifications do not reach
        // onChangeModel through this path.
        this.mModel = model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((HomeModel2) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the model untouched and returns false, telling the caller that the
        // variable does not belong to this layout.
        if (9 == variableId) {
            setModel((HomeModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private boolean onChangeModel(HomeModel2 Model, int fieldId) {
        // Only field id 0 sets the dirty bit; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy is taken and the flags reset under the lock; nothing reads the copy
            // afterwards, since no view depends on the model.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
