/*
 * Holds typed references to the views of the fragment_detail layout: the video player, the YouTube
 * video layout, the news pager, the top and content frames, and a bottom bar with like, favorite,
 * comment and share buttons plus a like tip. It declares no bindable variable, so it carries view
 * references and creates instances. Each bind and inflate overload resolves to
 * ViewDataBinding.bind or inflateInternal with R.layout.fragment_detail. They fill in
 * DataBindingUtil's default component when none is given, and cast the result to this type.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.widget.MyViewPager;
import com.mitano.chinaplus.widget.YouTubeVideoLayout;
import com.mitano.exo.widget.ExoPlayerView;

public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonComment;

  @NonNull
  public final ImageView buttonFavorite;

  @NonNull
  public final ImageView buttonLike;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final TextView likeTip;

  @NonNull
  public final LinearLayout newsBottomBar;

  @NonNull
  public final MyViewPager newsViewPager;

  @NonNull
  public final ExoPlayerView videoPlayer;

  @NonNull
  public final FrameLayout viewNewsContent;

  @NonNull
  public final FrameLayout viewTop;

  @NonNull
  public final YouTubeVideoLayout youtubeVideoLayout;

  /**
   * The view arguments come in alphabetical order of field name, not slot order. For example,
   * buttonComment is first here but sits in slot 10 of the subclass's bindings array, so positions
   * must be matched exactly.
   */
  protected FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonComment, ImageView buttonFavorite, ImageView buttonLike,
      ImageView buttonShare, TextView likeTip, LinearLayout newsBottomBar,
      MyViewPager newsViewPager, ExoPlayerView videoPlayer, FrameLayout viewNewsContent,
      FrameLayout viewTop, YouTubeVideoLayout youtubeVideoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonComment = buttonComment;
    this.buttonFavorite = buttonFavorite;
    this.buttonLike = buttonLike;
    this.buttonShare = buttonShare;
    this.likeTip = likeTip;
    this.newsBottomBar = newsBottomBar;
    this.newsViewPager = newsViewPager;
    this.videoPlayer = videoPlayer;
    this.viewNewsContent = viewNewsContent;
    this.viewTop = viewTop;
    this.youtubeVideoLayout = youtubeVideoLayout;
  }

  /**
   * R.layout.fragment_detail is passed to the base bind, so the view is expected to be that
   * layout's root.
   */
  public static FragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: nothing is attached, and the root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDetailBinding)bind(component, view, R.layout.fragment_detail);
  }

  @Deprecated
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's component is passed through as given; the overloads without a component use
    // DataBindingUtil's default.
    return (FragmentDetailBinding)inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentDetailBinding)inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
  }
}
