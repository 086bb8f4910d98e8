/*
 * Holds references to the list container, the swipe-menu list, the progress bar, the toolbar and
 * its marquee title in the activity_favorite layout, plus a bindable NewsListModel variable. The
 * static bindView and inflate methods pass the default component from DataBindingUtil to the
 * deprecated overloads, which bind or inflate through ViewDataBinding with this layout's id and
 * cast the result. The concrete subclass sets the view fields once through the protected
 * constructor and implements setModel. getModel only reads back the protected field that
 * implementation writes.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.viewmodel.NewsListModel;
import com.mitano.chinaplus.widget.MarqueeTextView;

public abstract class FavoriteBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final SwipeMenuListView listView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MarqueeTextView toolbarTitle;

  /**
   * Null until an implementation of setModel stores a value; getModel returns it unchanged.
   */
  @Bindable
  protected NewsListModel model;

  /**
   * Arguments are stored in the order given, so a subclass must pass the container, list, progress
   * bar, toolbar and title in exactly this order.
   */
  protected FavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout listContainer, SwipeMenuListView listView, ProgressBar progressBar,
      Toolbar toolbar, MarqueeTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listContainer = listContainer;
    this.listView = listView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Binds an already inflated view with the default component; the layout id used further down
   * selects the binding type.
   */
  public static FavoriteBinding bindView(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the deprecated four-argument inflate, with the default component filled in.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as a plain Object.
   *
   * @deprecated Use {@link #bindView(View)}
   */
  @Deprecated
  public static FavoriteBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only if the binding created for activity_favorite is this class or a subclass
    // of it.
    return (FavoriteBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_favorite);
  }

  /**
   * The binding component is passed as a plain Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // With a parent, the inflater can derive the root's layout parameters from it; attachToParent
    // true also adds the root to it.
    return (FavoriteBinding)ViewDataBinding.inflateInternal(inflater
        , R.layout.activity_favorite, parent, attachToParent, bindingComponent);
  }

  /**
   * The binding component is passed as a plain Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching, so the root is returned detached and gets no parent-derived
    // layout parameters.
    return (FavoriteBinding)ViewDataBinding.inflateInternal(inflater
        , R.layout.activity_favorite, null, false, bindingComponent);
  }

  /**
   * How the model is stored and when views refresh is up to the subclass; getModel sees a value
   * only after that implementation assigns the model field.
   */
  public abstract void setModel(@Nullable NewsListModel model);

  @Nullable
  public NewsListModel getModel() {
    return model;
  }
}
