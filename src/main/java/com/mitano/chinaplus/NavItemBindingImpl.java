/*
 * Binds a NavEntity to a row whose LinearLayout root holds an image marker and a text view. The
 * title goes into textView, and the entity's select state shows or hides selectTip. The class
 * extends ItemDrawerBinding, whose selectTip, textView and entity fields it uses. setEntity,
 * whole-object change notices and invalidateAll set bits in mDirtyFlags under a lock.
 * executeBindings takes and clears those bits and rewrites both views when 0x1 or 0x2 is set.
 */
package com.mitano.chinaplus;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mitano.chinaplus.entity.NavEntity;

public class NavItemBindingImpl extends ItemDrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is located by id. The root and both bound views are found by their layout tags,
        // so no id map is needed.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public NavItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, selectTip at 1 and textView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NavItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-object slot, id 0, is reserved for the entity. The casts follow the
        // superclass constructor's order, image first and text second.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Binding tags are cleared from all three views once the views are held in fields.
        this.mRootLayout.setTag(null);
        this.selectTip.setTag(null);
        this.textView.setTag(null);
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
            // 0x2 alone passes the 0x3 test in executeBindings, so it replaces any pending bits.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNav((NavEntity) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // This binding's variable id is 3 rather than 1, matching notifyPropertyChanged(3) in
        // setEntity; other ids return false.
        if (3 == variableId) {
            setEntity((NavEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable NavEntity Entity) {
        // Moves change observation in slot 0 to the new entity; null just stops observing the
        // previous one.
        updateRegistration(0, Entity);
        this.entity = Entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    private boolean onChangeNav(NavEntity Nav, int fieldId) {
        // Only whole-object notices (id 0) mark the binding dirty. A notice under any other id
        // returns false, and the marker and title stay as they were.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityTitle = null;
        boolean entitySelect = false;
        NavEntity entity = this.entity;

        int entitySelectBooleanViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null entity leaves the title null and the select state false, so the text is
            // cleared and the marker becomes invisible.
            if (entity != null) {
                entityTitle = entity.getTitle();
                entitySelect = entity.isSelect();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (entitySelect) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // INVISIBLE rather than GONE keeps the marker's space in the row whether or not it is
            // selected. For example, isSelect() true gives View.VISIBLE and false gives
            // View.INVISIBLE.
            entitySelectBooleanViewVISIBLEViewINVISIBLE = entitySelect ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written on every pass that passes the mask, even if only one value
            // changed.
            this.selectTip.setVisibility(entitySelectBooleanViewVISIBLEViewINVISIBLE);
            TextViewBindingAdapter.setText(this.textView, entityTitle);
        }
    }
}
