/*
 * Base type for the item_review layout binding. It holds the four views a review row shows and the
 * ReviewEntity variable, and it offers static factories. Callers inflate or bind through these
 * factories, then call setComment, which a concrete subclass implements to copy the entity's
 * fields into the views. Every factory ends in ViewDataBinding, which picks the implementation for
 * R.layout.item_review.
 */
package com.mitano.chinaplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.entity.ReviewEntity;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemReviewBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView userReview;

  @NonNull
  public final TextView username;

  /**
   * Current review; subclasses assign it in setComment and getComment only reads it, so it is null
   * until the first set.
   */
  @Bindable
  protected ReviewEntity comment;

  /**
   * The view arguments arrive already located in the inflated tree; _localFieldCount sizes the
   * observable slots the base class tracks.
   */
  protected ItemReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, TextView date, TextView userReview, TextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.date = date;
    this.userReview = userReview;
    this.username = username;
  }

  public abstract void setComment(@Nullable ReviewEntity comment);

  @Nullable
  public ReviewEntity getComment() {
    return comment;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is true the inflated row is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReviewBinding>inflateInternal(inflater, R.layout.item_review, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ItemReviewBinding>inflateInternal(inflater, R.layout.item_review, null, false, component);
  }

  public static ItemReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReviewBinding)ViewDataBinding.bind(component, view, R.layout.item_review);
  }
}
