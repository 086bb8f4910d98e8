package com.mitano.chinaplus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.viewmodel.ContextViewModel;
import com.mitano.chinaplus.widget.MyViewPager;
import com.mitano.chinaplus.widget.YouTubeVideoLayout;
import com.mitano.exo.widget.ExoPlayerView;

/**
 * Base binding for R.layout.activity_news, the paged news screen. The fields carry the names the
 * screen uses, not the view ids: buttonBack is button_comment (opens the reviews), buttonComment is
 * button_like, buttonPlay is icon_title (closes the screen), bottomBar is news_bottom_bar,
 * viewPager is news_view_pager, playerView is video_player, commentContainer is view_top (the video
 * box) and playerContainer is view_news_content.
 */
public abstract class ActivityNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView buttonFavorite;

  @NonNull
  public final ImageView buttonComment;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final ImageView buttonPlay;

  @NonNull
  public final TextView likeTip;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final MyViewPager viewPager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ExoPlayerView playerView;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final FrameLayout commentContainer;

  @NonNull
  public final YouTubeVideoLayout youtubeLayout;

  @Bindable
  protected ContextViewModel news;

  @Bindable
  protected String category;

  @Bindable
  protected String title;

  /**
   * The view arguments come in the order of the ids button_comment, button_favorite, button_like,
   * button_share, icon_title, likeTip, news_bottom_bar, news_view_pager, toolbar, video_player,
   * view_news_content, view_top and youtube_video_layout.
   */
  protected ActivityNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonBack, ImageView buttonFavorite, ImageView buttonComment,
      ImageView buttonShare, ImageView buttonPlay, TextView likeTip, LinearLayout bottomBar,
      MyViewPager viewPager, Toolbar toolbar, ExoPlayerView playerView,
      FrameLayout playerContainer, FrameLayout commentContainer,
      YouTubeVideoLayout youtubeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonFavorite = buttonFavorite;
    this.buttonComment = buttonComment;
    this.buttonShare = buttonShare;
    this.buttonPlay = buttonPlay;
    this.likeTip = likeTip;
    this.bottomBar = bottomBar;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
    this.playerView = playerView;
    this.playerContainer = playerContainer;
    this.commentContainer = commentContainer;
    this.youtubeLayout = youtubeLayout;
  }

  public abstract void setNews(@Nullable ContextViewModel news);

  public abstract void setCategory(@Nullable String category);

  public abstract void setTitle(@Nullable String title);
}
