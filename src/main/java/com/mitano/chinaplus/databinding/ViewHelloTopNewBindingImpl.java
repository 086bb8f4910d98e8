/*
 * Concrete binding for view_hello_top_new, which shows a BigCategoryEntity's name above three
 * included item_news_new layouts. mapBindings fills a 13-slot array: the root at 0, the title at
 * 1, the three containers at 2 to 4, their nested bindings at 5 to 7, and five id-mapped views at
 * 8 to 12. The constructor passes these to ViewHelloTopNewBinding. Pending work is held as bits in
 * mDirtyFlags, and executeBindings consumes them: it rewrites categoryTitle only for the item or
 * invalidate bit, then always runs the nested bindings.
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

import com.mitano.chinaplus.ItemNewsNewBinding;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BigCategoryEntity;

public class ViewHelloTopNewBindingImpl extends ViewHelloTopNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        // 13 slots, one for each of the view, binding and root positions listed in the mapping
        // below.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includedLayouts;
        // each news container (views 2, 3, 4) includes one item_news_new layout
        includedLayouts.setIncludes(2, new String[]{"item_news_new"}, new int[]{5}, new int[]{R.layout.item_news_new});
        includedLayouts.setIncludes(3, new String[]{"item_news_new"}, new int[]{6}, new int[]{R.layout.item_news_new});
        includedLayouts.setIncludes(4, new String[]{"item_news_new"}, new int[]{7}, new int[]{R.layout.item_news_new});
        // These views have ids but no binding tag, so they take slots 8 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_view, 8);
        sViewsWithIds.put(R.id.ll_more, 9);
        sViewsWithIds.put(R.id.iv_regt, 10);
        sViewsWithIds.put(R.id.iv_img, 11);
        sViewsWithIds.put(R.id.more, 12);
    }

    public ViewHelloTopNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ViewHelloTopNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable local fields, ids 0 to 3, match the onFieldChange cases. The order of the
        // arguments must follow the parent constructor; for example, ivImg takes bindings[11],
        // which sViewsWithIds assigns to iv_img.
        super(bindingComponent, root, 4
                , (TextView) bindings[1]
                , (ImageView) bindings[11]
                , (View) bindings[10]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[12]
                , (ItemNewsNewBinding) bindings[5]
                , (RelativeLayout) bindings[2]
                , (ItemNewsNewBinding) bindings[6]
                , (RelativeLayout) bindings[3]
                , (ItemNewsNewBinding) bindings[7]
                , (RelativeLayout) bindings[4]
                , (LinearLayout) bindings[8]
        );
        // Every bit is dirty until invalidateAll below narrows the flags to 0x10.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate these views.
        this.categoryTitle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newsContainer1.setTag(null);
        this.newsContainer2.setTag(null);
        this.newsContainer3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 drops any earlier bits. Since 0x10 & 0x11 is nonzero, the next pass
            // still rewrites categoryTitle from the current item.
            this.mDirtyFlags = 0x10L;
        }
        // Invalidates the included layouts too, so they rebind in the same pass.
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
        // Work pending in any nested binding also counts as pending for this one.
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
        // Gives each included binding the same lifecycle owner.
        this.news1.setLifecycleOwner(lifecycleOwner);
        this.news2.setLifecycleOwner(lifecycleOwner);
        this.news3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is registered by setItem; cases 1 to 3 handle the nested bindings. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return onItemChanged((BigCategoryEntity) object, fieldId);
            case 1:
                return onNews1Changed((ItemNewsNewBinding) object, fieldId);
            case 2:
                return onNews2Changed((ItemNewsNewBinding) object, fieldId);
            case 3:
                return onNews3Changed((ItemNewsNewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(BigCategoryEntity item, int fieldId) {
        // Only field id 0, a change to the whole object, sets the item bit; any other id returns
        // false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onNews1Changed(ItemNewsNewBinding news1, int fieldId) {
        // Bit 0x2 is outside the 0x11 mask, so it leaves the title alone but still makes
        // hasPendingBindings return true.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onNews2Changed(ItemNewsNewBinding news2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onNews3Changed(ItemNewsNewBinding news3, int fieldId) {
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
        // Moves the slot 0 observation to the new item, dropping the previous one.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is the id that setVariable maps to item.
        notifyPropertyChanged(2);
        // Requests a later binding pass instead of running executeBindings directly.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than 2 return false; a value that is not a BigCategoryEntity fails the cast.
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
        // With a null item, itemCategoryName stays null, and setText with null empties the title.
        BigCategoryEntity item = this.item;
        java.lang.String itemCategoryName = null;

        // Example: after invalidateAll, dirtyFlags is 0x10, and 0x10 & 0x11 is 0x10, so the title
        // is set. After only a news3 change it is 0x8, and 0x8 & 0x11 is 0, so the title is
        // skipped.
        if ((dirtyFlags & 0x11L) != 0) {
            if (item != null) {
                // read item.categoryName
                itemCategoryName = item.getCategoryName();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryTitle, itemCategoryName);
        }
        // The nested bindings run on every pass, whichever bits were consumed above.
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
