/*
 * Concrete item_stories binding that shows a StoriesEntity's title in the story TextView.
 * setStories stores the entity in observable slot 0, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets 0x2. executeBindings drains both bits under the lock and writes the
 * title. The variable is keyed by the id named story, both in setVariable and in the
 * property-change notification.
 */
package com.mitano.chinaplus;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mitano.chinaplus.entity.StoriesEntity;

public class ItemStoriesBindingImpl extends ItemStoriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // adoptTip has only an id, so it is found by id into slot 2; story is a tagged bound view
        // in slot 1.
        sViewsWithIds.put(R.id.adoptTip, 2);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    // long mask
    private long mDirtyFlags = -1;

    public ItemStoriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemStoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and story carry binding tags to clear; adoptTip was mapped by id.
        this.story.setTag(null);

        setRootTag(root);

        // needs invalidate call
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setStories(@Nullable StoriesEntity Stories) {
        // Re-points slot 0 observation to the new entity so that its later whole-object changes
        // reach onFieldChange.
        updateRegistration(0, Stories);
        this.stories = Stories;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.story);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStories((StoriesEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStories(StoriesEntity Stories, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true to request a rebind; other ids return false.
        if (fieldId == BindingVariables.allVariableId) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.story == variableId) {
            setStories((StoriesEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read-and-clear under the lock, so a change arriving mid-pass leaves its bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Stories.title
        java.lang.String StoriesTitle = null;
        // Stories
        StoriesEntity Stories = stories;



        // With a null entity the title stays null and the TextView still receives that null; for
        // example, flags of 0x2 after invalidateAll with no entity set.
        if ((dirtyFlags & 0x3L) != 0 && Stories != null) {

            StoriesTitle = Stories.getTitle();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.story, StoriesTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Stories
        flag 1 (0x2L): null
    flag mapping end*/
}
