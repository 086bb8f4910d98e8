/*
 * Holds typed references to the ten views of R.layout.activity_lock and supplies factory methods
 * that inflate that layout or bind an inflated tree. The layout declares no variable, so the
 * binding carries views only and has no model getter or setter. Every overload routes through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the default component, and the
 * library creates the concrete subclass that supplies the constructor arguments.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.widget.DigitalClock;
import com.mitano.chinaplus.widget.SildingFinishLayout;
import com.romainpiel.shimmer.ShimmerTextView;

public abstract class ActivityLockBinding extends ViewDataBinding {
  @NonNull
  public final SildingFinishLayout slidingLayout;

  @NonNull
  public final DigitalClock timeClock;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final ImageView lockLogo;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ShimmerTextView stv;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  /**
   * Four ImageView and three TextView parameters share types, so swapping two of them, here or at
   * the call site, still compiles but binds the wrong views to these fields.
   */
  protected ActivityLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SildingFinishLayout slidingLayout, DigitalClock timeClock, ImageView backButton,
      ImageView forwardButton, ImageView lockLogo, ImageView playButton,
      ShimmerTextView stv, TextView channelText, TextView dateText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slidingLayout = slidingLayout;
    this.timeClock = timeClock;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.lockLogo = lockLogo;
    this.playButton = playButton;
    this.stv = stv;
    this.channelText = channelText;
    this.dateText = dateText;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only resolves
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_lock, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and no attachment, the returned root has unresolved layout params until
    // it is added to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_lock, null, false, _bindingComponent);
  }

  public static ActivityLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast holds only if the view was inflated from R.layout.activity_lock, since the lookup
    // is keyed by that layout id.
    return (ActivityLockBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_lock);
  }
}
