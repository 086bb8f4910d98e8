/*
 * Connects the list view of activity_news_category to a NewsFeedModel. The constructor maps a
 * six-slot view array, passes five views to the base class, keeps the root LinearLayout itself and
 * marks the binding dirty. setModel, or a whole-model notification, sets a dirty bit and requests
 * a rebind. executeBindings then reads getAdapter() and installs it on the list, with the model as
 * the item-click listener. The dirty bits live in one long guarded by synchronized(this).
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public class NewsCategoryBindingImpl extends NewsCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 2 to 5. Slot 0 (the root LinearLayout) and slot 1 (the list view)
        // are found by mapBindings through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.container_body, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;

    public NewsCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5. For example, R.id.container_body maps to slot 5, which is cast to the
        // FrameLayout passed as containerBody.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewsCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ListView) bindings[1]
            , (com.mitano.chinaplus.widget.RefreshLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The tags on the two tag-located views are cleared after mapping; setRootTag then records
        // this binding on the root view.
        this.listView.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask that executeBindings tests, so the first pass
                // runs even though no model has been set.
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
        // Variable id 9 is the only one accepted; for any other id the method returns false.
        if (9 == variableId) {
            setModel((com.mitano.chinaplus.viewmodel.NewsFeedModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.mitano.chinaplus.viewmodel.NewsFeedModel Model) {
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
                return onChangeModel((com.mitano.chinaplus.viewmodel.NewsFeedModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mitano.chinaplus.viewmodel.NewsFeedModel Model, int fieldId) {
        // Field id 0 is the only change that marks the model dirty; other ids return false and no
        // rebind follows.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitano.chinaplus.viewmodel.NewsFeedModel model = mModel;
        com.mitano.chinaplus.adapter.NewsAdapter modelAdapter = null;

        // After setModel the flags hold 0x1, and after invalidateAll they hold 0x2. Either passes
        // the mask, so getAdapter() is read again on every such pass, and a null model yields a
        // null adapter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.getAdapter();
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
