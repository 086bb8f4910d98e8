/*
 * Abstract binding for the item_my_china_faq layout. It holds final references to the category
 * title, divider, "more" row and icon, news container and two FAQ text views, plus the bindable
 * item. The static inflate and bind methods pass the layout id to ViewDataBinding, which builds
 * the concrete binding for that layout. Each method then casts the result to this type. A subclass
 * supplies setItem and keeps mItem current, and getItem only reads it back.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BigCategoryEntity;

public abstract class MyChinaFaqItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout newsView;

  @NonNull
  public final TextView faq0Text;

  @NonNull
  public final TextView faq1Text;

  /**
   * Only the subclass's setItem writes this field. MyChinaFaqItemBindingImpl uses property id 2
   * for it in setVariable and notifyPropertyChanged.
   */
  @Bindable
  protected BigCategoryEntity mItem;

  /**
   * _localFieldCount is the number of observable slots the subclass may register;
   * MyChinaFaqItemBindingImpl passes 1, for the item. The views come from the bindings array that
   * the subclass maps from the inflated layout.
   */
  protected MyChinaFaqItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryTitle, View line, LinearLayout llMore, ImageView more,
      LinearLayout newsView, TextView faq0Text, TextView faq1Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryTitle = categoryTitle;
    this.line = line;
    this.llMore = llMore;
    this.more = more;
    this.newsView = newsView;
    this.faq0Text = faq0Text;
    this.faq1Text = faq1Text;
  }

  public abstract void setItem(@Nullable BigCategoryEntity item);

  @Nullable
  public BigCategoryEntity getItem() {
    return mItem;
  }

  @NonNull
  public static MyChinaFaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingComponent DataBindingUtil holds as the default; it may be null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyChinaFaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller gets a detached root and must
    // add it to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyChinaFaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_my_china_faq through the data-binding machinery. It
    // returns the binding created for that layout rather than a bare view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_china_faq, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyChinaFaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_china_faq, null, false, component);
  }

  public static MyChinaFaqItemBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyChinaFaqItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is item_my_china_faq. The mapping looks up the binding
    // class by the layout id passed here.
    return (MyChinaFaqItemBinding)bind(component, view, R.layout.item_my_china_faq);
  }
}
