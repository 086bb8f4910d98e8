/*
 * Binds a ProgramListModel to the program-list layout, where the one live binding puts the model's
 * adapter into the ListView. Setting the model, or a whole-model change reported by it, sets dirty
 * bit 0x1. invalidateAll sets bit 0x2. Either path asks for a rebind. executeBindings later copies
 * and clears the bits under the lock, then applies the adapter again if either bit was set. The
 * constructor finds the views once and hands them to the superclass fields.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.viewmodel.ProgramListModel;

public class ActivityProgramBindingImpl extends ActivityRadioProgramBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Maps each view found by id to its slot in the bindings array. Slot 0 is the root. Slot
        // 1, the list, is not in this table, so mapBindings fills it from the view's tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.copyright, 4);
        sViewsWithIds.put(R.id.text_time, 5);
        sViewsWithIds.put(R.id.text_program, 6);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    // guarded by synchronized (this)
    private long mDirtyFlags = -1L;

    public ActivityProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Seven slots: the root, the tagged list and the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 1 is the number of observed local fields, and field 0 is the model registered in
        // setModel. The casts must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 1
        , (TextView) bindings[4]
        , (ListView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (Toolbar) bindings[2]
        , (TextView) bindings[3]
        );
        // initialize components
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that were used to find these views during mapping.
        this.rootLayout.setTag(null);
        this.radioProgram.setTag(null);

        setRootTag(root);
        // Replaces the all-ones starting flags (-1) with 0x2 and schedules the first pass. The
        // adapter is therefore applied even before any model is set, and it is null in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // This assigns instead of OR-ing, which drops a pending 0x1. Nothing is lost, because
            // executeBindings tests 0x3 as a whole.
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
        // Only id 9 is handled. Any other id returns false, telling the caller this layout does
        // not use that variable.
        if (9 == variableId)
        {
            setModel((ProgramListModel) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ProgramListModel Model)
    {
        // Registers the new model as observed local field 0 before storing it, so its later change
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 9 that setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
        case 0 :
            return onChangeModel((ProgramListModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class to rebind. Any other field id returns false, because no
     * binding here reads a single model property.
     */
    private boolean onChangeModel(ProgramListModel Model, int fieldId)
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
        // Copies and clears the flags under the lock, so a change that arrives mid-pass sets fresh
        // bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProgramListModel model = this.model;
        com.mitano.chinaplus.adapter.ProgramAdapter modelAdapter = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so this branch
        // runs. With a null model, modelAdapter stays null and the list's adapter is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.radioProgram.setAdapter(modelAdapter);
        }
    }
}
