/*
 * Holds typed references to the views of the personal activity layout and provides static
 * factories that either inflate R.layout.activity_personal or attach to a view that is already
 * inflated. Each inflate or bind overload without a component argument fetches DataBindingUtil's
 * default component. It then forwards to the overload that takes a component, which hands the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The class declares no
 * binding variables, so callers use it only for view lookup. The concrete subclass resolves the
 * views and passes them through the constructor.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.widget.MarqueeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityPersonalBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView avatarText;

  @NonNull
  public final RelativeLayout buttonAvatar;

  @NonNull
  public final RelativeLayout buttonChangePassword;

  @NonNull
  public final RelativeLayout buttonEmail;

  @NonNull
  public final RelativeLayout buttonNickname;

  @NonNull
  public final MarqueeTextView emailAddress;

  @NonNull
  public final MarqueeTextView nickname;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Views arrive already resolved and cast by the subclass, and the final fields fix each
   * reference for the binding's lifetime. _localFieldCount sizes the superclass's table of
   * observed fields; this layout's implementation passes 0.
   */
  protected ActivityPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, TextView avatarText, RelativeLayout buttonAvatar,
      RelativeLayout buttonChangePassword, RelativeLayout buttonEmail,
      RelativeLayout buttonNickname, MarqueeTextView emailAddress, MarqueeTextView nickname,
      TextView textView5, TextView textView7, TextView textView8, Toolbar toolbar,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarText = avatarText;
    this.buttonAvatar = buttonAvatar;
    this.buttonChangePassword = buttonChangePassword;
    this.buttonEmail = buttonEmail;
    this.buttonNickname = buttonNickname;
    this.emailAddress = emailAddress;
    this.nickname = nickname;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. With attachToRoot true the inflated tree is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is inflated detached and the caller has to attach
    // binding.getRoot() itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false is LayoutInflater's no-parent case, so layout parameters on the XML
    // root are not resolved against any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal, null, false, component);
  }

  public static ActivityPersonalBinding bind(@NonNull View view) {
    // Used when the layout was inflated elsewhere, for example by setContentView; the view is
    // expected to be the root inflated from activity_personal.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass looks up or creates the binding for this layout id; the cast holds because
    // the object it returns is built for R.layout.activity_personal.
    return (ActivityPersonalBinding)bind(component, view, R.layout.activity_personal);
  }
}
