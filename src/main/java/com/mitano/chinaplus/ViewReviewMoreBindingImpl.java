/*
 * Concrete view_review_more binding whose layout has no binding expressions: viewMore is found by
 * id and nothing is written to it here. It keeps the usual dirty-bit bookkeeping, with
 * invalidateAll setting 0x2 and whole-object changes in observable slot 0 setting 0x1, but
 * executeBindings only clears those bits.
 */
package com.mitano.chinaplus;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.entity.BaseEntity;

public class ViewReviewMoreBindingImpl extends ViewReviewMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // view_more is found by id into slot 1 of the two-slot array; slot 0 is the root.
        sViewsWithIds.put(R.id.view_more, 1);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // long mask
    private long mDirtyFlags = -1;

    public ViewReviewMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewReviewMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's binding tag is cleared; viewMore was located by id.
        this.rootLayout.setTag(null);

        setRootTag(root);

        // needs invalidate call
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setBase(@Nullable BaseEntity Base) {
        // Stores the entity only: no observer is registered, no dirty bit is set and no rebind is
        // requested.
        this.base = Base;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBase((BaseEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBase(BaseEntity Base, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true; any other id returns false.
        if (fieldId == BindingVariables.allVariableId) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the base id is accepted; others return false, and a non-BaseEntity value fails the
        // cast.
        if (BindingVariables.base == variableId) {
            setBase((BaseEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits so hasPendingBindings turns false; no view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): Base
        flag 1 (0x2L): null
    flag mapping end*/
}
