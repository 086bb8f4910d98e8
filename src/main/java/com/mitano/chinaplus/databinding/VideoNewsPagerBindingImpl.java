/*
 * Binds a 14-view layout to an ActivityNewsBinding base. The constructor maps the view tree,
 * passes 13 views to the base class in its parameter order, keeps the root LinearLayout and marks
 * a dirty bit. setVariable routes ids 1, 11 and 6 to setNews, setCategory and setTitle, which only
 * store their values. executeBindings clears the dirty bits under the lock and updates no view.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public class VideoNewsPagerBindingImpl extends ActivityNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every slot from 1 to 13 comes from a layout id; only slot 0, the root LinearLayout, is
        // located by mapBindings through its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.icon_title, 2);
        sViewsWithIds.put(R.id.news_view_pager, 3);
        sViewsWithIds.put(R.id.news_bottom_bar, 4);
        sViewsWithIds.put(R.id.button_like, 5);
        sViewsWithIds.put(R.id.likeTip, 6);
        sViewsWithIds.put(R.id.button_favorite, 7);
        sViewsWithIds.put(R.id.button_comment, 8);
        sViewsWithIds.put(R.id.button_share, 9);
        sViewsWithIds.put(R.id.youtube_video_layout, 10);
        sViewsWithIds.put(R.id.view_top, 11);
        sViewsWithIds.put(R.id.video_player, 12);
        sViewsWithIds.put(R.id.view_news_content, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;

    public VideoNewsPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, 0 to 13. For example, R.id.video_player maps to slot 12, which is cast
        // to the ExoPlayerView argument.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private VideoNewsPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 8
        // (button_comment) comes first and slot 10 (youtube_video_layout) comes last.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.mitano.chinaplus.widget.MyViewPager) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.mitano.exo.widget.ExoPlayerView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (com.mitano.chinaplus.widget.YouTubeVideoLayout) bindings[10]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8 and requests a rebind; executeBindings then only
                // resets the flags to zero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set, for example right after construction or after
     * a field-id-0 change notification.
     */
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
        // Three variable ids are accepted; any other id returns false, so a caller can tell that
        // this binding has no such variable. Each value is cast to the setter's parameter type, so
        // a value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setNews((com.mitano.chinaplus.viewmodel.ContextViewModel) variable);
        }
        else if (11 == variableId) {
            setCategory((String) variable);
        }
        else if (6 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each of the three setters only stores its value in the base class field; none of them sets a
     * dirty bit or requests a rebind.
     */
    @Override
    public void setNews(@Nullable com.mitano.chinaplus.viewmodel.ContextViewModel News) {
        this.news = News;
    }
    @Override
    public void setCategory(@Nullable String Category) {
        this.category = Category;
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot handled; notifications for any other slot return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mitano.chinaplus.viewmodel.ContextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mitano.chinaplus.viewmodel.ContextViewModel News, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true; other field ids leave the flags unchanged and
        // return false.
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
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
