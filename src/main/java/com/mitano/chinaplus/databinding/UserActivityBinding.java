/*
 * Declares the typed binding for the user activity layout with fifteen final view fields: a
 * CircleImageView avatar, a Toolbar, five LinearLayouts named as buttons, two ImageViews and six
 * TextViews including the toolbar title and username. It has no variables. The constructor sets
 * each field once. The static inflate and bind methods end in library calls for
 * R.layout.activity_user, and the shorter overloads supply DataBindingUtil's default component.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserActivityBinding extends ViewDataBinding {
    /**
     * Typed as CircleImageView, so the layout must declare that class for this view or the
     * implementation's cast fails.
     */
    @NonNull
    public final CircleImageView avatar;
    /**
     * The button fields are LinearLayouts, not Button widgets, so click handling must be set on
     * these layouts.
     */
    @NonNull
    public final LinearLayout logoutButton;
    @NonNull
    public final LinearLayout myFavoriteButton;
    @NonNull
    public final LinearLayout myReviewsButton;
    @NonNull
    public final LinearLayout myStoriesButton;
    @NonNull
    public final LinearLayout userButton;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final TextView logoutText;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView username;

    /**
     * Arguments come in this fixed parameter order, which is not the layout order; the
     * implementation's casts must follow it exactly.
     */
    protected UserActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatar,
            LinearLayout logoutButton, LinearLayout myFavoriteButton, LinearLayout myReviewsButton,
            LinearLayout myStoriesButton, LinearLayout userButton, ImageView imageView3, ImageView imageView4,
            TextView logoutText, TextView textView2, TextView textView3, TextView textView4, Toolbar toolbar,
            TextView toolbarTitle, TextView username) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.logoutButton = logoutButton;
        this.myFavoriteButton = myFavoriteButton;
        this.myReviewsButton = myReviewsButton;
        this.myStoriesButton = myStoriesButton;
        this.userButton = userButton;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.logoutText = logoutText;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.username = username;
    }

    @NonNull
    public static UserActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // The deprecated overloads do the actual inflation; the others forward here or to the
        // two-argument form with the default component.
        return (UserActivityBinding)ViewDataBinding.inflateInternal(inflater, com.mitano.chinaplus.R.layout.activity_user, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static UserActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (UserActivityBinding)ViewDataBinding.inflateInternal(inflater, com.mitano.chinaplus.R.layout.activity_user, null, false, bindingComponent);
    }

    public static UserActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from activity_user, resolving the binding through the
        // library for that layout id.
        return (UserActivityBinding)ViewDataBinding.bind(bindingComponent, view, com.mitano.chinaplus.R.layout.activity_user);
    }
}
