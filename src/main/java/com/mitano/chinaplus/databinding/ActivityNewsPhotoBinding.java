/*
 * Abstract binding for R.layout.activity_news_photo that holds six views, among them a
 * PhotoViewPager and a Toolbar, as final public fields a subclass supplies through the protected
 * constructor. It declares no bindable variables, so an instance only gives typed access to views.
 * The inflate and bind overloads fill in DataBindingUtil's default component and all pass through
 * inflateInternal or ViewDataBinding.bind with the layout id.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.widget.PhotoViewPager;

public abstract class ActivityNewsPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView pageCounter;

  @NonNull
  public final TextView noImageTip;

  @NonNull
  public final TextView photoTitle;

  @NonNull
  public final PhotoViewPager photoViewPager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameters are not in alphabetical order: scrollView comes first and toolbar last, so a
   * subclass must pass views in exactly this order.
   */
  protected ActivityNewsPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView, TextView pageCounter, TextView noImageTip, TextView photoTitle,
      PhotoViewPager photoViewPager, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.pageCounter = pageCounter;
    this.noImageTip = noImageTip;
    this.photoTitle = photoTitle;
    this.photoViewPager = photoViewPager;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityNewsPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewsPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the returned root view to
    // a hierarchy.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type; the concrete class comes from the binding registered for
    // R.layout.activity_news_photo.
    return ViewDataBinding.<ActivityNewsPhotoBinding>inflateInternal(inflater, R.layout.activity_news_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNewsPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsPhotoBinding>inflateInternal(inflater, R.layout.activity_news_photo, null, false, component);
  }

  public static ActivityNewsPhotoBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout; the cast fails if that view's binding is of
    // another type.
    return (ActivityNewsPhotoBinding) ViewDataBinding.bind(component, view, R.layout.activity_news_photo);
  }
}
