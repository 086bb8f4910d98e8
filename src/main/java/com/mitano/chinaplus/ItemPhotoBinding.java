/*
 * Holds typed view references for the item_photo layout (like count, like marker, photo, title and
 * publish time) plus the NewsEntity bound to them. The static inflate and bind methods produce a
 * binding for R.layout.item_photo through ViewDataBinding. The implementing class fills the views
 * and supplies setNews.
 */
package com.mitano.chinaplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.entity.NewsEntity;

public abstract class ItemPhotoBinding extends ViewDataBinding {
    @NonNull
    public final TextView likeNum;
    /**
     * 点赞标识
     */
    @NonNull
    public final ImageView likeTip;
    @NonNull
    public final ImageView photoImage;
    /**
     * 标题
     */
    @NonNull
    public final TextView photoTitle;
    @NonNull
    public final TextView publishTime;
    @Bindable
    protected NewsEntity news;

    /**
     * Arguments are assigned in the given order. With three TextViews and two ImageViews, swapping
     * same-typed arguments would compile but bind the wrong view.
     */
    protected ItemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView likeNum, ImageView likeTip, ImageView photoImage, TextView photoTitle, TextView publishTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeNum = likeNum;
        this.likeTip = likeTip;
        this.photoImage = photoImage;
        this.photoTitle = photoTitle;
        this.publishTime = publishTime;
    }

    public abstract void setNews(@Nullable NewsEntity news);

    @Nullable
    public NewsEntity getNews() {
        return news;
    }

    /**
     * Uses the default binding component; the deprecated overloads take an explicit one.
     */
    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_photo and creates its binding in one call, optionally attaching the view
        // to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_photo, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_photo, null, false, component);
    }

    /**
     * Binds a view already inflated from item_photo instead of inflating one.
     */
    public static ItemPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class; the cast expects the view to come from
        // item_photo.
        return (ItemPhotoBinding) ViewDataBinding.bind(component, view, R.layout.item_photo);
    }
}
