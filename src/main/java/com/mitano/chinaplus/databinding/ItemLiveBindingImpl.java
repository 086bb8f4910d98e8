/*
 * Concrete binding for the live-list item layout. The constructor maps the root and two views
 * found by id into a three-slot array, hands them to the superclass, and schedules a first pass.
 * No view reads the model: setModel only stores the reference, and executeBindings only copies and
 * clears the dirty bits. setVariable accepts id 9, and a whole-model change on local field 0 sets
 * bit 0x1.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public class ItemLiveBindingImpl extends ItemLiveBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // tv_name fills slot 1 and tv_time fills slot 2. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
    }


    /**
     * Starts with every bit set and is read and written only inside synchronized (this) blocks.
     */
    private long mDirtyFlags = -1L;

    public ItemLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field. Slot 0 becomes the superclass's rootLayout field.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // rootLayout refers to the superclass field assigned by the call above, so it is already
        // non-null here.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 clears the -1 starting value and any pending 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 routes to setModel; any other id returns false.
        if (9 == variableId) {
            setModel((BaseEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable BaseEntity Model) {
        // Only assigns the field; the flags and rebind scheduling are left as they are.
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((BaseEntity) object, fieldId);
        }
        return false;
    }

    /**
     * Reached only from onFieldChange for local field 0. It returns true for a whole-model change,
     * so the base class schedules a rebind.
     */
    private boolean onChangeModel(BaseEntity Model, int fieldId) {
        // field id 0 means the whole model changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and resets them to 0 under the lock; nothing else is done with the
        // copy.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
