/*
 * Turns a list of GroupNewsModel rows into seven kinds of list item and sends taps on those items
 * to the matching screen. getItemViewType checks each row's fields in a fixed order and picks a
 * number from 0 to 6. onCreateVH inflates the layout for that number, and onBindViewHolder passes
 * the row's data to the holder. Holders built with onItemClickListener report the clicked view and
 * its position. The listener then reads the view's tag and the row's news type to start an
 * activity or a DetailFragment, and to log an analytics event. The type field is read only when
 * top-row holders are created, so setType must run before those rows are created.
 */
package com.mitano.chinaplus.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.entity.view.GroupNewsModel;
import com.mitano.chinaplus.entity.view.GroupTopModel;
import com.mitano.chinaplus.listener.OnItemClickListener;
import com.mitano.chinaplus.listener.OnPageScrollStateListener;
import com.mitano.chinaplus.ui.base.RecyclerAdapter;
import com.mitano.chinaplus.ui.detail.DetailFragment;
import com.mitano.chinaplus.ui.detail.NewsActivity;
import com.mitano.chinaplus.ui.detail.NewsDetailSimpleActivity;
import com.mitano.chinaplus.ui.detail.PhotoExplorerActivity;
import com.mitano.chinaplus.ui.detail.WebActivity;
import com.mitano.chinaplus.ui.general.NewNewsCategoryActivity;
import com.mitano.chinaplus.ui.general.NewsCategoryActivity;
import com.mitano.chinaplus.ui.main.MainActivity;
import com.mitano.chinaplus.ui.main.TagActivity;
import com.mitano.chinaplus.ui.viewholder.AdViewHolder;
import com.mitano.chinaplus.ui.viewholder.GroupBottomButtonViewHolder;
import com.mitano.chinaplus.ui.viewholder.GroupBottomViewHolder;
import com.mitano.chinaplus.ui.viewholder.GroupHeadViewHolder;
import com.mitano.chinaplus.ui.viewholder.GroupTopViewHolder;
import com.mitano.chinaplus.ui.viewholder.NewsViewHolder;
import com.mitano.chinaplus.ui.viewholder.TopViewHolder;

import java.util.ArrayList;

public class GroupAdapter extends RecyclerAdapter<GroupNewsModel> {

    /**
     * Used to build every Intent. It is typed as AppCompatActivity so the video branch can reach
     * getSupportFragmentManager.
     */
    private AppCompatActivity context;
    /**
     * Passed to GroupTopViewHolder.newInstance when a view-type 0 holder is created. Changing it
     * later through setType affects only holders created after the change.
     */
    private int type ;
    /**
     * Stays null when the one-argument constructor is used, and is handed to TopViewHolder.setup
     * for view-type 6 rows without a check.
     */
    private OnPageScrollStateListener onViewPagerScrollListener;

    public GroupAdapter(AppCompatActivity context) {
        super(context, false);
        this.context = context;
        type = 0;
        onViewPagerScrollListener = null;
    }

    public GroupAdapter(AppCompatActivity context, OnPageScrollStateListener onViewPagerScrollListener) {
        super(context, false);
        this.context = context;
        type = 0;
        this.onViewPagerScrollListener = onViewPagerScrollListener;
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // The checks run in priority order, so a row with a top object is type 0 even if it is
        // also flagged as bottom or head or carries a news entity.
        if( getItem( position ).getTop() != null ){
            return 0;
        }
        if( getItem( position ).isBottom() ) {
            return 2;
        }
        if( getItem( position ).isEditTagButton() ) {
            return 3;
        }
        if( getItem( position ).isHead() ) {
            return 4;
        }
        // A news entity of type 2 is drawn as an ad (5), and any other news entity is drawn as 1.
        // Both checks come before the recommend-entities check, so a row holding news and
        // recommendations shows as news.
        if( getItem( position ).getNewsEntity() != null && getItem( position ).getNewsEntity().getType() == 2) {
            return 5;
        }
        else if( getItem( position ).getNewsEntity() != null ){
            return 1;
        }
        else if( getItem( position ).getRecommendEntities() != null ) {
            return 6;
        }
        // A row that matches none of the checks gets whatever type the base adapter assigns.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch needs both the holder class and the matching field to be non-null, so a
        // holder whose row lacks that data is left as it was. The bottom and edit-tag-button
        // holders have no branch and get no data here.
        if(holder instanceof GroupTopViewHolder && getItem(position).getTop() != null) {
            ((GroupTopViewHolder) holder).bind(getItem(position).getTop());
        } else if( holder instanceof NewsViewHolder && getItem( position ).getNewsEntity() != null ) {
            ((NewsViewHolder) holder).bind( getItem( position ).getNewsEntity() );
        } else if( holder instanceof GroupHeadViewHolder && getItem( position ).getNewsEntity() != null ) {
            ((GroupHeadViewHolder) holder).bind( getItem( position ).getNewsEntity() );
        } else if( holder instanceof AdViewHolder && getItem( position ).getNewsEntity() != null ){
            ((AdViewHolder)holder).bind(getItem(position).getNewsEntity());
        } else if( holder instanceof TopViewHolder && getItem( position ).getRecommendEntities() != null ) {
            ((TopViewHolder)holder).setup(getItem( position ).getRecommendEntities(), onViewPagerScrollListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        // These numbers must stay in step with the values returned by getItemViewType, since each
        // one picks both the layout and the holder class.
        if(viewType == 0) {
            View itemView   = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_top, parent, false );
            return GroupTopViewHolder.newInstance(itemView, onItemClickListener, type );
        } else if(viewType == 1) {
            View itemView   = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_news, parent, false );
            return NewsViewHolder.newInstance(itemView, onItemClickListener);
        } else if(viewType == 2) {
            View itemView   = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_bottom, parent, false );
            return GroupBottomViewHolder.newInstance(itemView);
        } else if(viewType == 3) {
            View itemView   = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mynews_footer, parent, false );
            return GroupBottomButtonViewHolder.newInstance(itemView, onItemClickListener);
        } else if(viewType == 4) {
            View itemView   = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_head, parent, false );
            return GroupHeadViewHolder.newInstance(itemView, onItemClickListener);
        } else if(viewType == 5) {
            View itemView   = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false );
            return AdViewHolder.newInstance(itemView, onItemClickListener, true);
        } else if(viewType == 6) {
            View itemView   = LayoutInflater.from( parent.getContext() ).inflate( R.layout.view_home_top, parent, false);
            return TopViewHolder.newInstance(itemView);
        }
        return null;
    }

    /**
     * One listener is shared by every holder that takes it. A click does nothing unless the view
     * has a tag and getItem returns a row for the position.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            if( view.getTag() != null && getItem(position) != null && position < getItemCount() ) {
                // The "tagButton" tag opens TagActivity whatever the row holds. Each launch goes
                // through MainActivity.startNewActivity when the host is MainActivity, and through
                // startActivity otherwise.
                if ("tagButton".equals(view.getTag())) {
                    Intent intent = new Intent(context, TagActivity.class);
                    if (context instanceof MainActivity) ((MainActivity) context).startNewActivity(intent);
                    else context.startActivity(intent);
                } else if ( getItem(position).getTop() != null ){
                    Intent intent = new Intent(context, NewNewsCategoryActivity.class);
                    intent.putExtra("CategoryId", getItem(position).getTop().getId());
                    intent.putExtra("CategoryName", getItem(position).getTop().getName());
                    if("tag".equals(view.getTag())) {
                        intent.putExtra("CategoryType", 100);
                    }
                    intent.putExtra("clickable",false);
                    if (context instanceof MainActivity) ((MainActivity) context).startNewActivity(intent);
                    else context.startActivity(intent);
                } else if ("category".equals(view.getTag()) && getItem(position).getNewsEntity() != null ) {
                    Intent intent = new Intent(context, NewNewsCategoryActivity.class);
                    intent.putExtra("CategoryId", getItem(position).getNewsEntity().getCategoryId());
                    intent.putExtra("CategoryName", getItem(position).getNewsEntity().getCategoryName());
                    intent.putExtra("clickable",false);
                    if (context instanceof MainActivity) ((MainActivity) context).startNewActivity(intent);
                    else context.startActivity(intent);
                } else if ("news".equals(view.getTag()) && getItem(position).getNewsEntity() != null ) {
                    // bundle carries the extras for the target screen. params gathers the
                    // analytics fields, and it stays empty in branches that skip logging.
                    Intent intent ;
                    Bundle bundle   = new Bundle();
                    Bundle params   = new Bundle();

                    // A videoScale of 1 is checked before the news type, so such an item opens the
                    // simple detail screen whatever its type. No analytics params are set here, so
                    // no event is logged for it.
                    if( getItem(position).getNewsEntity().getVideoScale() == 1 ) {
                        intent = new Intent(context, NewsDetailSimpleActivity.class);
                        bundle.putSerializable("news", getItem(position).getNewsEntity());
                        intent.putExtras(bundle);
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).startNewActivity(intent);
                        } else context.startActivity(intent);
                    }
                    else if (getItem(position).getNewsEntity().getType() == 2 || getItem(position).getNewsEntity().getType() == 6 ) {
                        params.putString("item_id", "0");
                        params.putString("item_name", getItem(position).getNewsEntity().getTitle());
                        params.putString("content_type", "ad");

                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("title", getItem(position).getNewsEntity().getTitle());
                        intent.putExtra("url", getItem(position).getNewsEntity().getNewsUrl());
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).startNewActivity(intent);
                        } else context.startActivity(intent);
                    }
                    else if (getItem(position).getNewsEntity().getType() == 4) {
                        params.putString("item_id", getItem(position).getNewsEntity().getNewsId());
                        params.putString("item_name", getItem(position).getNewsEntity().getTitle());
                        params.putString("content_type", "photo");

                        bundle.putSerializable("news", getItem(position).getNewsEntity());
                        intent = new Intent(context, PhotoExplorerActivity.class);
                        intent.putExtras(bundle);
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).startNewActivity(intent);
                        } else context.startActivity(intent);
                    }
                    else if( getItem(position).getNewsEntity().getType() != 3 ) {
                        intent      = new Intent(context, NewsActivity.class);

                        params.putString("item_id", getItem(position).getNewsEntity().getNewsId());
                        params.putString("item_name", getItem(position).getNewsEntity().getTitle());
                        params.putString("content_type", "news");

                        ArrayList<NewsEntity> newsList = new ArrayList<>();
                        // Loops up to getEntitiesSize rather than getItemCount. Rows without a
                        // news entity (tops, heads, bottoms, recommendations) are skipped, so list
                        // indexes do not match adapter positions.
                        for( int i = 0; i < getEntitiesSize(); i++ ) {
                            if( getItem(i).getNewsEntity() != null )
                                newsList.add(getItem(i).getNewsEntity());
                        }
                        intent.putExtra("newsId", getItem(position).getNewsEntity().getNewsId());
                        bundle.putSerializable("newsList", newsList);
                        intent.putExtras(bundle);
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).startNewActivity(intent);
                        } else context.startActivity(intent);
                    }
                    else {

                        // Type 3 is treated as video. The detail screen gets a one-item list
                        // holding only the tapped entity, along with isVideo set to true.
                        params.putString("item_id", getItem(position).getNewsEntity().getNewsId());
                        params.putString("item_name", getItem(position).getNewsEntity().getTitle());
                        params.putString("content_type", "video");

                        intent  = new Intent(context, NewsActivity.class);
                        intent.putExtra("newsId", getItem(position).getNewsEntity().getNewsId());
                        ArrayList<NewsEntity> newsList = new ArrayList<>();
                        newsList.add(getItem(position).getNewsEntity());
                        intent.putExtra("isVideo", true);
                        bundle.putSerializable("newsList", newsList);
                        intent.putExtras(bundle);
                        DetailFragment fragment = DetailFragment.newInstance(newsList, getItem(position).getNewsEntity().getNewsId());
                        // Inside MainActivity the fragment goes to startDetailFragment. Inside
                        // NewsCategoryActivity, any "DetailFragment" back-stack entry is popped
                        // inclusively first, so taps do not stack up detail fragments, and then
                        // the new one is added to container_body under the same tag. Any other
                        // host falls back to the intent.
                        if (context instanceof MainActivity && fragment != null) {
                            ((MainActivity) context).startDetailFragment(fragment);
                        } else if( context instanceof  NewsCategoryActivity ) {
                            DetailFragment fragmentPop = (DetailFragment) context.getSupportFragmentManager().findFragmentByTag("DetailFragment");
                            if( fragmentPop != null )
                                context.getSupportFragmentManager().popBackStack("DetailFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            context.getSupportFragmentManager().beginTransaction().add(R.id.container_body, fragment, "DetailFragment").addToBackStack("DetailFragment").commit();
                        } else context.startActivity(intent);
                    }
                    // Logging runs after navigation has started. Any exception from the analytics
                    // call is caught and printed, so it cannot undo or break the launch that
                    // already happened.
                    if (!params.isEmpty()) {
                        try {
                            AppController.getInstance().getFirebaseAnalytics().logEvent("select_content", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /**
     * Only holders created after this call see the new value. Top-row holders that already exist
     * keep the type they were built with.
     */
    public void setType(int type) {
        this.type = type;
    }
}
