/*
 * Binds activity_radio_history: a toolbar with its title, a list and a RefreshLayout. The
 * constructor maps the root and the four views found by id once and passes them on. invalidateAll
 * then sets the single dirty bit and requests a pass, and executeBindings clears that bit under
 * the same lock. hasPendingBindings reports whether the bit is still set.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.widget.RefreshLayout;

/**
 * Has no variables and no observed fields, so a binding pass only clears the dirty flag. The
 * activity fills the list and drives the refresh itself.
 */
public class ActivityRadioHistoryBindingImpl extends ActivityRadioHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; slots 1 to 4 are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.listView, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // 0x1: full rebind requested
    private long mDirtyFlags = -1L;

    /**
     * Builds the five-slot array from the root's tags and the id map, then passes it to the
     * private constructor, which casts each slot to its view type.
     */
    public ActivityRadioHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * The base constructor takes list, refresh layout, toolbar and title in that order, so the
     * slots are read as 3, 4, 1 and 2, not in slot order.
     */
    private ActivityRadioHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is observed, so there are 0 local fields.
        super(bindingComponent, root, 0
            , (ListView) bindings[3]
            , (RefreshLayout) bindings[4]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag has done its job once mapping is over. setRootTag then ties this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Nothing reads the snapshot, since no view depends on any variable. Clearing the
            // flags is what makes hasPendingBindings return false after the pass.
            mDirtyFlags = 0;
        }
    }
}
