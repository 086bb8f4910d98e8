/*
 * Connects the gallery layout to a PhotoNewViewModel so that the RecyclerView shows the model's
 * adapter. The public constructor locates six views through mapBindings, passes five to the
 * abstract parent and requests a first full pass. setModel and change notifications from the
 * observed model set bits in mDirtyFlags under the object lock. executeBindings takes a snapshot
 * of those bits, clears them and, if either bit is set, reads getAdapter() and installs the result
 * on rlv.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.PhotoAdapterNew;
import com.mitano.chinaplus.viewmodel.PhotoNewViewModel;

public class ActivityGalleryBindingImpl extends ActivityGalleryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // 0x1: model changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps layout ids to slots in the views array; slot 0 (root) and slot 1 (rlv) are absent
        // because mapBindings finds them by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.container_body, 5);
    }

    public ActivityGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five children; each index must match the casts in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Local field count 1 reserves one observed slot, which setModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (FrameLayout) views[5]
            , (RecyclerView) views[1]
            , (SwipeRefreshLayout) views[4]
            , (Toolbar) views[2]
            , (TextView) views[3]
            );

        this.rootLayout = (LinearLayout) views[0];
        // The tags that mapBindings used to find these views are cleared now that the views are
        // held in fields.
        this.rootLayout.setTag(null);
        this.rlv.setTag(null);


        // Ties this binding to the root view so that a later bind(view) call returns it instead of
        // mapping the tree again.
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass runs and installs an adapter even if
        // setModel is never called; in that case the adapter is null.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 is replaced by 0x2. Nothing is lost,
            // because executeBindings tests both bits together.
            mDirtyFlags = 2;
        }
        requestRebind();

    }

    @Override
    public void setModel(@Nullable PhotoNewViewModel model) {
        // Moves the change listener in local slot 0 to the new model, so the model's notifications
        // arrive at onFieldChange.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under variable id 9, the same id that setVariable routes here.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((PhotoNewViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setModel((PhotoNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only field id 0 marks the model dirty; notifications for any other property id return false
     * and cause no rebind.
     */
    private boolean onChangeModel(PhotoNewViewModel Model, int fieldId) {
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
            // Copies and resets the flags under the lock, so bits set by another thread during
            // this pass stay pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoNewViewModel model = this.mModel;

        PhotoAdapterNew modelAdapter = null;

        // Mask 0x3 covers both bits: flags 0x1 after setModel and 0x2 after invalidateAll both
        // pass, while 0 skips the adapter lookup.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves modelAdapter null, which removes any adapter the list had.
            this.rlv.setAdapter(modelAdapter);
        }
    }
}
