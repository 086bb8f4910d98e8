/*
 * Binds a news list layout to a NewsListModel: the model's adapter is installed on the swipe-menu
 * list, and the model itself becomes the list's item click listener. The constructor maps six
 * views and passes five to FavoriteBinding, whose listView and model fields this class uses.
 * setModel and model notifications raise bit 0x1 of mDirtyFlags, and invalidateAll sets 0x2.
 * executeBindings applies the adapter and the listener whenever either bit was pending.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.NewsAdapter;
import com.mitano.chinaplus.viewmodel.NewsListModel;
import com.mitano.chinaplus.widget.MarqueeTextView;

public class NewsListBindingImpl extends FavoriteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // 0x1: model changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar, its title, the progress bar and the body frame are found by id in slots 2
        // to 5; the list (slot 1) and the root (slot 0) are found by their tags.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.container_body, 5);
    }

    public NewsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Local field count 1 reserves slot 0 for the observed model. The arguments follow the
        // parent's order: frame, list, progress bar, toolbar, title.
        super(bindingComponent, root, 1
            , (FrameLayout) views[5]
            , (SwipeMenuListView) views[1]
            , (ProgressBar) views[4]
            , (Toolbar) views[2]
            , (MarqueeTextView) views[3]
            );
        // Clears the tags that mapBindings used to find the list and the root.
        this.listView.setTag(null);

        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);


        setRootTag(root);
        // Schedules the first pass, so the list is set up even if setModel is never called; the
        // adapter and the listener are then both null.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 covers a pending 0x1 because executeBindings tests both
            // bits together.
            mDirtyFlags = 2;
        }
        requestRebind();

    }

    @Override
    public void setModel(@Nullable NewsListModel model) {
        // Moves the listener in local slot 0 to the new model, so its notifications reach
        // onChangeModel.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under variable id 9, the id that setVariable routes here.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((NewsListModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setModel((NewsListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only field id 0 sets bit 0x1; other property ids return false and cause no rebind.
     */
    private boolean onChangeModel(NewsListModel Model, int fieldId) {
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
            // Copies and resets the flags under the lock, so bits raised during the pass stay
            // pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsListModel model = this.model;

        NewsAdapter modelAdapter = null;

        // Mask 0x3: flags 0x1 after setModel or 0x2 after invalidateAll both pass, while 0 skips
        // the read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.adapter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.listView.setAdapter(modelAdapter);
            // The listener is set from the same model as the adapter; a null model passes null,
            // which removes any earlier listener.
            this.listView.setOnItemClickListener(model);
        }
    }
}
