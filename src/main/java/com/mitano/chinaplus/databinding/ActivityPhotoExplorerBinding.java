/*
 * Holds typed references to the views of the activity_photo_explorer layout, so callers can reach
 * the photo pager, toolbar, bottom bar buttons and text views without looking them up by id. The
 * static bind and inflate methods all end in ViewDataBinding.bind or inflateInternal with that
 * layout id. The shorter overloads fill in DataBindingUtil's default component. The concrete
 * subclass hands the view instances to the protected constructor, whose argument order decides
 * which view lands in which field.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.widget.MarqueeTextView;
import com.mitano.chinaplus.widget.PhotoViewPager;

public abstract class ActivityPhotoExplorerBinding extends ViewDataBinding {
    @NonNull
    public final ScrollView bottomView;
    @NonNull
    public final ImageView buttonComment;
    @NonNull
    public final ImageView buttonFavorite;
    @NonNull
    public final ImageView buttonLike;
    @NonNull
    public final ImageView buttonShare;
    @NonNull
    public final TextView imageContent;
    @NonNull
    public final TextView likeTip;
    @NonNull
    public final LinearLayout newsBottomBar;
    @NonNull
    public final TextView noImageTip;
    @NonNull
    public final TextView photoTitle;
    @NonNull
    public final PhotoViewPager photoViewPager;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MarqueeTextView toolbarTitle;
    @NonNull
    public final TextView tvPageOf;

    /**
     * Each argument is stored in the field at its position, so the first ScrollView becomes
     * bottomView and the four ImageViews become comment, favorite, like and share in that order.
     * i2 goes to ViewDataBinding as the count of observed local fields.
     */
    protected ActivityPhotoExplorerBinding(Object obj, View view, int i2, ScrollView scrollView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3, TextView textView4, PhotoViewPager photoViewPager, Toolbar toolbar, MarqueeTextView marqueeTextView, TextView textView5) {
        super(obj, view, i2);
        this.bottomView = scrollView;
        this.buttonComment = imageView;
        this.buttonFavorite = imageView2;
        this.buttonLike = imageView3;
        this.buttonShare = imageView4;
        this.imageContent = textView;
        this.likeTip = textView2;
        this.newsBottomBar = linearLayout;
        this.noImageTip = textView3;
        this.photoTitle = textView4;
        this.photoViewPager = photoViewPager;
        this.toolbar = toolbar;
        this.toolbarTitle = marqueeTextView;
        this.tvPageOf = textView5;
    }

    /**
     * The view must be the root of an inflated activity_photo_explorer layout for the cast to this
     * type to hold.
     */
    public static ActivityPhotoExplorerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a new layout that is not attached to any parent.
     */
    @NonNull
    public static ActivityPhotoExplorerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPhotoExplorerBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ActivityPhotoExplorerBinding) ViewDataBinding.bind(obj, view, R.layout.activity_photo_explorer);
    }

    /**
     * With z2 true the inflated root is added to viewGroup; with false, viewGroup only supplies
     * layout parameters and the root stays detached.
     */
    @NonNull
    public static ActivityPhotoExplorerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2) {
        return inflate(layoutInflater, viewGroup, z2, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPhotoExplorerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2, @Nullable Object obj) {
        return (ActivityPhotoExplorerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_photo_explorer, viewGroup, z2, obj);
    }

    /**
     * Equivalent to the four-argument form with no parent and no attaching, so the root gets no
     * layout parameters from a parent.
     */
    @Deprecated
    @NonNull
    public static ActivityPhotoExplorerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ActivityPhotoExplorerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_photo_explorer, null, false, obj);
    }
}
