/*
 * Holds a news list and its NewsAdapter and turns a tapped row into navigation. A click maps the
 * row position to an item, shifted by one when a header row is present, then routes by item type:
 * 2 opens WebActivity, 4 opens PhotoExplorerActivity, and 3 and every other type open a detail
 * view. That detail view is a DetailFragment inside MainActivity or NewsCategoryActivity and a
 * started NewsActivity anywhere else. Every route that opens something logs a select_content
 * analytics event. setNewsEntities must run before appendNews or notifyLikeChange, since both walk
 * the stored list.
 */
package com.mitano.chinaplus.viewmodel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BaseObservable;
import androidx.fragment.app.Fragment;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.NewsAdapter;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.transition.DetailsTransition;
import com.mitano.chinaplus.ui.detail.DetailFragment;
import com.mitano.chinaplus.ui.detail.NewsActivity;
import com.mitano.chinaplus.ui.detail.PhotoExplorerActivity;
import com.mitano.chinaplus.ui.detail.WebActivity;
import com.mitano.chinaplus.ui.general.NewsCategoryActivity;
import com.mitano.chinaplus.ui.main.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsFeedModel extends BaseObservable implements AdapterView.OnItemClickListener {
    private NewsAdapter adapter;
    private AppCompatActivity context;

    private List<NewsEntity> newsEntities;
    /**
     * hasHeader shifts click positions by one. openNews becomes true on any click that passes the
     * null-list check, even one later ignored, and this class never resets it.
     */
    private boolean hasHeader = false, openNews = false;


    public NewsFeedModel(AppCompatActivity context) {
        this.context = context;
        this.adapter = new NewsAdapter(context);
    }

    /**
     * Because setNewsEntities stores the caller's list rather than a copy, this also grows that
     * caller-owned list.
     */
    public void appendNews(List<NewsEntity> newsList) {
        this.newsEntities.addAll(newsList);
        this.adapter.addAll(newsList);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the reference, not a copy; passing this.adapter to setAdapter leaves the same adapter
     * in place.
     */
    public void setNewsEntities(List<NewsEntity> newsEntities) {
        this.newsEntities = newsEntities;
        this.adapter.clear();
        this.adapter.addAll(newsEntities);
        setAdapter(this.adapter);
    }

    public NewsAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public boolean isOpenNews() {
        return openNews;
    }

    public void setOpenNews(boolean openNews) {
        this.openNews = openNews;
    }

    /**
     * 显示viewtip
     */
    public void setShowViewTip(boolean openViewTip){
        // Forwards to the adapter only when one is set, since setAdapter can replace it with null.
        if (adapter != null) {
            adapter.setShowViewTip(openViewTip);
        }

    }

    /**
     * 设置position是否显示
     */
    public void setShowPos(boolean selected){
        if (adapter != null) {
            adapter.setShowPos(selected);
        }

    }

    /**
     * Every item whose id matches gets one more like, so a stored count of "12" becomes "13". The
     * count must be a decimal integer string, and the adapter is refreshed once afterwards.
     */
    public void notifyLikeChange(String newsId) {
        for (NewsEntity newsEntity : this.newsEntities) {
            if (newsId.equals(newsEntity.getNewsId())) {
                newsEntity.setNewsLikeNum(String.valueOf(Integer.parseInt(newsEntity.getNewsLikeNum()) + 1));
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks before any list has been set are ignored.
        if (this.newsEntities == null) {
            return;
        }
        Bundle bundle = new Bundle();
        Bundle bundle2 = new Bundle();
        openNews = true;
        Intent intent;
        Fragment fragment;
        if (hasHeader) {
            // position 0 is the header, items start at 1
            if (position > newsEntities.size() || position < 1) {
                return;
            }
            if (this.newsEntities.get(position - 1) == null) {
                return;
            } else if (this.newsEntities.get(position - 1).getType() == 2) { //ADV
                bundle2.putString("item_id", "0");
                bundle2.putString("item_name", this.newsEntities.get(position - 1).getTitle());
                bundle2.putString("content_type", "ad");

                Intent webIntent = new Intent(this.context, WebActivity.class);
                webIntent.putExtra("title", this.newsEntities.get(position - 1).getTitle());
                webIntent.putExtra("url", this.newsEntities.get(position - 1).getNewsUrl());
                this.context.startActivity(webIntent);
                logSelectContent(bundle2);
                return;
            } else if (this.newsEntities.get(position - 1).getType() == 4) {//PHOTOS
                bundle2.putString("item_id", this.newsEntities.get(position - 1).getNewsId());
                bundle2.putString("item_name", this.newsEntities.get(position - 1).getTitle());
                bundle2.putString("content_type", "photo");
                bundle.putSerializable("news", this.newsEntities.get(position - 1));
                Intent photoIntent = new Intent(this.context, PhotoExplorerActivity.class);
                photoIntent.putExtras(bundle);
                this.context.startActivity(photoIntent);
                logSelectContent(bundle2);
                return;
            } else if (this.newsEntities.get(position - 1).getType() == 3) { //VIDEOS
                intent = new Intent(this.context, NewsActivity.class);
                bundle2.putString("item_id", this.newsEntities.get(position - 1).getNewsId());
                bundle2.putString("item_name", this.newsEntities.get(position - 1).getTitle());
                bundle2.putString("content_type", "video");
                intent.putExtra("newsId", this.newsEntities.get(position - 1).getNewsId());
                ArrayList<NewsEntity> videoNewsList = new ArrayList<>();
                videoNewsList.add(this.newsEntities.get(position - 1));
                intent.putExtra("isVideo", true);
                intent.putExtras(bundle);
                bundle.putSerializable("newsList", videoNewsList);
                intent.putExtras(bundle);
                fragment = DetailFragment.newInstance(videoNewsList, this.newsEntities.get(position - 1).getNewsId());
            } else {//NEWS FROM HOME
                intent = new Intent(this.context, NewsActivity.class);
                bundle2.putString("item_id", this.newsEntities.get(position - 1).getNewsId());
                bundle2.putString("item_name", this.newsEntities.get(position - 1).getTitle());
                bundle2.putString("content_type", "news");
                intent.putExtra("newsId", this.newsEntities.get(position - 1).getNewsId());
                bundle.putSerializable("newsList", (Serializable) newsEntities);
                intent.putExtras(bundle);
                fragment = DetailFragment.newInstance(this.newsEntities, this.newsEntities.get(position - 1).getNewsId());
            }
        } else {
            // Without a header, position is the index itself and must be below size.
            if (position >= newsEntities.size()) {
                return;
            }
            if (this.newsEntities.get(position) == null) {
                return;
            } else if (this.newsEntities.get(position).getType() == 2) { //ADV
                bundle2.putString("item_id", "0");
                bundle2.putString("item_name", this.newsEntities.get(position).getTitle());
                bundle2.putString("content_type", "ad");

                Intent webIntent = new Intent(this.context, WebActivity.class);
                webIntent.putExtra("title", this.newsEntities.get(position).getTitle());
                webIntent.putExtra("url", this.newsEntities.get(position).getNewsUrl());
                this.context.startActivity(webIntent);
                logSelectContent(bundle2);
                return;
            } else if (this.newsEntities.get(position).getType() == 4) {//PHOTOS
                bundle2.putString("item_id", this.newsEntities.get(position).getNewsId());
                bundle2.putString("item_name", this.newsEntities.get(position).getTitle());
                bundle2.putString("content_type", "photo");
                bundle.putSerializable("news", this.newsEntities.get(position));
                Intent photoIntent = new Intent(this.context, PhotoExplorerActivity.class);
                photoIntent.putExtras(bundle);
                this.context.startActivity(photoIntent);
                logSelectContent(bundle2);
                return;
            } else if (this.newsEntities.get(position).getType() == 3) { //VIDEOS
                intent = new Intent(this.context, NewsActivity.class);
                bundle2.putString("item_id", this.newsEntities.get(position).getNewsId());
                bundle2.putString("item_name", this.newsEntities.get(position).getTitle());
                bundle2.putString("content_type", "video");
                intent.putExtra("newsId", this.newsEntities.get(position).getNewsId());
                ArrayList<NewsEntity> videoNewsList = new ArrayList<>();
                videoNewsList.add(this.newsEntities.get(position));
                intent.putExtra("isVideo", true);
                bundle.putSerializable("newsList", videoNewsList);
                intent.putExtras(bundle);
                fragment = DetailFragment.newInstance(videoNewsList, this.newsEntities.get(position).getNewsId());
            } else {//NEWS FROM HOME
                intent = new Intent(this.context, NewsActivity.class);
                bundle2.putString("item_id", this.newsEntities.get(position).getNewsId());
                bundle2.putString("item_name", this.newsEntities.get(position).getTitle());
                bundle2.putString("content_type", "news");
                intent.putExtra("newsId", this.newsEntities.get(position).getNewsId());
                bundle.putSerializable("newsList", (Serializable) newsEntities);
                intent.putExtras(bundle);
                fragment = DetailFragment.newInstance(this.newsEntities, this.newsEntities.get(position).getNewsId());
            }
        }

        // The video and news branches of both layouts always assign intent and fragment, so both
        // are set here; which one is used depends on the host activity.
        if (this.context instanceof MainActivity) {
            ((MainActivity) this.context).startDetailFragment(fragment);
        } else if (this.context instanceof NewsCategoryActivity) {
            // A DetailFragment already present under the tag triggers onBackPressed before the new
            // one is added.
            DetailFragment detailFragment = (DetailFragment) this.context.getSupportFragmentManager().findFragmentByTag("DetailFragment");

            if (detailFragment != null) {
                this.context.onBackPressed();
            }
            // The transitions are set only on API 21 and above; older devices show the fragment
            // without them.
            if (Build.VERSION.SDK_INT >= 21) {
                fragment.setSharedElementEnterTransition(new DetailsTransition());
                fragment.setEnterTransition(new Fade());
                fragment.setExitTransition(new Fade());
                fragment.setSharedElementReturnTransition(new DetailsTransition());
            }

            // The tag DetailFragment is what the lookup above searches for on the next click, and
            // addToBackStack lets the back key remove the fragment.
            this.context.getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_body, fragment, "DetailFragment").addToBackStack(null).commit();
        } else {
            this.context.startActivity(intent);
        }

        // Reached only by video and news clicks; ad and photo clicks log inside their own branches
        // before returning.
        logSelectContent(bundle2);
    }

    /**
     * Any exception while logging, such as from a missing analytics instance, is caught and
     * printed, so the navigation already done stands.
     */
    private void logSelectContent(Bundle bundle2) {
        try {
            AppController.getInstance().getFirebaseAnalytics().logEvent("select_content", bundle2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
