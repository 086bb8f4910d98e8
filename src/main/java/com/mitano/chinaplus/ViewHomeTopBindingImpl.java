/*
 * Concrete binding for the home top header that locates its four views and holds a
 * DefaultViewModel reference without drawing anything from it. setModel only assigns the field
 * that getModel reads. executeBindings takes and clears the dirty bits under the lock but writes
 * no views, so the header's content comes from callers using the public view fields. onChangeModel
 * can still set bit 0x1 for a fieldId of 0 reported through slot 0.
 */
package com.mitano.chinaplus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewHomeTopBindingImpl extends ViewHomeTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The pager, title and indicator are found by id into slots 1, 2 and 3; slot 0 is left for
        // the root.
        sViewsWithIds.put(R.id.TopViewPager, 1);
        sViewsWithIds.put(R.id.TopTitle, 2);
        sViewsWithIds.put(R.id.indicator, 3);
    }

    public ViewHomeTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3, with the RelativeLayout root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewHomeTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field; the root in slot 0 also becomes the topContainer field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (com.viewpagerindicator.LinePageIndicator) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The root's tag is reset to null after mapping, then setRootTag links the root view to
        // this binding.
        this.topContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a pass, though that pass only clears the flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the only variable accepted; other ids return false.
        if (9 == variableId) {
            setModel((com.mitano.chinaplus.viewmodel.DefaultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.mitano.chinaplus.viewmodel.DefaultViewModel Model) {
        // Stores the reference for getModel; nothing here sets a dirty bit or queues a rebind.
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mitano.chinaplus.viewmodel.DefaultViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mitano.chinaplus.viewmodel.DefaultViewModel Model, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; other ids leave the flags untouched.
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
            // Clearing the bits under the lock lets hasPendingBindings report false once this pass
            // has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
