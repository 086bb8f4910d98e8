/*
 * Binds a ReviewViewModel to the review layout. The ListView gets the model's adapter, and the
 * model itself becomes the list's item-click listener. setModel registers the model as observed
 * field 0, sets dirty bit 0x1 and requests a rebind. invalidateAll sets 0x2. A whole-model change
 * from the model also sets 0x1. executeBindings copies and clears the bits under the lock, then
 * updates the adapter and the listener together when either bit is set.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.viewmodel.ReviewViewModel;
import com.mitano.chinaplus.widget.MarqueeTextView;
import com.mitano.chinaplus.widget.RefreshLayout;

public class ActivityReviewBindingImpl extends ActivityReviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // The list view at slot 1 is absent here because mapBindings finds it by its tag. Slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.bottom_view, 5);
        sViewsWithIds.put(R.id.button_post, 6);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    // guarded by synchronized (this)
    private long mDirtyFlags = -1L;

    public ActivityReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Seven slots: the root, the tagged list and the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // One observed local field. The casts follow the superclass parameter order, so bottomView
        // comes from slot 5 and listView from slot 1.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[6]
            , (ListView) bindings[1]
            , (RefreshLayout) bindings[4]
            , (Toolbar) bindings[2]
            , (MarqueeTextView) bindings[3]
            );
        // initialize components
        this.listView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigning 0x2 replaces the -1 starting value and any pending 0x1, which is enough
            // because the binding pass tests 0x3.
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
        // Only id 9 is accepted; other ids return false without side effects.
        if (9 == variableId)
        {
            setModel((ReviewViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ReviewViewModel Model)
    {
        // Moves observation of local field 0 to the new model before storing it, then marks it
        // dirty and schedules a pass.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
        case 0 :
            return onChangeModel((ReviewViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for field id 0, which triggers a rebind of both list bindings.
     */
    private boolean onChangeModel(ReviewViewModel Model, int fieldId)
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
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets changes that arrive during the pass
        // mark a new pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReviewViewModel model = this.model;
        com.mitano.chinaplus.adapter.ReviewAdapter modelAdapter = null;

        // Example: setModel on a fresh binding leaves flags at 0x2 | 0x1 = 0x3, and 0x3 & 0x3 is
        // nonzero, so the adapter is read from the model. A null model leaves it null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.getAdapter();
                }
        }
        // For this call to compile, ReviewViewModel must implement
        // AdapterView.OnItemClickListener. With a null model, both the adapter and the listener
        // are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            this.listView.setAdapter(modelAdapter);
            // the model itself handles item clicks
            this.listView.setOnItemClickListener(model);
        }
    }
}
