/*
 * Concrete footer binding that maps the container, the progress bar and the "more" text into typed
 * fields and holds a CategoryModel reference. setModel only assigns the field that getModel
 * returns. executeBindings clears the dirty bits under the lock but updates no views, so showing
 * progress or the text is left to code using the public fields. onChangeModel still marks bit 0x1
 * for a fieldId of 0 in slot 0.
 */
package com.mitano.chinaplus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewListviewFooterBindingImpl extends ViewListviewFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The text is found by R.id.text_more into slot 1 and the progress bar by
        // R.id.load_progress_bar into slot 2.
        sViewsWithIds.put(R.id.text_more, 1);
        sViewsWithIds.put(R.id.load_progress_bar, 2);
    }

    public ViewListviewFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, 0 to 2, with the FrameLayout root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewListviewFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field; the array order is container 0, progress bar 2, text 1.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The container's tag is reset to null after mapping, and setRootTag links the root view
        // to this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes the next pass run, though that pass just clears the flags.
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
        // Id 9 is the only variable accepted; any other id returns false.
        if (9 == variableId) {
            setModel((com.mitano.chinaplus.viewmodel.CategoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.mitano.chinaplus.viewmodel.CategoryModel Model) {
        // Stores the reference only; no dirty bit is set and no rebind is queued.
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mitano.chinaplus.viewmodel.CategoryModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mitano.chinaplus.viewmodel.CategoryModel Model, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true; other ids leave the flags unchanged.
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
            // Zeroing under the lock makes hasPendingBindings return false after this pass.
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
