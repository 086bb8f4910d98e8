/*
 * Connects the views of fragment_nav_drawer to a NavViewModel. The constructor maps the view tree
 * into an eight-slot array, passes the views to the base class and marks the binding dirty.
 * setModel, or a change notification from the registered model, sets a dirty bit and asks for a
 * rebind. executeBindings then installs the model's adapter on the list view, with the model as
 * the item-click listener. mDirtyFlags, guarded by synchronized(this), carries state between these
 * calls.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public class NavDrawerBindingImpl extends NavDrawerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 (rootLayout and listView) are not listed here, so mapBindings finds them
        // by their tags; the constructor clears both tags once mapping is done.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarButton, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.username, 4);
        sViewsWithIds.put(R.id.navBottom, 5);
        sViewsWithIds.put(R.id.bottom_setting, 6);
        sViewsWithIds.put(R.id.bottom_search, 7);
    }

    public NavDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 8 covers slots 0 to 7. For example, R.id.bottom_setting maps to slot 6,
        // which becomes the bottomSetting argument in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NavDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ListView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        this.listView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any earlier bits. It falls inside the 0x3 mask that executeBindings
                // tests, so the first pass runs with the still-null model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setModel((com.mitano.chinaplus.viewmodel.NavViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.mitano.chinaplus.viewmodel.NavViewModel Model) {
        // Moves the change listener in local slot 0 to the new model, so that its notifications
        // reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mitano.chinaplus.viewmodel.NavViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mitano.chinaplus.viewmodel.NavViewModel Model, int fieldId) {
        // Only field id 0 sets the dirty bit; any other id returns false and causes no rebind.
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
            // Flags are copied and cleared under the lock. A change that arrives while the views
            // are being updated therefore sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitano.chinaplus.viewmodel.NavViewModel model = mModel;
        com.mitano.chinaplus.adapter.NavAdapter modelAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both the adapter and the click listener null, which clears
                // both on the list.
                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.adapter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.listView.setAdapter(modelAdapter);
            this.listView.setOnItemClickListener(model);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
