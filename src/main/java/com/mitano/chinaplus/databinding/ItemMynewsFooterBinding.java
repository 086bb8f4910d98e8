/*
 * Binding for the item_mynews_footer layout, exposing its one button and no bindable variable. The
 * inflate overloads create the layout through ViewDataBinding and return the binding. bind wraps
 * views already inflated from that layout. All of them use R.layout.item_mynews_footer.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

public abstract class ItemMynewsFooterBinding extends ViewDataBinding {
  @NonNull
  public final Button editTagsButton;

  /**
   * ItemMynewsFooterBindingImpl passes 0 for _localFieldCount, since there is no model to observe.
   */
  protected ItemMynewsFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button editTagsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTagsButton = editTagsButton;
  }

  /**
   * Default-component wrapper; attachToRoot true adds the footer to root at once.
   */
  @NonNull
  public static ItemMynewsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMynewsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMynewsFooterBinding>inflateInternal(inflater, R.layout.item_mynews_footer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the footer's root layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ItemMynewsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMynewsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMynewsFooterBinding>inflateInternal(inflater, R.layout.item_mynews_footer, null, false, component);
  }

  public static ItemMynewsFooterBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id chooses the binding class, so root must be the root of an item_mynews_footer
   * tree.
   */
  @Deprecated
  public static ItemMynewsFooterBinding bind(@NonNull View root,
      @Nullable Object component) {
    return (ItemMynewsFooterBinding)bind(component, root, R.layout.item_mynews_footer);
  }
}
