/*
 * Base type for the item_stories layout binding, holding the adoptTip and story TextViews plus a
 * StoriesEntity variable. The static factories all resolve through ViewDataBinding with
 * R.layout.item_stories. setStories is left to the concrete subclass, which writes the entity into
 * the views.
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

import com.mitano.chinaplus.entity.StoriesEntity;

public abstract class ItemStoriesBinding extends ViewDataBinding {
  @NonNull
  public final TextView adoptTip;

  @NonNull
  public final TextView story;

  /**
   * Null until setStories runs; getStories returns it as stored.
   */
  @Bindable
  protected StoriesEntity stories;

  protected ItemStoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adoptTip, TextView story) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adoptTip = adoptTip;
    this.story = story;
  }

  public abstract void setStories(@Nullable StoriesEntity stories);

  @Nullable
  public StoriesEntity getStories() {
    return stories;
  }

  @NonNull
  public static ItemStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; when attachToRoot is true the inflated row is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStoriesBinding>inflateInternal(inflater, R.layout.item_stories, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, layout params from a container are not applied and the
    // caller adds the root itself.
    return ViewDataBinding.<ItemStoriesBinding>inflateInternal(inflater, R.layout.item_stories, null, false, component);
  }

  public static ItemStoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_stories.
    return (ItemStoriesBinding)ViewDataBinding.bind(component, view, R.layout.item_stories);
  }
}
