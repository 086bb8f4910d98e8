/*
 * Binding for the top block of a category view. It holds a title, a description and an image, plus
 * a vertical group of three included news items, each with its own ItemNewsBinding and
 * RelativeLayout wrapper. The constructor stores the views and registers the three child bindings
 * as contained bindings of this one. One bindable variable, a BigCategoryEntity held in mItem, is
 * set through the abstract setItem. Inflate and bind overloads resolve the default component and
 * forward with R.layout.view_hello_top.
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
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.ItemNewsBinding;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BigCategoryEntity;

public abstract class ViewHelloTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * Binding of the first included news item; the views inside it are reached through this object
   * rather than through fields on this class.
   */
  @NonNull
  public final ItemNewsBinding news1;

  @NonNull
  public final RelativeLayout newsLayout1;

  @NonNull
  public final ItemNewsBinding news2;

  @NonNull
  public final RelativeLayout newsLayout2;

  @NonNull
  public final ItemNewsBinding news3;

  @NonNull
  public final RelativeLayout newsLayout3;

  @NonNull
  public final LinearLayout newsView;

  @NonNull
  public final TextView title;

  @Bindable
  protected BigCategoryEntity mItem;

  /**
   * news1 to news3 are child bindings for the included layouts that are already built, not plain
   * views.
   */
  protected ViewHelloTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, ImageView image, ItemNewsBinding news1, RelativeLayout newsLayout1,
      ItemNewsBinding news2, RelativeLayout newsLayout2, ItemNewsBinding news3,
      RelativeLayout newsLayout3, LinearLayout newsView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.news1 = news1;
    // Registers news1 as a child of this binding, so its rebind requests are passed up to this
    // binding instead of being scheduled on their own.
    setContainedBinding(this.news1);
    this.newsLayout1 = newsLayout1;
    this.news2 = news2;
    setContainedBinding(this.news2);
    this.newsLayout2 = newsLayout2;
    this.news3 = news3;
    setContainedBinding(this.news3);
    this.newsLayout3 = newsLayout3;
    this.newsView = newsView;
    this.title = title;
  }

  public abstract void setItem(@Nullable BigCategoryEntity item);

  @Nullable
  public BigCategoryEntity getItem() {
    // Returns the last entity given to setItem, or null if none was given.
    return mItem;
  }

  @NonNull
  public static ViewHelloTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHelloTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHelloTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The shared endpoint of the inflate overloads; only the layout id sets it apart from the
    // other bindings' factories.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_hello_top, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewHelloTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned tree is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_hello_top, null, false, component);
  }

  public static ViewHelloTopBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHelloTopBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view_hello_top root that already exists; the cast relies on the layout id
    // selecting this binding type.
    return (ViewHelloTopBinding)bind(component, view, R.layout.view_hello_top);
  }
}
