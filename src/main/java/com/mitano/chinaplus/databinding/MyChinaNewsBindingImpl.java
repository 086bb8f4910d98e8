/*
 * Concrete binding that shows a category name above three included news items. It fills an 11-slot
 * view array that includes three child bindings, one inside each news layout. Its dirty word
 * tracks the category (0x1), each child binding (0x2, 0x4, 0x8) and a full refresh (0x10). Only
 * the category and full-refresh bits rewrite the title. executeBindings then always forwards to
 * all three children, so their own pending changes are applied in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner likewise reach the children.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BigCategoryEntity;

public class MyChinaNewsBindingImpl extends MyChinaItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2, 3 and 4 are the three news containers. Each holds an item_news_new include,
        // whose binding is placed in slots 5, 6 and 7 respectively.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, new String[] {"item_news_new"}, new int[] {5}, new int[] {R.layout.item_news_new});
        sIncludes.setIncludes(3, new String[] {"item_news_new"}, new int[] {6}, new int[] {R.layout.item_news_new});
        sIncludes.setIncludes(4, new String[] {"item_news_new"}, new int[] {7}, new int[] {R.layout.item_news_new});
        // Slots 8 to 10 are matched by id. Slot 0 is the root and slot 1 the category title, both
        // found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_view, 8);
        sViewsWithIds.put(R.id.ll_more, 9);
        sViewsWithIds.put(R.id.more, 10);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout2;

    public MyChinaNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MyChinaNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 counts the observed slots: the category item in slot 0 and the three news bindings
        // in slots 1 to 3. The array entries 5 to 7 are the included bindings themselves, not
        // views.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.mitano.chinaplus.ItemNewsNewBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.mitano.chinaplus.ItemNewsNewBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.mitano.chinaplus.ItemNewsNewBinding) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.categoryTitle.setTag(null);
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // The three container layouts were found by binding tag, so their tags are cleared as
        // well.
        this.news1Layout.setTag(null);
        this.news2Layout.setTag(null);
        this.news3Layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10, the full-refresh bit, and then invalidates each child so the
                // whole tree is redrawn on the next pass.
                mDirtyFlags = 0x10L;
        }
        news1.invalidateAll();
        news2.invalidateAll();
        news3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending is true if this binding or any of the three children has unapplied flags.
        // Checking only this binding would miss a child that is waiting to rebind.
        if (news1.hasPendingBindings()) {
            return true;
        }
        if (news2.hasPendingBindings()) {
            return true;
        }
        if (news3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2, the item, is accepted; any other id returns false without changing anything.
        if (2 == variableId) {
            setItem((com.mitano.chinaplus.entity.BigCategoryEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BigCategoryEntity Item) {
        // Observes the new item in slot 0, so its change notifications reach onCategoryChanged.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to each child binding, so all three follow the lifecycle of this
        // binding.
        news1.setLifecycleOwner(lifecycleOwner);
        news2.setLifecycleOwner(lifecycleOwner);
        news3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCategoryChanged((com.mitano.chinaplus.entity.BigCategoryEntity) object, fieldId);
            case 1 :
                return onNews1Changed((com.mitano.chinaplus.ItemNewsNewBinding) object, fieldId);
            case 2 :
                return onNews2Changed((com.mitano.chinaplus.ItemNewsNewBinding) object, fieldId);
            case 3 :
                return onNews3Changed((com.mitano.chinaplus.ItemNewsNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCategoryChanged(com.mitano.chinaplus.entity.BigCategoryEntity object, int fieldId) {
        // Reacts only to field id 0, a whole-object change, by setting the category bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNews1Changed(com.mitano.chinaplus.ItemNewsNewBinding object, int fieldId) {
        // A change in a news child sets its own bit (0x2, 0x4 or 0x8). Those bits fall outside the
        // 0x11 title mask, so the title is not rewritten for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onNews2Changed(com.mitano.chinaplus.ItemNewsNewBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onNews3Changed(com.mitano.chinaplus.ItemNewsNewBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        com.mitano.chinaplus.entity.BigCategoryEntity item = mItem;
        java.lang.String categoryName = null;

        // 0x11 combines the category bit and the full-refresh bit. For example, flags of 0x4 give
        // 0x4 & 0x11 = 0, so only the children run.
        long branch30 = dirtyFlags & 0x11L;
        if (branch30 != 0) {
            // With a null item, categoryName stays null and that null is sent to the title.
            if (item != null) {
                // read item.categoryName
                categoryName = item.getCategoryName();
            }
        }
        if (branch30 != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryTitle, categoryName);
        }
        // Runs each child's pending bindings right now instead of waiting for a separate pass.
        // Children with no dirty flags do no work.
        ViewDataBinding.executeBindingsOn(news1);
        ViewDataBinding.executeBindingsOn(news2);
        ViewDataBinding.executeBindingsOn(news3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): news1
        flag 2 (0x4L): news2
        flag 3 (0x8L): news3
        flag 4 (0x10L): null
    flag mapping end*/
}
