/*
 * Concrete binding for a header view that shows a BigCategoryEntity's name and description above
 * three included item_news layouts. mapBindings fills an 11-slot array with the root, the tagged
 * views, the three nested bindings and two id-mapped views, and the constructor passes these to
 * ViewHelloTopBinding. Pending work is tracked as bits in mDirtyFlags, set by setItem,
 * invalidateAll or the field-change callbacks. executeBindings consumes these bits: it rewrites
 * the two text views only when the item bit or the invalidate bit is set, then always runs the
 * three nested bindings.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mitano.chinaplus.ItemNewsBinding;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BigCategoryEntity;

public class ViewHelloTopBindingImpl extends ViewHelloTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        // 11 slots: index 0 is the root, slots 6 to 8 receive the included bindings, and the rest
        // hold views.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        sIncludes = includedLayouts;
        // each news container (views 3, 4, 5) includes one item_news layout
        includedLayouts.setIncludes(3, new String[]{"item_news"}, new int[]{6}, new int[]{R.layout.item_news});
        includedLayouts.setIncludes(4, new String[]{"item_news"}, new int[]{7}, new int[]{R.layout.item_news});
        includedLayouts.setIncludes(5, new String[]{"item_news"}, new int[]{8}, new int[]{R.layout.item_news});
        // Views that have an id but no binding tag get slots 9 and 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view_hello_top, 9);
        sViewsWithIds.put(R.id.news_view, 10);
    }

    public ViewHelloTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ViewHelloTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, ids 0 to 3, matching the cases in
        // onFieldChange. bindings[6] to bindings[8] are the nested ItemNewsBinding objects for the
        // three news slots.
        super(bindingComponent, root, 4
                , (TextView) bindings[2]
                , (ImageView) bindings[9]
                , (ItemNewsBinding) bindings[6]
                , (RelativeLayout) bindings[3]
                , (ItemNewsBinding) bindings[7]
                , (RelativeLayout) bindings[4]
                , (ItemNewsBinding) bindings[8]
                , (RelativeLayout) bindings[5]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[1]
        );
        // Every bit is dirty until invalidateAll below narrows the flags to 0x10.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate these views.
        this.description.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newsLayout1.setTag(null);
        this.newsLayout2.setTag(null);
        this.newsLayout3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier bits are dropped. 0x10 alone still passes
            // the 0x11 test in executeBindings, so both texts are rewritten from whatever mItem
            // currently holds.
            this.mDirtyFlags = 0x10L;
        }
        // The nested bindings are invalidated as well, so their views refresh in the same pass.
        this.news1.invalidateAll();
        this.news2.invalidateAll();
        this.news3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flags are clear, it still reports pending work if any
        // included layout is dirty.
        if (this.news1.hasPendingBindings()) {
            return true;
        }
        if (this.news2.hasPendingBindings()) {
            return true;
        }
        if (this.news3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to each included binding.
        this.news1.setLifecycleOwner(lifecycleOwner);
        this.news2.setLifecycleOwner(lifecycleOwner);
        this.news3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: slot 0 belongs to the item
        // registered in setItem, and cases 1 to 3 handle the nested bindings.
        switch (localFieldId) {
            case 0:
                return onItemChanged((BigCategoryEntity) object, fieldId);
            case 1:
                return onNews1Changed((ItemNewsBinding) object, fieldId);
            case 2:
                return onNews2Changed((ItemNewsBinding) object, fieldId);
            case 3:
                return onNews3Changed((ItemNewsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(BigCategoryEntity item, int fieldId) {
        // Field id 0 means the whole object changed, so the item bit is set. Any other field id
        // returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onNews1Changed(ItemNewsBinding news1, int fieldId) {
        // Sets 0x2, which lies outside the 0x11 mask. The texts are therefore not rewritten, but
        // hasPendingBindings reports true until the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onNews2Changed(ItemNewsBinding news2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onNews3Changed(ItemNewsBinding news3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable BigCategoryEntity item) {
        // Registers the item in slot 0 so its change notifications reach onFieldChange. This
        // replaces any earlier registration in that slot.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is the same id that setVariable accepts for item, so listeners on this binding are
        // told about the new value.
        notifyPropertyChanged(2);
        // Schedules executeBindings rather than running it immediately.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is recognised; any other id returns false and leaves the binding unchanged. A
        // value of another type fails the cast.
        if (2 == variableId) {
            setItem((BigCategoryEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // A null item leaves both strings null, and setText with null clears the two views.
        BigCategoryEntity item = this.mItem;
        java.lang.String itemCategoryDescription = null;
        java.lang.String itemCategoryName = null;

        // Example: after setItem alone, dirtyFlags is 0x1, and 0x1 & 0x11 is nonzero, so the texts
        // update. After only a news1 change it is 0x2, and 0x2 & 0x11 is 0, so the texts are
        // skipped.
        if ((dirtyFlags & 0x11L) != 0) {


            if (item != null) {
                // read item.categoryDescription
                itemCategoryDescription = item.getCategoryDescription();
                // read item.categoryName
                itemCategoryName = item.getCategoryName();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemCategoryDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemCategoryName);
        }
        // The nested bindings run on every pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(this.news1);
        ViewDataBinding.executeBindingsOn(this.news2);
        ViewDataBinding.executeBindingsOn(this.news3);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): news1
        flag 2 (0x4L): news2
        flag 3 (0x8L): news3
        flag 4 (0x10L): null
    flag mapping end*/
}
