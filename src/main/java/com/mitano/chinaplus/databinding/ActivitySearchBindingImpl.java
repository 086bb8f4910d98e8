/*
 * Concrete binding for activity_search: it finds the layout's views in the inflated tree, hands
 * them to ActivitySearchBinding, and tracks pending rebind work in a bit mask. Construction maps
 * the views, tags the root, then calls invalidateAll, which marks the mask dirty and asks the
 * framework to schedule executeBindings. executeBindings takes and clears the mask under the lock
 * and writes no view. The model arrives through setModel or through setVariable by id. Change
 * callbacks for local field 0 are routed to onModelChanged.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;
import com.mitano.chinaplus.widget.RefreshLayout;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * toolbar is slot 1 and container_body is slot 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.searchEditText, 3);
        sViewsWithIds.put(R.id.button_clear, 4);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.listView, 6);
        sViewsWithIds.put(R.id.container_body, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, the model at local id 0. Indices must match
        // sViewsWithIds; for example, button_clear maps to 4 and is passed as clearButton.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[7]
            , (ListView) bindings[6]
            , (EditText) bindings[3]
            , (RefreshLayout) bindings[5]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag ties the view tree to this binding so
        // DataBindingUtil can find the binding from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 and replaces whatever was pending, so hasPendingBindings reports
                // true until the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. Right after construction the mask holds 0x2 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the same lock the writers use, so a change flagged after
            // this point stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public void setModel(@Nullable BaseEntity Model) {
        // Stores the reference only; it sets no dirty bit and requests no rebind.
        this.model = Model;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id of the model variable
        if (9 == variableId) {
            // A variable that is not a BaseEntity throws ClassCastException here; null passes
            // through.
            setModel((BaseEntity) variable);
        }
        else {
            // false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the model, matching the count of 1 given to the base
                // constructor.
                return onModelChanged((BaseEntity) object, fieldId);
        }
        // Other local ids are not tracked, so they trigger no rebind.
        return false;
    }
    private boolean onModelChanged(BaseEntity Model, int fieldId) {
        switch (fieldId) {
            // field id 0: the whole object changed
            case 0: {
                synchronized(this) {
                        // ORs in bit 0 and keeps bit 1. Returning true asks the base class to
                        // schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Property changes with non-zero field ids mark nothing.
        return false;
    }
}
