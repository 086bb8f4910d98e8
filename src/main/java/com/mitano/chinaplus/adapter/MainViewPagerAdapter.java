/*
 * Builds the main tab pager from a server category list. setFragments removes the old fragments,
 * then rebuilds two parallel lists: Home and Live first, one tab per supported category, and a
 * Video group tab last. getItemPosition always returns POSITION_NONE, so notifyDataSetChanged
 * makes the pager drop every page and ask again. This is how a rebuilt list replaces fragments
 * that are already shown.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.common.GroupType;
import com.mitano.chinaplus.common.NewsType;
import com.mitano.chinaplus.entity.CategoryEntity;
import com.mitano.chinaplus.ui.main.GroupNewsFragment;
import com.mitano.chinaplus.ui.main.LiveFragment;
import com.mitano.chinaplus.ui.main.NewsFragment;
import com.mitano.chinaplus.ui.main.PhotoFragment;
import com.mitano.chinaplus.ui.main.VideoFragment;

import java.util.ArrayList;
import java.util.List;

/* Home & 新聞 & 摄影 */

public class MainViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * fragments and titles are parallel: index i in each belongs to the same tab, and each add
     * pairs with one to the other.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private Context context;
    /**
     * Kept so setFragments can remove the previous fragments from this manager before replacing
     * them.
     */
    private FragmentManager fragmentManager;

    public MainViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.fragmentManager =  fm;
        fragments = new ArrayList<>();
        this.context = context;
        titles = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // The count comes from titles, which always matches the fragment list's length.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Without this, the pager would keep fragments that were already created for a position
        // after setFragments swaps the list.
        return POSITION_NONE;
    }

    /**
     * fragments is never null after construction, so this block always runs. The old fragments go
     * through remove in one transaction, and executePendingTransactions applies it at once, before the
     * replacements are built.
     */
    public void setFragments(List<CategoryEntity> categoryEntityList){
        if (this.fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for(Fragment f : this.fragments){
                transaction.remove(f);
            }
            transaction.commit();
            fragmentManager.executePendingTransactions();

            this.fragments = new ArrayList<>();
            this.titles = new ArrayList<>();

            // Home is built as a category with id 100, type 1 and an empty name, not taken from
            // the server list.
            CategoryEntity homeCategory = new CategoryEntity();
            homeCategory.setCategoryId(100L);
            homeCategory.setCategoryType(1);
            homeCategory.setCategoryName("");

            NewsFragment newsFragment = NewsFragment.newInstance(NewsType.Home, homeCategory);
            fragments.add(newsFragment);
            titles.add(context.getString(R.string.Home));

            LiveFragment liveFragment = LiveFragment.newInstance();
            fragments.add(liveFragment);
            titles.add(context.getString(R.string.Live));

            // Type 1 becomes a news tab, 2 a photo tab and 3 a video tab, titled by category name;
            // type 4 becomes a group tab with the fixed Hello title; other types add nothing. For
            // example, [type 1 "A", type 5, type 4] gives Home, Live, A, Hello, Video.
            for(CategoryEntity categoryEntity: categoryEntityList){
                if(categoryEntity.getCategoryType() == 1){
                    newsFragment = NewsFragment.newInstance(NewsType.News, categoryEntity);
                    fragments.add(newsFragment);
                    titles.add(categoryEntity.getCategoryName());

                }else if(categoryEntity.getCategoryType() == 2){
                    PhotoFragment photoFragment = PhotoFragment.newInstance(categoryEntity);
                    fragments.add(photoFragment);
                    titles.add(categoryEntity.getCategoryName());

                }else if(categoryEntity.getCategoryType() == 3){
                    VideoFragment videoFragment = VideoFragment.newInstance(categoryEntity);
                    fragments.add(videoFragment);
                    titles.add(categoryEntity.getCategoryName());

                }else if(categoryEntity.getCategoryType() == 4){
                    GroupNewsFragment groupNewsFragment = GroupNewsFragment.newInstance(GroupType.Normal, categoryEntity);
                    fragments.add(groupNewsFragment);
                    titles.add(context.getString(R.string.Hello));
                }
            }

            // A group tab with a null category, always placed last.
            GroupNewsFragment fragment = GroupNewsFragment.newInstance(GroupType.Video, null);
            fragments.add(fragment);
            titles.add(context.getString(R.string.Video));

            notifyDataSetChanged();
        }
    }
}
