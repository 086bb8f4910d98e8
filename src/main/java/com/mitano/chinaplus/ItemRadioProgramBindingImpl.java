package com.mitano.chinaplus;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mitano.chinaplus.entity.ProgramEntity;

/**
 * Shows a ProgramEntity's start time and content. Dirty bit 0x1 means the program variable
 * changed and 0x2 means a full rebind; a pass writes both texts when either bit is set.
 */
public class ItemRadioProgramBindingImpl extends ItemRadioProgramBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public ItemRadioProgramBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 is the root, 1 the time and 2 the title, all found through their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRadioProgramBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: the program, registered as field 0 in setProgram.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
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
    public void setProgram(@Nullable ProgramEntity Program) {
        // Observes the new entity as field 0 and drops the old registration.
        updateRegistration(0, Program);
        this.program = Program;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.program);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgram((ProgramEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgram(ProgramEntity Program, int fieldId) {
        // Only a whole-object change (allVariableId, 0) marks the binding dirty.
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
        if (BindingVariables.program == variableId) {
            setProgram((ProgramEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProgramEntity Program = program;
        java.lang.String ProgramStartTime = null;
        java.lang.String ProgramContent = null;

        // With a null program both texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Program != null) {
                ProgramStartTime = Program.getStartTime();
                ProgramContent = Program.getContent();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, ProgramStartTime);
            TextViewBindingAdapter.setText(this.titleText, ProgramContent);
        }
    }
}
