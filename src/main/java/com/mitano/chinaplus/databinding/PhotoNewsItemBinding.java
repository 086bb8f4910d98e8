/*
 * Declares the typed binding for a photo news item layout. It exposes a SelectableRoundedImageView
 * inside a RelativeLayout, a LinearLayout, a play-time TextView and a title TextView, and keeps a
 * news entity variable in a @Bindable field. Subclasses implement setNews, and getNews returns
 * whatever that field holds. Every static inflate and bind method ends in a library call for
 * R.layout.item_photo_new, with the shorter overloads supplying DataBindingUtil's default
 * component.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.NewsEntity;
import com.joooonho.SelectableRoundedImageView;

public abstract class PhotoNewsItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llPlay;
    @NonNull
    public final SelectableRoundedImageView photoImage;
    @NonNull
    public final TextView photoTitle;
    @NonNull
    public final RelativeLayout rlPhoto;
    @NonNull
    public final TextView tvPlayTime;
    @Bindable
    protected NewsEntity news;

    protected PhotoNewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llPlay,
            SelectableRoundedImageView photoImage, TextView photoTitle, RelativeLayout rlPhoto, TextView tvPlayTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llPlay = llPlay;
        this.photoImage = photoImage;
        this.photoTitle = photoTitle;
        this.rlPhoto = rlPhoto;
        this.tvPlayTime = tvPlayTime;
    }

    @NonNull
    public static PhotoNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PhotoNewsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PhotoNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so the layout-specific implementation decides what storing a new entity does
     * beyond the field.
     */
    public abstract void setNews(@Nullable NewsEntity news);

    @Nullable
    public NewsEntity getNews() {
        return this.news;
    }

    @Deprecated
    @NonNull
    public static PhotoNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PhotoNewsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_photo_new, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static PhotoNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the root receives no layout params from a
        // container.
        return (PhotoNewsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_photo_new, null, false, bindingComponent);
    }

    @Deprecated
    public static PhotoNewsItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (PhotoNewsItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_photo_new);
    }
}
