/*
 * Feeds a ViewPager with one NewsDetailFragment per NewsEntity, keeping the fragments list and the
 * newsEntities list in the same order so that a page index selects both. initNewsDetailFragment
 * must run before any page appears, since getCount is the fragments list size and starts at zero.
 * Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages. setNewsEvent lets
 * only one page hold a NewsEventListener at a time.
 */
package com.mitano.chinaplus.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.ui.detail.NewsDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailAdapter extends FragmentPagerAdapter {

    private List<NewsDetailFragment> fragments;

    private List<NewsEntity> newsEntities;

    private FragmentManager fragmentManager;

    public NewsDetailAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
        fragments = new ArrayList<>();
        newsEntities = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        // An index past the list yields a new fragment built with a null entity instead of
        // throwing.
        if (fragments != null && fragments.size() > 0 && position < fragments.size()) {
            return fragments.get(position);
        }

        return NewsDetailFragment.newInstance(null);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public NewsEntity getNewsItem(int position) {
        if (position < newsEntities.size())
            return newsEntities.get(position);
        else
            return null;
    }

    public void initNewsDetailFragment(List<NewsEntity> newsLists) {

        newsEntities.clear();
        newsEntities.addAll(newsLists);

        // With a null FragmentManager only the entity list is replaced and the pages stay as they
        // were.
        if (this.fragments != null && fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                ft.remove(fragment);
            }
            ft.commit();
            // Runs the removals at once, so the old fragments are detached before new ones for the
            // same pages are added.
            fragmentManager.executePendingTransactions();

            fragments.clear();
            if (newsEntities.size() > 0) {

                for (NewsEntity newsEntity : newsEntities) {
                    fragments.add(NewsDetailFragment.newInstance(newsEntity));
                }

            }

            notifyDataSetChanged();
        }
    }

    public void setNewsEvent(int index, NewsDetailFragment.NewsEventListener newsEventListener) {
        for (NewsDetailFragment fragment : fragments) {
            fragment.setNewsEventListener(null);
        }

        // index must be within fragments, or get throws IndexOutOfBoundsException; every other
        // page is left with a null listener.
        fragments.get(index).setNewsEventListener(newsEventListener);
    }

}
