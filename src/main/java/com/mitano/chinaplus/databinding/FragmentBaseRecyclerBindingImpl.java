/*
 * Builds the list fragment binding: the constructor maps four views and schedules a full pass. The
 * root RelativeLayout in slot 0 also serves as the container field. Variable id 4 reaches
 * setEntity, which stores the BaseEntity. executeBindings reads no entity property and only clears
 * mDirtyFlags, so no view is updated from the entity here.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public class FragmentBaseRecyclerBindingImpl extends FragmentBaseRecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // 0x1: entity changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.copyright, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public FragmentBaseRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBaseRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Arguments follow the parent's parameter order, which is why views[3] (the list) comes
        // before views[2] (the refresh layout).
        super(bindingComponent, root, 1
            , (RelativeLayout) views[0]
            , (TextView) views[1]
            , (RecyclerView) views[3]
            , (SwipeRefreshLayout) views[2]
            );
        // container is the root view, so this clears the tag that mapBindings used to find the
        // root.
        this.container.setTag(null);


        setRootTag(root);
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
            // Sets the full-rebind bit, replacing any pending 0x1.
            mDirtyFlags = 2;
        }
        requestRebind();

    }


    @Override
    public void setEntity(@Nullable BaseEntity entity) {
        // Stores the reference only: no dirty bit is set, no listener is registered and no rebind
        // is requested.
        this.mEntity = entity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((BaseEntity) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 4 returns false, meaning the variable is not part of this layout.
        if (4 == variableId) {
            setEntity((BaseEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private boolean onChangeEntity(BaseEntity Entity, int fieldId) {
        // Only field id 0 sets bit 0x1; other property ids return false.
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
            // The flags are copied and reset under the lock; the copy is unused because no view
            // reads the entity.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
