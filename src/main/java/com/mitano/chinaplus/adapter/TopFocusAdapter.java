/*
 * A ViewPager adapter over a fixed list of views. instantiateItem attaches the page's view to the
 * pager and returns that view as the page key. isViewFromObject matches by identity, and
 * destroyItem detaches the view again.
 */
package com.mitano.chinaplus.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager over views that are already built: page i is views.get(i).
 */
public class TopFocusAdapter extends PagerAdapter {

    private List<View> views;

    public TopFocusAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // addView throws if the view already has a parent, so a page can be added again only after
        // destroyItem has removed it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
