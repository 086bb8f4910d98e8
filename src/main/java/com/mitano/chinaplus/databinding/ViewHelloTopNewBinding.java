/*
 * Holds typed references to the view_hello_top_new layout: a category title, image and more-link
 * views, and three RelativeLayout containers that each hold a nested ItemNewsNewBinding. The
 * bindable BigCategoryEntity item is read through getItem and changed through the abstract
 * setItem. The static bind and inflate methods all route to ViewDataBinding with this layout id,
 * and the shorter ones use DataBindingUtil's default component.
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

public abstract class ViewHelloTopNewBinding extends ViewDataBinding {
    /**
     * Protected so the subclass's setItem can store it; getItem returns null until an item is set.
     */
    @Bindable
    protected BigCategoryEntity item;
    @NonNull
    public final TextView categoryTitle;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final View ivRegt;
    @NonNull
    public final LinearLayout llMore;
    @NonNull
    public final ImageView more;
    @NonNull
    public final ItemNewsNewBinding news1;
    @NonNull
    public final RelativeLayout newsContainer1;
    @NonNull
    public final ItemNewsNewBinding news2;
    @NonNull
    public final RelativeLayout newsContainer2;
    @NonNull
    public final ItemNewsNewBinding news3;
    @NonNull
    public final RelativeLayout newsContainer3;
    @NonNull
    public final LinearLayout newsView;

    /**
     * Arguments map to fields by position. Each nested binding is stored in its field before
     * setContainedBinding receives that field, so the call sees the binding and not null.
     */
    protected ViewHelloTopNewBinding(Object obj, View view, int i2, TextView textView, ImageView imageView, View view2, LinearLayout linearLayout, ImageView imageView2, ItemNewsNewBinding itemNewsNewBinding, RelativeLayout relativeLayout, ItemNewsNewBinding itemNewsNewBinding2, RelativeLayout relativeLayout2, ItemNewsNewBinding itemNewsNewBinding3, RelativeLayout relativeLayout3, LinearLayout linearLayout2) {
        super(obj, view, i2);
        this.categoryTitle = textView;
        this.ivImg = imageView;
        this.ivRegt = view2;
        this.llMore = linearLayout;
        this.more = imageView2;
        this.news1 = itemNewsNewBinding;
        // Registers the nested binding as a child of this one.
        setContainedBinding(this.news1);
        this.newsContainer1 = relativeLayout;
        this.news2 = itemNewsNewBinding2;
        setContainedBinding(this.news2);
        this.newsContainer2 = relativeLayout2;
        this.news3 = itemNewsNewBinding3;
        setContainedBinding(this.news3);
        this.newsContainer3 = relativeLayout3;
        this.newsView = linearLayout2;
    }

    /**
     * The view must be the root of a view_hello_top_new layout for the cast to this type to hold.
     */
    public static ViewHelloTopNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHelloTopNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewHelloTopNewBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ViewHelloTopNewBinding) ViewDataBinding.bind(obj, view, R.layout.view_hello_top_new);
    }

    @Nullable
    public BigCategoryEntity getItem() {
        return this.item;
    }

    /**
     * With z2 true the root is attached to viewGroup; with false, viewGroup only supplies layout
     * parameters.
     */
    @NonNull
    public static ViewHelloTopNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2) {
        return inflate(layoutInflater, viewGroup, z2, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewHelloTopNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2, @Nullable Object obj) {
        return (ViewHelloTopNewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_hello_top_new, viewGroup, z2, obj);
    }

    /**
     * Left to the concrete subclass; a null item is allowed.
     */
    public abstract void setItem(@Nullable BigCategoryEntity bigCategoryEntity);

    @Deprecated
    @NonNull
    public static ViewHelloTopNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Equivalent to inflating with no parent and no attaching.
        return (ViewHelloTopNewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_hello_top_new, null, false, obj);
    }
}
