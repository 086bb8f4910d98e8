/*
 * Concrete binding for the load-failure layout. The public constructor has the library fill a
 * six-slot array from the root view: slot 0 is the root container and slots 1 to 5 are the ids in
 * sViewsWithIds. The private constructor casts those slots into the superclass fields. Changes are
 * tracked in the mDirtyFlags bitmask under the object's lock: invalidateAll and onChangeModel set
 * bits, hasPendingBindings reports them and executeBindings clears them.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

import uk.co.senab.photoview.PhotoView;

public class LoadFailBindingImpl extends LoadFailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot numbers in the array mapBindings returns; slot 0
        // is not listed because it holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_state, 1);
        sViewsWithIds.put(R.id.tv_default, 2);
        sViewsWithIds.put(R.id.tv_fail, 3);
        sViewsWithIds.put(R.id.pb_load, 4);
        sViewsWithIds.put(R.id.pv_img, 5);
    }

    public LoadFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoadFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class one observable local field, matching case 0 in onFieldChange;
        // each cast index must match the slot numbers above, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (PhotoView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag the root carried from inflation; setRootTag then records this binding on
        // root so a later bind call on that view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initialiser has already set mDirtyFlags to all ones; this call leaves it at
        // 0x2, so a binding pass is pending right after construction.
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
                // Plain assignment drops a pending model bit, but the value stays nonzero, so
                // hasPendingBindings still returns true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id of the model
        if (9 == variableId) {
            // Null passes the cast; an object of another type throws ClassCastException.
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
                    // Example: 0x2 left by invalidateAll becomes 0x3 here, and executeBindings
                    // then resets it to 0.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // bit 0: model changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
