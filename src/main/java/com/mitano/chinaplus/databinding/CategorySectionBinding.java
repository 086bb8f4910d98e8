/*
 * Binds a category section layout: a title, three included news item layouts inside their
 * containers, a background image, a description and a more-info button, with one category entity
 * as its variable. The constructor maps the view tree into an 11-slot array, hands the views to
 * the MyChinaTopBinding superclass and schedules a first bind. setItem and the field-change
 * callbacks set bits in dirtyFlags. executeBindings takes and clears those bits, writes the
 * category name into the title when bit 0x1 or 0x10 is set, then runs the three included news
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also forward to those news
 * bindings.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.ItemNewsNewBinding;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BigCategoryEntity;

public class CategorySectionBinding extends MyChinaTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The 11 slots are 0 root, 1 title, 2 to 4 the news containers, 5 to 7 the included news
        // layouts and 8 to 10 the views found by id. Each setIncludes call says that the
        // item_news_new layout inside container 2, 3 or 4 fills slot 5, 6 or 7.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(2, new String[] {"item_news_new"}, new int[] {5}, new int[] {R.layout.item_news_new});
        includedLayouts.setIncludes(3, new String[] {"item_news_new"}, new int[] {6}, new int[] {R.layout.item_news_new});
        includedLayouts.setIncludes(4, new String[] {"item_news_new"}, new int[] {7}, new int[] {R.layout.item_news_new});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.top_background_image_view, 8);
        viewsWithIds.put(R.id.description, 9);
        viewsWithIds.put(R.id.button_more_info, 10);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 marks the category changed, 0x2, 0x4 and 0x8 mark the first, second and third news
     * binding changed, and 0x10 marks a full invalidation. The initial -1 is replaced by 0x10 when
     * the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public CategorySectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    private CategorySectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the superclass constructor's parameter order, not slot order. The 4 is
        // the count of observed local fields: the category plus the three news bindings, ids 0 to
        // 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (Button) bindings[10]
                , (TextView) bindings[9]
                , (ItemNewsNewBinding) bindings[5]
                , (RelativeLayout) bindings[2]
                , (ItemNewsNewBinding) bindings[6]
                , (RelativeLayout) bindings[3]
                , (ItemNewsNewBinding) bindings[7]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[1]
                , (ImageView) bindings[8]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.news1Container.setTag(null);
        this.news2Container.setTag(null);
        this.news3Container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed, so a full invalidation replaces any pending bits with 0x10,
            // which the 0x11 mask in executeBindings treats like an item change.
            dirtyFlags = 0x10L;
        }
        news1.invalidateAll();
        news2.invalidateAll();
        news3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted and routed to setItem; any other id returns false and
        // changes nothing.
        if (2 == variableId) {
            setItem((BigCategoryEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable BigCategoryEntity Item) {
        // Registers the entity as observed local field 0, so its later changes come back through
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        news1.setLifecycleOwner(lifecycleOwner);
        news2.setLifecycleOwner(lifecycleOwner);
        news3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots: 0 is the category and 1 to 3 are the news
        // bindings. An unknown id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeCategory((BigCategoryEntity) object, fieldId);
            case 1 :
                return onChangeNews1((ItemNewsNewBinding) object, fieldId);
            case 2 :
                return onChangeNews2((ItemNewsNewBinding) object, fieldId);
            case 3 :
                return onChangeNews3((ItemNewsNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategory(BigCategoryEntity Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNews1(ItemNewsNewBinding news1, int fieldId) {
        // Sets bit 0x2. The title mask 0x11 in executeBindings leaves this bit out, so a news-only
        // change leaves the title as it is.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNews2(ItemNewsNewBinding news2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNews3(ItemNewsNewBinding news3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String categoryCategoryName = null;
        BigCategoryEntity item = this.mItem;
        // Example: after setItem the flags are 0x1, 0x1 & 0x11 is nonzero, and the name is read;
        // after only a news1 change they are 0x2, 0x2 & 0x11 is 0, and the title is skipped. A
        // null item sends null to the title.
        if ((dirtyFlags & 0x11L) != 0) {
            if (item != null) {
                categoryCategoryName = item.getCategoryName();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, categoryCategoryName);
        }
        // The included bindings run on every pass, whatever bits were set here.
        executeBindingsOn(news1);
        executeBindingsOn(news2);
        executeBindingsOn(news3);
    }
}
