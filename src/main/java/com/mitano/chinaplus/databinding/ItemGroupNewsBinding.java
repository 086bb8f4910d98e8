/*
 * Abstract binding type for the grouped-news item layout. It exposes eleven views as final fields:
 * the text views, images and two RelativeLayout containers. There is no bindable variable, so
 * callers fill the views directly through these fields. The static inflate and bind factories all
 * reach ViewDataBinding with R.layout.item_group_news. The non-deprecated overloads supply
 * DataBindingUtil's default component.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public abstract class ItemGroupNewsBinding extends ViewDataBinding {

    /**
     * These are plain view references, each set once by the constructor and never reassigned,
     * since they are final.
     */
    @NonNull
    public final TextView cornerPos;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final TextView likeNum;

    @NonNull
    public final TextView newsCategory;

    @NonNull
    public final ImageView newsPic;

    @NonNull
    public final TextView newsTitle;

    @NonNull
    public final RelativeLayout newsView;

    @NonNull
    public final RelativeLayout picView;

    @NonNull
    public final ImageView playTip;

    @NonNull
    public final TextView publishTime;

    /**
     * The subclass passes each view cast from its bindings array, and its cast order must match
     * this parameter order. _localFieldCount is the number of observable fields; the subclass
     * passes 0.
     */
    protected ItemGroupNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView cornerPos, ImageView imageView, ImageView imageView1, TextView likeNum,
                                   TextView newsCategory, ImageView newsPic, TextView newsTitle, RelativeLayout newsView,
                                   RelativeLayout picView, ImageView playTip, TextView publishTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cornerPos = cornerPos;
        this.imageView = imageView;
        this.imageView1 = imageView1;
        this.likeNum = likeNum;
        this.newsCategory = newsCategory;
        this.newsPic = newsPic;
        this.newsTitle = newsTitle;
        this.newsView = newsView;
        this.picView = picView;
        this.playTip = playTip;
        this.publishTime = publishTime;
    }

    @NonNull
    public static ItemGroupNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot controls whether the new view joins
        // root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the view detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGroupNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Asks the data binding library for the binding of this layout and casts the result to
        // this type.
        return (ItemGroupNewsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_group_news, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGroupNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false, as in the overload above.
        return (ItemGroupNewsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_group_news, null, false, component);
    }

    public static ItemGroupNewsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGroupNewsBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout.
        return (ItemGroupNewsBinding) ViewDataBinding.bind(component, view, R.layout.item_group_news);
    }
}
