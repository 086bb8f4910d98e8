/*
 * Implements the photo news item binding. The constructor maps a 6-slot array, passes the five
 * child views to the superclass in its parameter order and marks itself dirty with bit 0x2.
 * setVariable routes id 1 to setNews, which stores the entity in the inherited field.
 * onFieldChange sets bit 0x1 for field id 0 of local field 0. executeBindings clears the flags and
 * writes to no view.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.NewsEntity;
import com.joooonho.SelectableRoundedImageView;

public class PhotoNewsItemBindingImpl extends PhotoNewsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slots are 0 root, 1 photo container, 2 image, 3 LinearLayout, 4 play time and 5 title;
        // the constructor's casts rely on these numbers.
        viewsWithIds.put(R.id.rl_photo, 1);
        viewsWithIds.put(R.id.photoImage, 2);
        viewsWithIds.put(R.id.ll_play, 3);
        viewsWithIds.put(R.id.tv_play_time, 4);
        viewsWithIds.put(R.id.photoTitle, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 marks the news entity changed and 0x2 marks a full invalidation; -1 lasts only until
     * the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public PhotoNewsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private PhotoNewsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, id 0, which is the one onFieldChange dispatches
        // on.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3]
                , (SelectableRoundedImageView) bindings[2]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[4]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 1 returns false and leaves the entity unchanged.
        if (1 == variableId) {
            setNews((NewsEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNews(@Nullable NewsEntity News) {
        // Only the field is assigned; no dirty bit is set and no rebind is requested, so getNews
        // reflects the new entity at once.
        this.news = News;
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
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
