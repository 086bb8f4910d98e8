/*
 * Holds references to the views of one item_big_category row: the category title and image, a tip
 * image, the first news title, its play time and three LinearLayouts. It also declares a bindable
 * BigCategoryEntity item. The static bindView and inflate methods pass the default component from
 * DataBindingUtil to the deprecated overloads, which call ViewDataBinding with this layout's id
 * and cast the result. A concrete subclass sets the view fields through the protected constructor
 * and implements setItem; getItem only reads the protected field.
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
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BigCategoryEntity;

public abstract class ItemBigCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final ImageView categoryTip;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final LinearLayout innerRoot;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvPlayTime;

  /**
   * Null until setItem is called on the concrete binding; getItem returns it unchanged.
   */
  @Bindable
  protected BigCategoryEntity item;

  /**
   * The parameter order differs from the field declaration order (news title first, category title
   * fourth), so subclasses must pass views in this constructor's order, not the order of the
   * fields above.
   */
  protected ItemBigCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView newsTitle, ImageView categoryImage, ImageView categoryTip, TextView categoryTitle,
      LinearLayout innerRoot, LinearLayout moreLayout, LinearLayout rootLayout,
      TextView tvPlayTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsTitle = newsTitle;
    this.categoryImage = categoryImage;
    this.categoryTip = categoryTip;
    this.categoryTitle = categoryTitle;
    this.innerRoot = innerRoot;
    this.moreLayout = moreLayout;
    this.rootLayout = rootLayout;
    this.tvPlayTime = tvPlayTime;
  }

  /**
   * Binds an already inflated row view with the default component.
   */
  public static ItemBigCategoryBinding bindView(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBigCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the deprecated four-argument inflate, with the default component filled in; list
    // adapters that create rows usually pass the row's parent with attachToParent false.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBigCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as a plain Object.
   *
   * @deprecated Use {@link #bindView(View)}
   */
  @Deprecated
  public static ItemBigCategoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only if the binding created for item_big_category is this class or a subclass
    // of it.
    return (ItemBigCategoryBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_big_category);
  }

  /**
   * The binding component is passed as a plain Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemBigCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // With a parent, the inflater can derive the root's layout parameters from it; attachToParent
    // true also adds the root to it.
    return (ItemBigCategoryBinding)ViewDataBinding.inflateInternal(inflater
        , R.layout.item_big_category, parent, attachToParent, bindingComponent);
  }

  /**
   * The binding component is passed as a plain Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemBigCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching, so the root comes back detached and gets no parent-derived
    // layout parameters.
    return (ItemBigCategoryBinding)ViewDataBinding.inflateInternal(inflater
        , R.layout.item_big_category, null, false, bindingComponent);
  }

  /**
   * The subclass decides how the item is stored and observed; getItem reflects only what that
   * implementation assigns to the item field.
   */
  public abstract void setItem(@Nullable BigCategoryEntity item);

  @Nullable
  public BigCategoryEntity getItem() {
    return item;
  }
}
