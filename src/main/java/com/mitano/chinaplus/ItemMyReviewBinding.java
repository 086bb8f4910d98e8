/*
 * Typed view holder for the item_my_review layout with a circular avatar, a date view, a
 * news-title view and a review text view, plus one bindable review entity. The constructor keeps
 * the four views in public final fields for direct use, while the abstract setReview is left to a
 * subclass that pushes the review's values into the text views. The inflate and bind factories
 * each resolve the layout through the data binding base class using R.layout.item_my_review.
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

import com.mitano.chinaplus.entity.MyReviewEntity;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemMyReviewBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView userReview;

  @Bindable
  protected MyReviewEntity review;

  /**
   * Views come in the order avatar, date, title, review text and are fixed for the life of the
   * binding.
   */
  protected ItemMyReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, TextView date, TextView newsTitle, TextView userReview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.date = date;
    this.newsTitle = newsTitle;
    this.userReview = userReview;
  }

  public abstract void setReview(@Nullable MyReviewEntity review);

  @Nullable
  public MyReviewEntity getReview() {
    return review;
  }

  @NonNull
  public static ItemMyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the new root to root at once; false leaves attaching to the caller.
    return ViewDataBinding.<ItemMyReviewBinding>inflateInternal(inflater, R.layout.item_my_review, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemMyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to the call above with a null root and no attaching.
    return ViewDataBinding.<ItemMyReviewBinding>inflateInternal(inflater, R.layout.item_my_review, null, false, bindingComponent);
  }

  public static ItemMyReviewBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from item_my_review.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyReviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the base class which binding type to return, so the cast matches.
    return (ItemMyReviewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_my_review);
  }
}
