/*
 * Binds a list-item layout for one category. It holds a title, a more icon and a container of
 * three news slots, each slot wrapping a child binding of the news item layout, plus a bindable
 * BigCategoryEntity item. The constructor stores every view and links each child binding to this
 * one. The static inflate and bind overloads all target item_my_china and use the default
 * component when none is passed. Subclasses implement setItem, and getItem returns the last stored
 * mItem.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.ItemNewsNewBinding;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BigCategoryEntity;

public abstract class MyChinaItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView categoryTitle;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView more;

    @NonNull
    public final ItemNewsNewBinding news1;

    @NonNull
    public final RelativeLayout news1Layout;

    @NonNull
    public final ItemNewsNewBinding news2;

    @NonNull
    public final RelativeLayout news2Layout;

    @NonNull
    public final ItemNewsNewBinding news3;

    @NonNull
    public final RelativeLayout news3Layout;

    @NonNull
    public final LinearLayout newsView;

    /**
     * Null until a subclass's setItem stores a value.
     */
    @Bindable
    protected BigCategoryEntity mItem;

    protected MyChinaItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView categoryTitle
        , LinearLayout rootLayout
        , ImageView more
        , ItemNewsNewBinding news1
        , RelativeLayout news1Layout
        , ItemNewsNewBinding news2
        , RelativeLayout news2Layout
        , ItemNewsNewBinding news3
        , RelativeLayout news3Layout
        , LinearLayout newsView
    ) {
        // news1, news2 and news3 are bindings rather than views, and they must be non-null because
        // each goes straight into setContainedBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryTitle = categoryTitle;
        this.rootLayout = rootLayout;
        this.more = more;
        this.news1 = news1;
        // Makes this binding the container of the child, so the child's rebind requests are routed
        // through this binding instead of being scheduled on their own.
        setContainedBinding(this.news1);
        this.news1Layout = news1Layout;
        this.news2 = news2;
        setContainedBinding(this.news2);
        this.news2Layout = news2Layout;
        this.news3 = news3;
        setContainedBinding(this.news3);
        this.news3Layout = news3Layout;
        this.newsView = newsView;
    }

    public abstract void setItem(@Nullable BigCategoryEntity Item);

    @Nullable
    public BigCategoryEntity getItem() {
        return mItem;
    }

    @NonNull
    public static MyChinaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyChinaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyChinaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false, so the caller must attach the returned root view
        // itself.
        return ViewDataBinding.<MyChinaItemBinding>inflateInternal(inflater, R.layout.item_my_china, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static MyChinaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<MyChinaItemBinding>inflateInternal(inflater, R.layout.item_my_china, root, attachToRoot, bindingComponent);
    }

    public static MyChinaItemBinding bind(@NonNull View view) {
        // The default component from DataBindingUtil may be null when none has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyChinaItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an item_my_china hierarchy; the base lookup's result is
        // cast to this type.
        return (MyChinaItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_my_china);
    }
}
