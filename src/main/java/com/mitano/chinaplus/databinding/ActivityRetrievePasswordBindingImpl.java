/*
 * Concrete binding for the retrieve-password layout. The constructor maps the root and five views
 * found by id into a six-slot array, passes them to the superclass, and schedules a first pass. No
 * view reads the model. setModel only stores the reference, and executeBindings only copies and
 * clears the dirty bits. setVariable accepts id 9, and onFieldChange sets bit 0x1 when local field
 * 0 reports a whole-model change.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public class ActivityRetrievePasswordBindingImpl extends ActivityRetrievePasswordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Slots 1 to 5 are filled by view id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.emailEt, 3);
        sViewsWithIds.put(R.id.tip, 4);
        sViewsWithIds.put(R.id.button_retrieve, 5);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    // guarded by synchronized (this)
    private long mDirtyFlags = -1L;

    public ActivityRetrievePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRetrievePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Declares one local field, which onFieldChange handles as field 0. The casts follow the
        // superclass parameter order, so the button comes from slot 5.
        super(bindingComponent, root, 1
            , (Button) bindings[5]
            , (EditText) bindings[3]
            , (TextView) bindings[4]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            );
        // initialize components
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // This assignment discards any pending 0x1 bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // Id 9 goes to setModel. A non-null value that is not a BaseEntity throws
        // ClassCastException at the cast.
        if (9 == variableId)
        {
            setModel((BaseEntity) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable BaseEntity Model)
    {
        // Only assigns the field; the dirty flags and rebind scheduling are left untouched.
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
        case 0 :
            return onChangeModel((BaseEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Reached only through onFieldChange with localFieldId 0.
     */
    private boolean onChangeModel(BaseEntity Model, int fieldId)
    {
        // field id 0 means the whole model changed
        if (fieldId == 0)
        {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        // Clearing the flags is the whole pass. hasPendingBindings returns false afterwards until
        // a bit is set again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
