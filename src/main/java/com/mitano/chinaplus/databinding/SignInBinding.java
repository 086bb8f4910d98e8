/*
 * Binds the sign-in layout. It holds a toolbar and title, email and password fields with clear and
 * show icons, a sign-in button, an SDK login button, sign-up and tip texts, and a bindable
 * BaseEntity model. The constructor only stores the thirteen views that a subclass has located.
 * Every inflate and bind overload targets activity_sign_in with the default component unless one
 * is passed. Subclasses implement setModel, and getModel returns mModel, which stays null until it
 * is set.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;
import com.facebook.login.widget.LoginButton;

public abstract class SignInBinding extends ViewDataBinding {

    /**
     * Typed as the SDK's LoginButton rather than a plain Button, so callers reach its
     * login-specific API directly.
     */
    @NonNull
    public final LoginButton facebookLoginButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView clearEmailIcon;

    @NonNull
    public final ImageView clearPasswordIcon;

    @NonNull
    public final Button signInButton;

    @NonNull
    public final TextView signUpText;

    @NonNull
    public final ImageView showPasswordIcon;

    @NonNull
    public final EditText emailEt;

    @NonNull
    public final EditText passwordEt;

    @NonNull
    public final LinearLayout rootV;

    @NonNull
    public final TextView textTip;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @Bindable
    protected BaseEntity mModel;

    protected SignInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoginButton facebookLoginButton
        , TextView titleText
        , ImageView clearEmailIcon
        , ImageView clearPasswordIcon
        , Button signInButton
        , TextView signUpText
        , ImageView showPasswordIcon
        , EditText emailEt
        , EditText passwordEt
        , LinearLayout rootV
        , TextView textTip
        , Toolbar toolbar
        , TextView toolbarTitle
    ) {
        // Subclasses must pass arguments in exactly this order; emailEt and passwordEt are both
        // EditText, and the three icons are all ImageView, so a swap would compile and bind the
        // wrong field.
        super(_bindingComponent, _root, _localFieldCount);
        this.facebookLoginButton = facebookLoginButton;
        this.titleText = titleText;
        this.clearEmailIcon = clearEmailIcon;
        this.clearPasswordIcon = clearPasswordIcon;
        this.signInButton = signInButton;
        this.signUpText = signUpText;
        this.showPasswordIcon = showPasswordIcon;
        this.emailEt = emailEt;
        this.passwordEt = passwordEt;
        this.rootV = rootV;
        this.textTip = textTip;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    public abstract void setModel(@Nullable BaseEntity Model);

    @Nullable
    public BaseEntity getModel() {
        return mModel;
    }

    @NonNull
    public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false gives the inflated root that parent's layout
        // parameters without adding it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the overload that inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the caller must attach the returned root view
        // itself.
        return ViewDataBinding.<SignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, root, attachToRoot, bindingComponent);
    }

    public static SignInBinding bind(@NonNull View view) {
        // The default component from DataBindingUtil may be null when none has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignInBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an activity_sign_in hierarchy; the library's result is cast
        // to this type.
        return (SignInBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_sign_in);
    }
}
