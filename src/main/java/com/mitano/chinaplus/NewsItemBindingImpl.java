/*
 * Binds a NewsEntity to a row whose single bound view is the inherited newsTitle TextView, showing
 * the title converted by TextFormatter.toSpanned. setNews registers the entity in observable slot
 * 0, sets dirty bit 0x1, notifies the news id and requests a rebind. executeBindings later takes
 * the bits under the lock and rewrites the text. invalidateAll sets bit 0x2 to force the first
 * full pass.
 */
package com.mitano.chinaplus;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.util.TextFormatter;

public class NewsItemBindingImpl extends ViewRelateNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id alone; mapBindings locates both slots through binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // long mask
    private long mDirtyFlags = -1;

    public NewsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is newsTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NewsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );


        this.rootLayout = (LinearLayout) bindings[0];
        // Both views' binding tags are cleared once mapped, and setRootTag then tags the root with
        // this binding.
        this.rootLayout.setTag(null);
        this.newsTitle.setTag(null);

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
    public void setNews(@Nullable NewsEntity News) {
        // Observation moves to the new entity before the field is replaced, so its later changes
        // arrive at onFieldChange with local id 0.
        updateRegistration(0, News);
        this.news = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.news);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNews((NewsEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNews(NewsEntity News, int fieldId) {
        // Only the whole-object id 0 marks the entity dirty and asks for a rebind; a specific
        // property id returns false.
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
        // Any id other than news returns false and changes nothing; a value that is not a
        // NewsEntity fails the cast.
        if (BindingVariables.news == variableId) {
            setNews((NewsEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // News
        NewsEntity News = news;
        // News != null
        boolean NewsJavaLangObjectNull = false;
        // TextFormatter.toSpanned(News.title)
        CharSequence NewsTitleTextFormatterToSpannedNewsTitle = null;
        // News.title
        java.lang.String NewsTitle = null;



        // Bit 0x1 after setNews or 0x2 after invalidateAll both pass the 0x3 mask and recompute
        // the title.
        if ((dirtyFlags & 0x3L) != 0) {
            NewsJavaLangObjectNull = (News) != (null);
            if (NewsJavaLangObjectNull) {


                NewsTitle = News.getTitle();
            }

            // toSpanned is called even when the entity is null, and then receives a null title.
            NewsTitleTextFormatterToSpannedNewsTitle = TextFormatter.toSpanned(NewsTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.newsTitle, NewsTitleTextFormatterToSpannedNewsTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): News
        flag 1 (0x2L): null
    flag mapping end*/
}
