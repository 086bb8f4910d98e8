/*
 * Writes one NewsEntity into the item_news_new layout: like count, category, title and relative
 * publish time. setNews, a whole-object change notice or invalidateAll each set a bit in
 * mDirtyFlags under a lock. executeBindings takes and clears those bits. If either low bit was
 * set, it reads the entity once and updates all four text views. The title goes through
 * TextFormatter.unescapeHtml and the time through TextFormatter.formatRelativeTime.
 */
package com.mitano.chinaplus;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.util.TextFormatter;

public class ItemNewsNewBindingImpl extends ItemNewsNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 5 to 12 hold views located by id. Slot 0 is the root, and slots 1 to 4 are text
        // views located by their binding tags. Slot numbers are per layout: imageView is slot 10
        // here but slot 12 in the item_news binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newsView, 5);
        sViewsWithIds.put(R.id.picView, 6);
        sViewsWithIds.put(R.id.newsPic, 7);
        sViewsWithIds.put(R.id.play_tip, 8);
        sViewsWithIds.put(R.id.cornerPos, 9);
        sViewsWithIds.put(R.id.imageView, 10);
        sViewsWithIds.put(R.id.imageView1, 11);
        sViewsWithIds.put(R.id.adImageView, 12);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Every bit is set at start, so the first executeBindings runs every update. Afterwards, 0x1
     * marks a new or changed entity and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ItemNewsNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, four tagged text views and eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemNewsNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match sViewsWithIds and the layout tags; for example, newsTitle is slot 1,
        // newsCategory 2, likeNum 3 and publishTime 4.
        super(bindingComponent, root, 1
                , (ImageView) bindings[12]
                , (TextView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[7]
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (ImageView) bindings[8]
                , (TextView) bindings[4]
        );
        // Tagged views have their binding tags cleared now that they are held in fields.
        this.likeNum.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.newsCategory.setTag(null);
        this.newsTitle.setTag(null);
        this.publishTime.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views are written even
        // before any setNews.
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
            // Sets 0x2 outright, because it alone satisfies the 0x3 test and earlier bits need not
            // be kept.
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
        // Variable id 1 is the news entity; any other id returns false to signal the variable was
        // not set.
        if (1 == variableId) {
            setNews((NewsEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNews(@Nullable NewsEntity News) {
        // Swaps the observed object in slot 0 to the new entity, so change notices from the
        // previous entity stop reaching this binding.
        updateRegistration(0, News);
        this.news = News;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    private boolean onChangeNews(NewsEntity News, int fieldId) {
        // Only whole-object id 0 is acted on. Notices for other property ids return false and
        // leave the views as they are.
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
        // Takes a snapshot, then clears, under the lock; bits set by a setNews after this point
        // survive for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsTime = null;
        java.lang.String newsLikeNum = null;
        java.lang.String newsTimeLongTimeStampToRelativeTime = null;
        java.lang.String newsCategory = null;
        NewsEntity news = this.news;
        // Holds the raw title from the entity, then is overwritten with
        // TextFormatter.unescapeHtml's result, which is what the title view receives.
        java.lang.String newsTitleToSpanned = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null entity leaves all four strings null, and both formatters are still called
            // with null.
            if (news != null) {
                newsTime = news.getTime();
                newsLikeNum = news.getNewsLikeNum();
                newsTitleToSpanned = news.getTitle();
                newsCategory = news.getCategoryName();
            }
            newsTimeLongTimeStampToRelativeTime = TextFormatter.formatRelativeTime(newsTime);
            newsTitleToSpanned = TextFormatter.unescapeHtml(newsTitleToSpanned);

        }
        // Same mask as above. For example, flags 0x2 from invalidateAll give 0x2 & 0x3 = 2, so all
        // four views are rewritten together; none is updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.likeNum, newsLikeNum);
            TextViewBindingAdapter.setText(this.newsCategory, newsCategory);
            TextViewBindingAdapter.setText(this.newsTitle, newsTitleToSpanned);
            TextViewBindingAdapter.setText(this.publishTime, newsTimeLongTimeStampToRelativeTime);
        }
    }
}
