package com.mitano.chinaplus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.entity.NewsEntity;

/**
 * Base binding for R.layout.view_relate_news: one related-news row that shows the title. The
 * mapper builds it for that layout; NewsItemBindingImpl fills it in.
 */
public abstract class ViewRelateNewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView newsTitle;

  /**
   * Holds the value last passed to setNews. The subclass reads it on each pass.
   */
  @Bindable
  protected NewsEntity news;

  protected ViewRelateNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView newsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsTitle = newsTitle;
  }

  public abstract void setNews(@Nullable NewsEntity news);
}
