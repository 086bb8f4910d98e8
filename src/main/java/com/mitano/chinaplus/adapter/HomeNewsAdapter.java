/*
 * Drives the home news list, where each HomeModel row becomes a top carousel, an ad card or a news
 * card. getItemViewType picks the row kind, onCreateVH inflates the matching holder, and
 * onBindViewHolder hands that holder its data. The news and ad holders share one click listener.
 * That listener sends a tap to a screen chosen by the news entity's videoScale and type, and logs
 * a select_content analytics event for the type-based routes. When the host is MainActivity, every
 * launch goes through that activity's own start methods; otherwise the adapter starts activities
 * or fragments itself.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.entity.view.HomeModel;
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
import com.mitano.chinaplus.ui.viewholder.AdViewHolder;
import com.mitano.chinaplus.ui.viewholder.NewsViewHolder;
import com.mitano.chinaplus.ui.viewholder.TopViewHolder;

import java.util.ArrayList;

public class HomeNewsAdapter extends RecyclerAdapter<HomeModel> {

    /**
     * The host activity builds every intent, and instanceof checks on it decide whether launches
     * go through MainActivity, a NewsCategoryActivity fragment transaction or a plain
     * startActivity.
     */
    private AppCompatActivity context;
    /**
     * showPos chooses which NewsViewHolder.bind overload runs; showViewTip changes only through
     * setShowViewTip.
     */
    private boolean showPos, showViewTip;
    /**
     * Passed to TopViewHolder.setup for carousel rows; it is null unless the three-argument
     * constructor is used.
     */
    private OnPageScrollStateListener onViewPagerScrollListener;
    /**
     * Set to true by the click listener on the first tap that gets past the category-label branch,
     * and this adapter never sets it back to false.
     */
    private boolean openNews;

    /**
     * Delegates with showViewTip true, leaving the scroll listener null.
     */
    public HomeNewsAdapter(AppCompatActivity context) {
        this(context, true);
    }

    @Override
    public int getItemViewType(int position) {
        // The order of the checks sets precedence: a row with a non-empty top list is type 0 even
        // if it also holds a type-2 news entity, and a null row falls back to the base adapter's
        // type.
        super.getItemViewType(position);
        if(getItem(position) != null){
            if(getItem(position).getTopEntity() != null && getItem(position).getTopEntity().size() > 0)
                return 0;
            else if(getItem(position).getNewsEntity() != null && getItem(position).getNewsEntity().getType() == 2)
                return 2;

            else
                return 1;
        }else
            return super.getItemViewType(position);
    }

    public boolean isOpenNews() {
        return openNews;
    }

    /**
     * A view tagged "category" means the row's category label was tapped rather than the row
     * itself.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            NewsEntity newsEntity;
            // This branch runs before the bounds and null-row guards below, so it relies on
            // getItem(position) being non-null.
            if("category".equals(view.getTag()) && getItem(position).getNewsEntity() != null){
                Intent intent = new Intent(context, NewNewsCategoryActivity.class);
                intent.putExtra("CategoryId", getItem(position).getNewsEntity().getCategoryId());
                intent.putExtra("CategoryName", getItem(position).getNewsEntity().getCategoryName());
                intent.putExtra("clickable", false);
                // The MainActivity-or-startActivity choice repeats for every route except video,
                // which uses fragments instead.
                if(context instanceof MainActivity)
                    ((MainActivity)context).startNewActivity(intent);
                else
                    context.startActivity(intent);
                // Returning here skips the analytics event at the end, as does the videoScale
                // branch.
                return;
            }

            // bundle carries intent extras, while params collects the item_id, item_name and
            // content_type fields logged at the end.
            Bundle bundle = new Bundle();
            Bundle params = new Bundle();

            openNews = true;

            if(position >= getItemCount())
                return;

            if(getItem(position) == null)
                return;

            if(getItem(position).getNewsEntity() == null)
                return;

            // videoScale 1 beats the type checks: any such item opens the simple detail screen
            // with the whole entity serialized, whatever its type.
            if(getItem(position).getNewsEntity().getVideoScale() == 1){
                Intent intent = new Intent(context, NewsDetailSimpleActivity.class);
                bundle.putSerializable("news", getItem(position).getNewsEntity());
                intent.putExtras(bundle);
                if(context instanceof MainActivity)
                    ((MainActivity)context).startNewActivity(intent);
                else
                    context.startActivity(intent);
                return;
            }

            // open the item according to its type
            if (getItem(position).getNewsEntity().getType() == 2
                    || getItem(position).getNewsEntity().getType() == 6) {
                // Types 2 and 6 open the entity's newsUrl in WebActivity and are logged as "ad"
                // with a fixed item_id of "0".
                params.putString("item_id", "0");
                params.putString("item_name", getItem(position).getNewsEntity().getTitle());
                params.putString("content_type", "ad");

                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", getItem(position).getNewsEntity().getTitle());
                intent.putExtra("url", getItem(position).getNewsEntity().getNewsUrl());
                if(context instanceof MainActivity)
                    ((MainActivity)context).startNewActivity(intent);
                else
                    context.startActivity(intent);
            }

            else if(getItem(position).getNewsEntity().getType() == 4){

                // Type 4 hands the whole entity to the photo viewer and is logged as "photo".
                params.putString("item_id", getItem(position).getNewsEntity().getNewsId());
                params.putString("item_name", getItem(position).getNewsEntity().getTitle());
                params.putString("content_type", "photo");

                bundle.putSerializable("news", getItem(position).getNewsEntity());

                Intent intent = new Intent(context, PhotoExplorerActivity.class);
                intent.putExtras(bundle);
                if(context instanceof MainActivity)
                    ((MainActivity)context).startNewActivity(intent);
                else
                    context.startActivity(intent);
            }

            else if(getItem(position).getNewsEntity().getType() == 3
                    || getItem(position).getNewsEntity().getType() == 5){
                // Types 3 and 5 open only the tapped item, as a one-element list, and are logged
                // as "video".
                Intent intent = new Intent(context, NewsActivity.class);
                params.putString("item_id", getItem(position).getNewsEntity().getNewsId());
                params.putString("item_name", getItem(position).getNewsEntity().getTitle());
                params.putString("content_type", "video");

                intent.putExtra("newsId", getItem(position).getNewsEntity().getNewsId());
                ArrayList<NewsEntity> newsList = new ArrayList<>();
                newsList.add(getItem(position).getNewsEntity());

                intent.putExtra("isVideo", true);

                bundle.putSerializable("newsList", newsList);
                intent.putExtras(bundle);

                // Built up front, but used only by the MainActivity and NewsCategoryActivity
                // branches; other hosts get the intent instead.
                DetailFragment detailFragment = DetailFragment.newInstance(newsList, getItem(position).getNewsEntity().getNewsId());

                if(context instanceof MainActivity){
                    ((MainActivity) context).startDetailFragment(detailFragment);
                }else if(context instanceof NewsCategoryActivity){
                    // Any DetailFragment already shown is popped inclusively first, so at most one
                    // stays on the back stack; the tag and the back-stack name are both
                    // "DetailFragment", which lets the pop find it.
                    DetailFragment fragment = (DetailFragment) context.getSupportFragmentManager().findFragmentByTag("DetailFragment");
                    if (fragment != null) {
                        context.getSupportFragmentManager().popBackStack("DetailFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }

                    FragmentTransaction animTransaction = context.getSupportFragmentManager().beginTransaction();
                    animTransaction.add(R.id.container_body, detailFragment, "DetailFragment")
                            .addToBackStack("DetailFragment").commit();

                }else{
                    context.startActivity(intent);
                }

            }else{
                // Every other type opens NewsActivity with all the adapter's news entities, and
                // newsId marks the tapped one.
                Intent intent = new Intent(context, NewsActivity.class);
                params.putString("item_id", getItem(position).getNewsEntity().getNewsId());
                params.putString("item_name", getItem(position).getNewsEntity().getTitle());
                params.putString("content_type", "news");

                ArrayList<NewsEntity> newsList = new ArrayList<>();

                // Rows without a news entity, such as the carousel, are skipped; for rows [top,
                // news A, ad B, news C], tapping C sends [A, B, C] with C's newsId.
                for(int i = 0; i < getEntitiesSize(); ++i){
                    newsEntity = getItem(i).getNewsEntity();
                    if(newsEntity != null){
                        newsList.add(newsEntity);

                    }
                }
                intent.putExtra("newsId", getItem(position).getNewsEntity().getNewsId());
                bundle.putSerializable("newsList", newsList);
                intent.putExtras(bundle);

                if(context instanceof MainActivity)
                    ((MainActivity)context).startNewActivity(intent);
                else
                    context.startActivity(intent);

            }

            // A failure while logging is only printed, so the screen that has already been
            // launched is not affected.
            try{
                AppController.getInstance().getFirebaseAnalytics().logEvent("select_content", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs the two-argument constructor first, then stores the carousel scroll listener.
     */
    public HomeNewsAdapter(AppCompatActivity context, OnPageScrollStateListener onViewPagerScrollListener, boolean showViewTip){
        this(context, showViewTip);
        this.onViewPagerScrollListener = onViewPagerScrollListener;
    }

    /**
     * Starts with positions hidden, openNews false and no scroll listener.
     */
    public HomeNewsAdapter(AppCompatActivity context, boolean showViewTip){
        super(context, showViewTip);
        this.context = context;
        showPos = false;
        this.showViewTip = false;
        this.openNews = false;
        this.onViewPagerScrollListener = null;
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setShowPos(boolean showPos) {
        this.showPos = showPos;
    }

    public void setShowViewTip(boolean showViewTip) {
        this.showViewTip = showViewTip;
    }

    @Override
    public RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        // Maps view types 0, 1 and 2 to the carousel, news and ad holders, passing the shared
        // click listener to the last two; any other type yields null.
        if(viewType == 0)
            return TopViewHolder.newInstance(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_top, parent, false));
        else if(viewType == 1)
            return NewsViewHolder.newInstance(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_new, parent, false), onItemClickListener);
        else if(viewType == 2)
            return AdViewHolder.newInstance(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false), onItemClickListener, false);
        else
            return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch checks both the holder class and the matching data, so a row whose data
        // doesn't fit its holder is left unbound.
        if(getItem(position) == null)
            return;

        if(holder instanceof TopViewHolder && getItem(position).getTopEntity() != null)
            ((TopViewHolder)holder).setup(getItem(position).getTopEntity(), onViewPagerScrollListener);
        else if(holder instanceof NewsViewHolder && getItem(position).getNewsEntity() != null)
            if(showPos){
                ((NewsViewHolder) holder).bind(true, getItem(position).getNewsEntity());
            }else{
                ((NewsViewHolder) holder).bind(getItem(position).getNewsEntity());
            }
        else if(holder instanceof AdViewHolder && getItem(position).getNewsEntity() != null)
            ((AdViewHolder)holder).bind(getItem(position).getNewsEntity());
    }

}
