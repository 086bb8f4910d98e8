/*
 * Holds references to a click view, a progress bar and an image in the activity_welcome layout.
 * The static bindView and inflate methods pass the default component from DataBindingUtil to the
 * deprecated overloads. Those overloads bind or inflate through ViewDataBinding with this layout's
 * id and cast the result. A subclass sets the three fields once through the protected constructor
 * and keeps the root view itself.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public abstract class WelcomeBinding extends ViewDataBinding {
  @NonNull
  public final View clickView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView welcomeImage;

  /**
   * Arguments are stored in the order given, so subclasses must pass the click view, progress bar
   * and image in this order.
   */
  protected WelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clickView, ProgressBar progressBar, ImageView welcomeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickView = clickView;
    this.progressBar = progressBar;
    this.welcomeImage = welcomeImage;
  }

  /**
   * Binds an already inflated view with the default component.
   */
  public static WelcomeBinding bindView(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the deprecated four-argument inflate, with the default component filled in.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as a plain Object.
   *
   * @deprecated Use {@link #bindView(View)}
   */
  @Deprecated
  public static WelcomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only if the binding created for activity_welcome is this class or a subclass
    // of it.
    return (WelcomeBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_welcome);
  }

  /**
   * The binding component is passed as a plain Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // With a parent, the inflater can derive the root's layout parameters from it; attachToParent
    // true also adds the root to it.
    return (WelcomeBinding)ViewDataBinding.inflateInternal(inflater
        , R.layout.activity_welcome, parent, attachToParent, bindingComponent);
  }

  /**
   * The binding component is passed as a plain Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching, so the root comes back detached and gets no parent-derived
    // layout parameters.
    return (WelcomeBinding)ViewDataBinding.inflateInternal(inflater
        , R.layout.activity_welcome, null, false, bindingComponent);
  }
}
