/*
 * Fills the item_news layout from one NewsEntity: like count, category, title, relative publish
 * time and the category's clickability. The constructor locates the views. After that, setNews, a
 * whole-object change notice on the entity, or invalidateAll each set bits in mDirtyFlags.
 * executeBindings later copies and clears those bits and rewrites all bound views together. Every
 * access to the flag word goes through synchronized(this), because the setters, the change
 * callback and executeBindings all share it. The title passes through TextFormatter.toSpanned and
 * the time through TextFormatter.formatRelativeTime before being set.
 */
package com.mitano.chinaplus;

import android.text.Spanned;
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

public class ItemNewsBindingImpl extends ItemNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 5 to 14 are views found by id, while
        // the root at 0 and the text views at 1 to 4 are found by their layout tags, so they have
        // no entry here. For example, R.id.rl_bottom goes to slot 10, which the constructor passes
        // as bottomLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newsView, 5);
        sViewsWithIds.put(R.id.picView, 6);
        sViewsWithIds.put(R.id.newsPic, 7);
        sViewsWithIds.put(R.id.play_tip, 8);
        sViewsWithIds.put(R.id.cornerPos, 9);
        sViewsWithIds.put(R.id.rl_bottom, 10);
        sViewsWithIds.put(R.id.ll_like_time, 11);
        sViewsWithIds.put(R.id.imageView, 12);
        sViewsWithIds.put(R.id.imageView1, 13);
        sViewsWithIds.put(R.id.adImageView, 14);
    }

    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * Starts at -1, with every bit set, so the first executeBindings passes its 0x3 test.
     * Afterwards, bit 0x1 marks a new or changed entity and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ItemNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array: the root plus the fourteen views in slots 1 to
        // 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-object slot, id 0, where setNews registers the entity. Each
        // index must match sViewsWithIds or the layout's tag number, and the argument order must
        // match the superclass constructor.
        super(bindingComponent, root, 1
                , (ImageView) bindings[14]
                , (TextView) bindings[9]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[2]
                , (ImageView) bindings[7]
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (ImageView) bindings[8]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[10]
        );
        // These views were located by their binding tags, so the tags are cleared once the views
        // are held in fields.
        this.likeNum.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.newsCategory.setTag(null);
        this.newsTitle.setTag(null);
        this.publishTime.setTag(null);
        // Tags the root with this binding, so a later bind or getBinding on the same view returns
        // it instead of creating a second one.
        setRootTag(root);
        // Forces a first pass even if setNews is never called; the views are then written with
        // null values.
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
            // Assigns rather than ORs, because bit 0x2 alone passes the 0x3 test in
            // executeBindings and any pending 0x1 would add nothing.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the entity registered in setNews. It is the only slot, since the
                // superclass was given a count of 1.
                return onChangeNews((NewsEntity) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the only variable id this binding accepts. Any other id returns false, so a caller
        // setting variables generically can tell the variable was ignored.
        if (1 == variableId) {
            setNews((NewsEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNews(@Nullable NewsEntity News) {
        // Moves the change listener from the previous entity to the new one in slot 0 before
        // storing it. Passing null just drops the old registration.
        updateRegistration(0, News);
        this.news = News;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the news property change to listeners on this binding, then schedules
        // executeBindings instead of binding inline.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    private boolean onChangeNews(NewsEntity News, int fieldId) {
        // Only field id 0 marks the binding dirty. A notice for any other property id returns
        // false and changes nothing, so single-property updates show only after a whole-object
        // notice or another setNews.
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
        // Copies and clears the flags in one locked block. A setNews arriving during this pass
        // therefore sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsTime = null;
        java.lang.String newsLikeNum = null;
        java.lang.String newsTimeLongTimeStampToRelativeTime = null;
        boolean newsClickable = false;
        java.lang.String newsCategory = null;
        NewsEntity news = this.news;
        java.lang.String newsTitle = null;
        Spanned newsTitleToSpanned = null;

        // Example: after setNews the flags are 0x1, and after invalidateAll they are 0x2. Either
        // gives a nonzero result with 0x3, so either one refreshes all five view updates below.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null entity every string stays null and clickable stays false, so the texts
            // are cleared and the category is made not clickable.
            if (news != null) {
                newsTime = news.getTime();
                newsLikeNum = news.getNewsLikeNum();
                newsTitle = news.getTitle();
                newsClickable = news.isClickable();
                newsCategory = news.getCategoryName();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (newsClickable) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Both formatters run even when news is null, and then receive null input.
            newsTimeLongTimeStampToRelativeTime = TextFormatter.formatRelativeTime(newsTime);
            newsTitleToSpanned = TextFormatter.toSpanned(newsTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.likeNum, newsLikeNum);
            // The category view's clickability follows the entity's isClickable on every rebind.
            this.newsCategory.setClickable(newsClickable);
            TextViewBindingAdapter.setText(this.newsCategory, newsCategory);
            TextViewBindingAdapter.setText(this.newsTitle, newsTitleToSpanned);
            TextViewBindingAdapter.setText(this.publishTime, newsTimeLongTimeStampToRelativeTime);
        }
    }
}
