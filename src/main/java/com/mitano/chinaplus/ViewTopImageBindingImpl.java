/*
 * Concrete view_top_image binding with no binding expressions: TopImage and TopImageButton are
 * found by id and not written here. setModel only stores the entity, while invalidateAll,
 * onFieldChange and executeBindings keep the dirty bits. A binding pass therefore just clears the
 * bits, and hasPendingBindings turns false.
 */
package com.mitano.chinaplus;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.entity.BaseEntity;

public class ViewTopImageBindingImpl extends ViewTopImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Both views are id-only and are mapped into slots 1 and 2 of the three-slot array; slot 0
        // is the FrameLayout root.
        sViewsWithIds.put(R.id.TopImage, 1);
        sViewsWithIds.put(R.id.TopImageButton, 2);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    // long mask
    private long mDirtyFlags = -1;

    public ViewTopImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewTopImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (View) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root has a binding tag to clear.
        this.rootLayout.setTag(null);

        // Tags the root with this binding so that it can be retrieved from the view later.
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
    public void setModel(@Nullable BaseEntity Model) {
        // No observer, dirty bit or rebind request follows the assignment.
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((BaseEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(BaseEntity Model, int fieldId) {
        // Field id 0 marks bit 0x1 and returns true; any other id returns false.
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
        // Accepts only the model id; a value that is not a BaseEntity fails the cast.
        if (BindingVariables.model == variableId) {
            setModel((BaseEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing to 0 is the whole pass; for example, after the constructor's 0x2,
        // hasPendingBindings goes from true to false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): null
    flag mapping end*/
}
