/*
 * Concrete favorite-row binding that copies a favorite entity's time and title into two text
 * views. setEntity swaps the observed entity, stores it, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later snapshots and clears the bits under the lock and, when either bit is set,
 * reads the entity and writes both texts. Change notices from the entity feed the same bit through
 * onFieldChange, and invalidateAll uses bit 0x2 to force a complete pass.
 */
package com.mitano.chinaplus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemFavoriteBindingImpl extends ItemFavoriteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Places the news picture in slot 3 of the bindings array; executeBindings never writes to
        // it, so it is only handed to the base class.
        sViewsWithIds.put(R.id.newsPic, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemFavoriteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array, indices 0 to 3, which the private constructor casts
        // into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching slot 0 used by setEntity; array
        // slot 2 is the time view, 3 the picture and 1 the title.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The views that take bindings get their tags reset to null after mapping; setRootTag then
        // links the root view to this binding.
        this.rootLayout.setTag(null);
        this.time.setTag(null);
        this.newsTitle.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the texts are written even before any entity change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x2 alone suffices because executeBindings tests 0x3,
                // e.g. 0x2 & 0x3 = 0x2 triggers the full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 is this binding's entity variable; any other id returns false so the caller
        // knows it is not declared in this layout.
        if (12 == variableId) {
            setEntity((com.mitano.chinaplus.entity.FavoriteEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable com.mitano.chinaplus.entity.FavoriteEntity Entity) {
        // Moves the change listener in local slot 0 to the new entity so later notices from it
        // arrive at onFieldChange.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself that property 12 changed before the rebind is
        // queued.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.mitano.chinaplus.entity.FavoriteEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.mitano.chinaplus.entity.FavoriteEntity Entity, int fieldId) {
        // Only fieldId 0 marks the entity dirty; notices carrying any other property id return
        // false and schedule nothing.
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
            // Reading and zeroing in one locked step means a change arriving mid-update sets fresh
            // bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitano.chinaplus.entity.FavoriteEntity entity = mEntity;
        java.lang.String entityTitle = null;
        java.lang.String entityTime = null;
        java.lang.Object entityTitleJavaLangObject = null;

        // Either bit qualifies, 0x1 from the entity or 0x2 from invalidateAll, so both routes
        // rebuild the texts identically.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity both title and time stay null before the HTML step.
                if (entity != null) {
                    // read entity.title
                    entityTitle = entity.getTitle();
                    // read entity.time
                    entityTime = entity.getTime();
                }


                // read android.text.Html.fromHtml(entity.title)
                entityTitleJavaLangObject = android.text.Html.fromHtml(entityTitle);


                // read android.text.Html.fromHtml(entity.title).toString()
                entityTitle = (entityTitleJavaLangObject!=null)?(entityTitleJavaLangObject.toString()):null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Time is shown as stored; the title is the toString of its Html.fromHtml result.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, entityTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsTitle, entityTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
