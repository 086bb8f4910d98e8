/*
 * Typed view holder for the item_favorite layout: a time text view, a news picture and a title
 * text view, plus a bindable favorite entity stored in mEntity. Callers obtain it through the
 * inflate overloads, which build a fresh hierarchy, or through bind, which attaches to an existing
 * view. Every path reaches the data binding base class with R.layout.item_favorite, and the
 * abstract setEntity is implemented by a subclass that writes the entity into the views.
 */
package com.mitano.chinaplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.entity.FavoriteEntity;

public abstract class ItemFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView newsPic;

  @NonNull
  public final TextView newsTitle;

  @Bindable
  protected FavoriteEntity mEntity;

  /**
   * The three views arrive in the order time, picture, title and are kept for direct access by
   * callers such as list adapters.
   */
  protected ItemFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView time, ImageView newsPic, TextView newsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
    this.newsPic = newsPic;
    this.newsTitle = newsTitle;
  }

  public abstract void setEntity(@Nullable FavoriteEntity entity);

  @Nullable
  public FavoriteEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, then follows the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the result must be attached by the caller if it is to be shown.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Central inflate path: attachToRoot decides whether the new root is added to root
    // immediately.
    return ViewDataBinding.<ItemFavoriteBinding>inflateInternal(inflater, R.layout.item_favorite, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as above with root null and attachToRoot false.
    return ViewDataBinding.<ItemFavoriteBinding>inflateInternal(inflater, R.layout.item_favorite, null, false, bindingComponent);
  }

  public static ItemFavoriteBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_favorite using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavoriteBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up or creates the binding for this view under the item_favorite layout id and casts
    // it.
    return (ItemFavoriteBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_favorite);
  }
}
