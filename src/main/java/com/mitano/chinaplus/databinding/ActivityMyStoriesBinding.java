/*
 * The abstract data binding base for the my-stories screen. It holds final references to its four
 * views, set once by the constructor for the generated subclass to fill.
 */
package com.mitano.chinaplus.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * View references for R.layout.activity_my_stories: the story list, its loading indicator and the
 * toolbar. It declares no bindable variable.
 */
public abstract class ActivityMyStoriesBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The parameter order is not the subclass's slot order: ActivityMyStoriesBindingImpl passes
   * slots 3, 4, 1 and 2 here, with 0 local fields.
   */
  protected ActivityMyStoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, ProgressBar progressBar, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }
}
