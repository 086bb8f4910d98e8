/*
 * Holds a news list and its NewsAdapter and routes a tapped row, whose position is the list index,
 * by item type. Type 2 opens WebActivity and type 4 opens PhotoExplorerActivity. Type 3 and every
 * other type open a detail view, which is a DetailFragment in MainActivity or NewsCategoryActivity
 * and a started NewsActivity elsewhere. Each branch navigates on its own, then all fall through to
 * one select_content analytics event. deleteItem lets callers drop a row from both the list and
 * the adapter.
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

public class NewsListModel extends BaseObservable implements AdapterView.OnItemClickListener {
    /**
     * Public and also replaceable through setAdapter, so callers may hold a different instance
     * than the one built in the constructor.
     */
    public NewsAdapter adapter;
    private AppCompatActivity context;

    private List<NewsEntity> newsList;

    public NewsListModel(AppCompatActivity context) {
        this.context = context;
        this.adapter = new NewsAdapter(context);
    }

    /**
     * Stores the caller's list itself; later deleteItem calls remove from that same list.
     */
    public void setNewsList(List<NewsEntity> newsList) {
        this.newsList = newsList;
        this.adapter.clear();
        this.adapter.addAll(newsList);
        setAdapter(this.adapter);
    }

    /**
     * Returns the live list, so changes made by the caller affect click routing and deleteItem.
     */
    public List<NewsEntity> getNewsList() {
        return newsList;
    }

    public void setAdapter(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The entity is looked up before its index is removed; swapping the two lines would drop the
     * wrong item from the adapter. With items A, B, C and position 1, B leaves both.
     */
    public void deleteItem(int position) {
        adapter.remove(newsList.get(position));
        newsList.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No list set yet means the click is ignored.
        if (this.newsList == null) {
            return;
        }
        Bundle bundle = new Bundle();
        Bundle bundle2 = new Bundle();
        // Positions at or past the list size are ignored; position maps directly to the index.
        if (position >= newsList.size()) {
            return;
        }
        if (this.newsList.get(position) == null) {
            return;
        } else if (this.newsList.get(position).getType() == 2) { //ADV
            bundle2.putString("item_id", "0");
            bundle2.putString("item_name", this.newsList.get(position).getTitle());
            bundle2.putString("content_type", "ad");

            Intent intent = new Intent(this.context, WebActivity.class);
            intent.putExtra("title", this.newsList.get(position).getTitle());
            intent.putExtra("url", this.newsList.get(position).getNewsUrl());
            this.context.startActivity(intent);
        } else if (this.newsList.get(position).getType() == 4) {//PHOTOS
            bundle2.putString("item_id", this.newsList.get(position).getNewsId());
            bundle2.putString("item_name", this.newsList.get(position).getTitle());
            bundle2.putString("content_type", "photo");
            bundle.putSerializable("news", this.newsList.get(position));
            Intent intent = new Intent(this.context, PhotoExplorerActivity.class);
            intent.putExtras(bundle);
            this.context.startActivity(intent);
        } else if (this.newsList.get(position).getType() == 3) { //VIDEOS
            Intent intent = new Intent(this.context, NewsActivity.class);
            bundle2.putString("item_id", this.newsList.get(position).getNewsId());
            bundle2.putString("item_name", this.newsList.get(position).getTitle());
            bundle2.putString("content_type", "video");

            intent.putExtra("newsId", this.newsList.get(position).getNewsId());
            ArrayList<NewsEntity> videoNewsList = new ArrayList<>();
            videoNewsList.add(this.newsList.get(position));
            intent.putExtra("isVideo", true);
            bundle.putSerializable("newsList", videoNewsList);
            intent.putExtras(bundle);

            DetailFragment newsFragment = DetailFragment.newInstance(videoNewsList, this.newsList.get(position).getNewsId());
            // MainActivity shows the fragment itself, NewsCategoryActivity adds it to its own
            // container, and any other host starts NewsActivity with the intent instead.
            if (this.context instanceof MainActivity) {
                ((MainActivity) this.context).startDetailFragment(newsFragment);
            } else if (this.context instanceof NewsCategoryActivity) {
                // An existing fragment under the DetailFragment tag triggers onBackPressed before
                // the new one is added.
                DetailFragment fragment = (DetailFragment) this.context.getSupportFragmentManager().findFragmentByTag("DetailFragment");

                if (fragment != null) {
                    this.context.onBackPressed();
                }
                // Transitions are attached only on API 21 and above.
                if (Build.VERSION.SDK_INT >= 21) {
                    newsFragment.setSharedElementEnterTransition(new DetailsTransition());
                    newsFragment.setEnterTransition(new Fade());
                    newsFragment.setExitTransition(new Fade());
                    newsFragment.setSharedElementReturnTransition(new DetailsTransition());
                }

                // The tag added here is the one the lookup above finds on the next click, and
                // addToBackStack lets back remove it.
                this.context.getSupportFragmentManager().beginTransaction()
                        .add(R.id.container_body, newsFragment, "DetailFragment").addToBackStack(null).commit();
            } else {
                this.context.startActivity(intent);
            }
        } else {//NEWS FROM HOME
            Intent intent = new Intent(this.context, NewsActivity.class);
            bundle2.putString("item_id", this.newsList.get(position).getNewsId());
            bundle2.putString("item_name", this.newsList.get(position).getTitle());
            bundle2.putString("content_type", "news");
            intent.putExtra("newsId", this.newsList.get(position).getNewsId());
            bundle.putSerializable("newsList", (Serializable) newsList);
            intent.putExtras(bundle);

            DetailFragment newsFragment = DetailFragment.newInstance(this.newsList, this.newsList.get(position).getNewsId());
            if (this.context instanceof MainActivity) {
                ((MainActivity) this.context).startDetailFragment(newsFragment);
            } else if (this.context instanceof NewsCategoryActivity) {
                DetailFragment fragment = (DetailFragment) this.context.getSupportFragmentManager().findFragmentByTag("DetailFragment");

                if (fragment != null) {
                    this.context.onBackPressed();
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    newsFragment.setSharedElementEnterTransition(new DetailsTransition());
                    newsFragment.setEnterTransition(new Fade());
                    newsFragment.setExitTransition(new Fade());
                    newsFragment.setSharedElementReturnTransition(new DetailsTransition());
                }

                this.context.getSupportFragmentManager().beginTransaction()
                        .add(R.id.container_body, newsFragment, "DetailFragment").addToBackStack(null).commit();
            } else {
                this.context.startActivity(intent);
            }
        }

        // Every branch falls through to here, so each handled click logs one event, and logging
        // errors are caught and printed.
        try {
            AppController.getInstance().getFirebaseAnalytics().logEvent("select_content", bundle2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
