/*
 * Lists related news items in a RecyclerView from its own copied list and sends a tap on an item
 * to the screen that matches its kind. The shared click listener first handles taps tagged
 * "category" by opening that category's list. Otherwise it chooses by videoScale and then type:
 * simple detail, web page, photo viewer, article pager or video detail. After that it logs a
 * select_content analytics event. Each launch goes through MainActivity's own helpers when the
 * context is a MainActivity, and through startActivity otherwise.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.listener.OnItemClickListener;
import com.mitano.chinaplus.ui.detail.DetailFragment;
import com.mitano.chinaplus.ui.detail.NewsActivity;
import com.mitano.chinaplus.ui.detail.NewsDetailSimpleActivity;
import com.mitano.chinaplus.ui.detail.PhotoExplorerActivity;
import com.mitano.chinaplus.ui.detail.WebActivity;
import com.mitano.chinaplus.ui.general.NewNewsCategoryActivity;
import com.mitano.chinaplus.ui.main.MainActivity;
import com.mitano.chinaplus.ui.viewholder.NewsViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RelatedNewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {
    /**
     * Owned list. setEntities copies into it, so later changes to the caller's list are not seen
     * until setEntities is called again.
     */
    private List<NewsEntity> entities = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener = (view, position) -> {

        if ("category".equals(view.getTag()) && entities.get(position) != null){
            Intent intent = new Intent(context, NewNewsCategoryActivity.class);
            intent.putExtra("CategoryId", entities.get(position).getCategoryId());
            intent.putExtra("CategoryName", entities.get(position).getCategoryName());
            intent.putExtra("clickable", false);
            if (context instanceof MainActivity){
                ((MainActivity) context).startNewActivity(intent);
            }else {
                context.startActivity(intent);
            }
            return;
        }

        Intent intent;
        Bundle b = new Bundle();
        // Collects the select_content parameters, filled by whichever type branch runs below.
        Bundle bAnalytics = new Bundle();
        // Rejects positions past the end of the current list, for example a tap relayed after
        // setEntities replaced the list with a shorter one.
        if (position >= getItemCount()) return;
        if (entities.get(position) == null) return;

        // A videoScale of 1 takes precedence over type and returns before any analytics are
        // logged.
        if(entities.get(position).getVideoScale() == 1){
            intent = new Intent(context, NewsDetailSimpleActivity.class);
            b.putSerializable("news", entities.get(position));
            intent.putExtras(b);
            if (context instanceof MainActivity){
                ((MainActivity) context).startNewActivity(intent);
            }else {
                context.startActivity(intent);
            }
            return;
        }
        // Type 2 opens the item's URL in the web screen, and its analytics id is fixed at "0".
        if(entities.get(position).getType() == 2){
            bAnalytics.putString("item_id", "0");
            bAnalytics.putString("item_name", entities.get(position).getTitle());
            bAnalytics.putString("content_type", "ad");
            intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", entities.get(position).getTitle());
            intent.putExtra("url", entities.get(position).getNewsUrl());
            if (context instanceof MainActivity){
                ((MainActivity) context).startNewActivity(intent);
            }else {
                context.startActivity(intent);
            }
        }else if (entities.get(position).getType() == 4){
            bAnalytics.putString("item_id", entities.get(position).getNewsId());
            bAnalytics.putString("item_name", entities.get(position).getTitle());
            bAnalytics.putString("content_type", "photo");
            b.putSerializable("news", entities.get(position));
            intent = new Intent(context, PhotoExplorerActivity.class);
            intent.putExtras(b);
            if (context instanceof MainActivity){
                ((MainActivity) context).startNewActivity(intent);
            }else {
                context.startActivity(intent);
            }
        }else if(entities.get(position).getType() != 3 && entities.get(position).getType() != 5){
            intent = new Intent(context, NewsActivity.class);
            bAnalytics.putString("item_id", entities.get(position).getNewsId());
            bAnalytics.putString("item_name", entities.get(position).getTitle());
            bAnalytics.putString("content_type", "news");
            intent.putExtra("newsId", entities.get(position).getNewsId());
            // The cast relies on the owned list being an ArrayList, which is Serializable.
            b.putSerializable("newsList", (Serializable) entities);
            intent.putExtras(b);
            if (context instanceof MainActivity){
                ((MainActivity) context).startNewActivity(intent);
            }else {
                context.startActivity(intent);
            }
        }else {
            intent = new Intent(context, NewsActivity.class);
            bAnalytics.putString("item_id", entities.get(position).getNewsId());
            bAnalytics.putString("item_name", entities.get(position).getTitle());
            bAnalytics.putString("content_type", "video");
            intent.putExtra("newsId", entities.get(position).getNewsId());
            ArrayList<NewsEntity> newsList = new ArrayList<>();
            newsList.add(entities.get(position));
            intent.putExtra("isVideo", true);
            b.putSerializable("newsList", newsList);
            intent.putExtras(b);
            DetailFragment fragment = DetailFragment.newInstance(newsList, entities.get(position).getNewsId());
            if (context instanceof MainActivity){
                ((MainActivity) context).startDetailFragment(fragment);
            }else {
                context.startActivity(intent);
            }
        }

        // An analytics failure is printed rather than thrown, so it never undoes the navigation
        // already started.
        try{
            AppController.getInstance().getFirebaseAnalytics().logEvent("select_content", bAnalytics);
        }catch (Exception e){
            e.printStackTrace();
        }
    };

    public RelatedNewsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Replaces all contents and redraws every row. Passing null makes addAll throw.
     */
    public void setEntities(List<NewsEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        // Binding sets only the item. Taps reach onItemClickListener through the holder created
        // below with that listener.
        holder.bind(entities.get(position));
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return NewsViewHolder.newInstance(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false), onItemClickListener);
    }
}
