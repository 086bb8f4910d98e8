/*
 * Abstract binding for R.layout.activity_news_detail_simple that exposes each view with an id as a
 * final, non-null public field. Subclasses such as ActivityNewsDetailBindingImpl locate the views
 * and pass them to the protected constructor, which stores them once; the fields never change
 * after that. The static inflate and bind methods go through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id, and the overloads without a component fill in
 * DataBindingUtil's default component.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.R;
import com.mitano.exo.widget.ExoPlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityNewsDetailSimpleBinding extends ViewDataBinding {
  /**
   * ActivityNewsDetailBindingImpl fills this from slot 19, the view with R.id.audioAllTime.
   */
  @NonNull
  public final TextView audioAllTime;

  @NonNull
  public final ImageView audioPlayButton;

  @NonNull
  public final TextView audioPlayTime;

  @NonNull
  public final SeekBar audioProgress;

  @NonNull
  public final LinearLayout bottomFunctionView;

  /**
   * A Material BottomNavigationView; ActivityNewsDetailBindingImpl supplies it from slot 31.
   */
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ImageView buttonComment;

  @NonNull
  public final ImageView buttonFavorite;

  @NonNull
  public final ImageView buttonLike;

  @NonNull
  public final LinearLayout buttonReload;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final LinearLayout commentView;

  /**
   * Filled from slot 13 (R.id.container_video_player); videoPlayer, from slot 14, is a separate
   * field.
   */
  @NonNull
  public final FrameLayout containerVideoPlayer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final LinearLayout fmView;

  @NonNull
  public final TextView hotCommentTip;

  @NonNull
  public final ImageView iconTitle;

  @NonNull
  public final TextView likeTip;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout mediaView;

  @NonNull
  public final LinearLayout newsBottomBar;

  @NonNull
  public final TextView newsCategory;

  @NonNull
  public final TextView newsFrom;

  @NonNull
  public final ImageView newsImage;

  /**
   * A ProgressBar taken from slot 39, the highest slot used by ActivityNewsDetailBindingImpl.
   */
  @NonNull
  public final ProgressBar newsLoadingTip;

  @NonNull
  public final TextView newsPublishTime;

  @NonNull
  public final TextView newsTitle;

  /**
   * Holds the view with id R.id.play_btn, so the field name differs from the id.
   */
  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView recommend;

  @NonNull
  public final RecyclerView recyclerViewNews;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds the view with id R.id.spilt_line; splitLine2 and splitLine3 hold spilt_line2 and
   * spilt_line3 in the same way. These are typed as plain View, so widget-specific methods need a
   * cast.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final View splitLine2;

  @NonNull
  public final View splitLine3;

  @NonNull
  public final Toolbar toolbar;

  /**
   * An ExoPlayerView filled from slot 14 (R.id.video_player).
   */
  @NonNull
  public final ExoPlayerView videoPlayer;

  /**
   * A TextView for R.id.view_more, from slot 25.
   */
  @NonNull
  public final TextView viewMore;

  @NonNull
  public final FrameLayout webContent;

  protected ActivityNewsDetailSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioAllTime, ImageView audioPlayButton, TextView audioPlayTime,
      SeekBar audioProgress, LinearLayout bottomFunctionView,
      BottomNavigationView bottomNavigationView, ImageView buttonComment, ImageView buttonFavorite,
      ImageView buttonLike, LinearLayout buttonReload, ImageView buttonShare,
      LinearLayout commentView, FrameLayout containerVideoPlayer,
      CoordinatorLayout coordinatorLayout, TextView copyright, LinearLayout fmView,
      TextView hotCommentTip, ImageView iconTitle, TextView likeTip, LinearLayout linearLayout,
      FrameLayout mediaView, LinearLayout newsBottomBar, TextView newsCategory, TextView newsFrom,
      ImageView newsImage, ProgressBar newsLoadingTip, TextView newsPublishTime,
      TextView newsTitle, ImageView playButton, TextView recommend,
      RecyclerView recyclerViewNews, NestedScrollView scrollView, View splitLine, View splitLine2,
      View splitLine3, Toolbar toolbar, ExoPlayerView videoPlayer, TextView viewMore,
      FrameLayout webContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioAllTime = audioAllTime;
    this.audioPlayButton = audioPlayButton;
    this.audioPlayTime = audioPlayTime;
    this.audioProgress = audioProgress;
    this.bottomFunctionView = bottomFunctionView;
    this.bottomNavigationView = bottomNavigationView;
    this.buttonComment = buttonComment;
    this.buttonFavorite = buttonFavorite;
    this.buttonLike = buttonLike;
    this.buttonReload = buttonReload;
    this.buttonShare = buttonShare;
    this.commentView = commentView;
    this.containerVideoPlayer = containerVideoPlayer;
    this.coordinatorLayout = coordinatorLayout;
    this.copyright = copyright;
    this.fmView = fmView;
    this.hotCommentTip = hotCommentTip;
    this.iconTitle = iconTitle;
    this.likeTip = likeTip;
    this.linearLayout = linearLayout;
    this.mediaView = mediaView;
    this.newsBottomBar = newsBottomBar;
    this.newsCategory = newsCategory;
    this.newsFrom = newsFrom;
    this.newsImage = newsImage;
    this.newsLoadingTip = newsLoadingTip;
    this.newsPublishTime = newsPublishTime;
    this.newsTitle = newsTitle;
    this.playButton = playButton;
    this.recommend = recommend;
    this.recyclerViewNews = recyclerViewNews;
    this.scrollView = scrollView;
    this.splitLine = splitLine;
    this.splitLine2 = splitLine2;
    this.splitLine3 = splitLine3;
    this.toolbar = toolbar;
    this.videoPlayer = videoPlayer;
    this.viewMore = viewMore;
    this.webContent = webContent;
  }

  /**
   * Uses DataBindingUtil's default component; when attachToRoot is true, the inflated tree is
   * added to root.
   */
  @NonNull
  public static ActivityNewsDetailSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy.
   */
  @NonNull
  public static ActivityNewsDetailSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsDetailSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here. inflateInternal inflates
    // R.layout.activity_news_detail_simple and returns the binding registered for that layout,
    // cast to this type.
    return ViewDataBinding.<ActivityNewsDetailSimpleBinding>inflateInternal(inflater, R.layout.activity_news_detail_simple, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNewsDetailSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsDetailSimpleBinding>inflateInternal(inflater, R.layout.activity_news_detail_simple, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static ActivityNewsDetailSimpleBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsDetailSimpleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the binding made for the view is not a subclass of
    // this type.
    return (ActivityNewsDetailSimpleBinding) ViewDataBinding.bind(component, view, R.layout.activity_news_detail_simple);
  }
}
