/*
 * Fills a banner carousel in a recycler list with the first news entries, one image page per
 * entry, and sends a tap on a page to the screen for that entry's type. The constructor sizes the
 * container once. Each setup call builds fresh page views and hands them to a TopFocusAdapter on
 * the pager. It then links the line indicator, so page scrolls rewrite the caption and are passed
 * on to the caller's listener.
 */
package com.mitano.chinaplus.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.ViewTopImageBinding;
import com.mitano.chinaplus.adapter.TopFocusAdapter;
import com.mitano.chinaplus.listener.OnPageScrollStateListener;
import com.mitano.chinaplus.ui.detail.NewsActivity;
import com.mitano.chinaplus.ui.detail.PhotoExplorerActivity;
import com.mitano.chinaplus.ui.detail.WebActivity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.util.DensityUtils;
import com.mitano.chinaplus.util.TextFormatter;
import com.viewpagerindicator.LinePageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopViewHolder extends RecyclerView.ViewHolder {

    /**
     * Taken from the item view; used to inflate each page and to start the detail screens.
     */
    private Context context;
    private ViewPager viewPager;
    private LinePageIndicator indicator;
    private TextView title;
    private RelativeLayout container;

    private TopViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        container = itemView.findViewById(R.id.topContainer);
        viewPager = itemView.findViewById(R.id.TopViewPager);
        indicator = itemView.findViewById(R.id.indicator);
        title = itemView.findViewById(R.id.TopTitle);
        title.setTypeface(AppController.getInstance().getTypefaceSemibold());

        // Keep the banner at a 16:9 aspect ratio
        int height = (int) (AppController.getInstance().getTemp().getWidth() / 16f * 9f);
        // With a reported width of 1080 px the container becomes 1080 / 16 * 9 = 607.5, truncated
        // to 607 px high; only the height is changed, the width stays as the layout set it.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = height;
        container.setLayoutParams(params);
        // The indicator line is 2dp thick, converted to pixels for the screen density.
        indicator.setStrokeWidth(DensityUtils.dpToPx(itemView.getContext(), 2.0F));
    }

    /**
     * Only way to build the holder, since the constructor is private; the item view must contain
     * the topContainer, TopViewPager, indicator and TopTitle views.
     */
    public static TopViewHolder newInstance(View itemView) {
        return new TopViewHolder(itemView);
    }

    /**
     * Does nothing when entities is null or empty, so the pager keeps whatever it showed before. A
     * list of 7 gives 5 pages, a list of 3 gives 3.
     */
    public void setup(final List<NewsEntity> entities, final OnPageScrollStateListener onViewPagerScrollListener) {
        if (entities != null && entities.size() > 0) {
            // Show at most five items
            int count = entities.size() > 4 ? 5 : entities.size();
            List<View> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ViewTopImageBinding binding = ViewTopImageBinding.inflate(LayoutInflater.from(context));

                // Entries without a picture URL get no Glide request and keep the image view's
                // default content.
                if (!TextUtils.isEmpty(entities.get(i).getPicUrl())) {
                    Glide.with(AppController.getInstance()).load(entities.get(i).getPicUrl())
                            .dontAnimate()
                            .centerCrop()
                            .into(binding.TopImage);
                }

                // Copied to a final local so the click lambda captures this page's index rather
                // than the loop variable.
                final int pos = i;
                binding.TopImageButton.setOnClickListener(v -> {
                    // Type 2 opens a web page with the entry's title and URL, type 4 opens the
                    // photo explorer with the whole entry serialized, and every other type opens
                    // the news screen.
                    if (entities.get(pos).getType() == 2) {
                        Intent webActivity = new Intent(context, WebActivity.class);
                        webActivity.putExtra("title", entities.get(pos).getTitle());
                        webActivity.putExtra("url", entities.get(pos).getNewsUrl());
                        context.startActivity(webActivity);
                    } else if (entities.get(pos).getType() == 4){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("news", entities.get(pos));
                        Intent intent = new Intent(context, PhotoExplorerActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, NewsActivity.class);
                        Bundle bundle = new Bundle();

                        // Type 3 still goes to the news screen, flagged as video.
                        if (entities.get(pos).getType() == 3)
                            intent.putExtra("isVideo", true);

                        intent.putExtra("newsId", entities.get(pos).getNewsId());
                        // The full list, not only the shown pages, is passed along with the tapped
                        // newsId; the cast needs the list's runtime class to implement
                        // Serializable.
                        bundle.putSerializable("newsList", (Serializable) entities);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                views.add(binding.getRoot());
            }

            if (views.size() > 0) {
                TopFocusAdapter topFocusAdapter = new TopFocusAdapter(views);
                viewPager.setAdapter(topFocusAdapter);
                // The first caption is set directly, since no scroll event has fired yet.
                title.setText(entities.get(0).getTitle());
                indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // ViewPager reports the leftmost visible page as position, so mid-drag the
                        // caption shows that page's title, and position stays below count.
                        title.setText(TextFormatter.unescapeHtml(entities.get(position).getTitle()));
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // The caller's listener is optional; state changes are forwarded only when
                        // one was given.
                        if (onViewPagerScrollListener != null)
                            onViewPagerScrollListener.onPageScrollStateChanged(state);
                    }
                });
                // The indicator becomes the pager's page change listener and relays events to the
                // listener set above, then starts on the first page.
                indicator.setViewPager(viewPager);
                indicator.setCurrentItem(0);
            }
        }
    }
}
