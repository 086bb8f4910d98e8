/*
 * Concrete binding for the video fragment. It wires the ListView to the current
 * BigCategoryViewModel, using the model's adapter as the list adapter and the model itself as the
 * item-click listener. setModel registers the model in observable slot 0, sets dirty bit 0x1 and
 * requests a rebind. onFieldChange routes notifications from that slot to onChangeModel.
 * executeBindings snapshots and clears the bits under the lock, then reapplies the adapter and
 * listener whenever the model bit or the invalidate-all bit 0x2 is set.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.BigCategoryAdapter;
import com.mitano.chinaplus.viewmodel.BigCategoryViewModel;

public class FragmentVideoBindingImpl extends FragmentVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.copyright, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootView;

    public FragmentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 4: slot 0 is the root, slot 1 the listView, and slots 2 and 3 come
        // from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setModel uses for the model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ListView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        // The tag was only needed for mapBindings to find this view, so it is cleared once the
        // view is resolved.
        this.listView.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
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
            // 0x2 is the invalidate-all bit. It falls inside the 0x3 mask in executeBindings, so
            // the next pass rebinds the list even when the model is unchanged.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id this binding pairs with model; any other id returns false.
        if (9 == variableId) {
            setModel((BigCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable BigCategoryViewModel Model) {
        // Moves the slot-0 listener from the previous model to this one, so property changes of
        // the new model reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces that variable 9 changed to anyone observing this binding, then queues the
        // rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; notifications from any other slot return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((BigCategoryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(BigCategoryViewModel Model, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change reported for one specific property id does not set the dirty bit here; only a
        // whole-object notification, fieldId 0, triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BigCategoryViewModel model = mModel;
        BigCategoryAdapter modelAdapter = null;

        // 0x3 covers both the model bit and the invalidate-all bit. For example, after
        // invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2 is nonzero, so the adapter is read
        // and applied.
        long modelDirtyFlags = dirtyFlags & 0x3L;
        if (modelDirtyFlags != 0) {
                // A null model leaves modelAdapter null, so the list gets a null adapter and a
                // null click listener below.
                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.listView.setAdapter(modelAdapter);
            // The view model also serves as the item-click listener, so list clicks go straight to
            // it.
            this.listView.setOnItemClickListener(model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
