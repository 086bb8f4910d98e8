/*
 * Writes a NewsEntity's title, like count and relative publish time into the item_photo layout.
 * setNews, a whole-object change notice or invalidateAll marks bits in mDirtyFlags under a lock.
 * executeBindings takes and clears those bits and, when 0x1 or 0x2 was set, rewrites the three
 * text views together. Only the time passes through a formatter; the title and like count are
 * shown as the entity returns them.
 */
package com.mitano.chinaplus;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.util.TextFormatter;

public class ItemPhotoBindingImpl extends ItemPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the photo and the like marker are found by id, at slots 4 and 5. The root at 0 and
        // the three text views at 1 to 3 are found by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photoImage, 4);
        sViewsWithIds.put(R.id.likeTip, 5);
    }

    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * -1 sets every bit, so the first executeBindings passes its 0x3 test. Afterwards, 0x1 means a
     * new or changed entity and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ItemPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, three tagged text views and two id-mapped image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass constructor: likeNum is slot 2, likeTip 5, photoImage
        // 4, photoTitle 1 and publishTime 3.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        // Clears the binding tags on the views found by tag, now that they are held in fields.
        this.likeNum.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.photoTitle.setTag(null);
        this.publishTime.setTag(null);
        setRootTag(root);
        // Schedules an initial pass, so the views are written even if no entity is ever set.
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
            // Overwrites with 0x2, since a pending 0x1 would add nothing when either bit triggers
            // the same full update.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNews((NewsEntity) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setNews((NewsEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNews(@Nullable NewsEntity News) {
        // Re-registers slot 0, so only the new entity's change notices reach onFieldChange; null
        // just drops the old one.
        updateRegistration(0, News);
        this.news = News;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    private boolean onChangeNews(NewsEntity News, int fieldId) {
        // Only whole-object notices (id 0) dirty the binding; other ids return false.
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
        // Taking and zeroing the flags in one locked block keeps a setNews that races with this
        // pass from being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsLikeNum = null;
        java.lang.String newsTime = null;
        java.lang.String newsTimeLongTimeStampToRelativeTime = null;
        NewsEntity news = this.news;
        java.lang.String newsTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null entity the title, likes and raw time stay null, and formatRelativeTime
            // is called with null.
            if (news != null) {
                newsTime = news.getTime();
                newsTitle = news.getTitle();
                newsLikeNum = news.getNewsLikeNum();
            }
            newsTimeLongTimeStampToRelativeTime = TextFormatter.formatRelativeTime(newsTime);

        }
        // Example: flags 0x1 after setNews give 0x1 & 0x3 = 1, so all three views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.likeNum, newsLikeNum);
            TextViewBindingAdapter.setText(this.photoTitle, newsTitle);
            TextViewBindingAdapter.setText(this.publishTime, newsTimeLongTimeStampToRelativeTime);
        }
    }
}
