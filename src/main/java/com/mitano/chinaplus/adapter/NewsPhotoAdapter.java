/*
 * Backs a ViewPager with one zoomable PhotoView per image URL, loading each with Glide when the
 * pager asks for that page and removing it when the pager destroys it. Taps on any page go through
 * this adapter to one optional OnViewTap callback.
 */
package com.mitano.chinaplus.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitano.chinaplus.AppController;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class NewsPhotoAdapter extends PagerAdapter implements PhotoViewAttacher.OnViewTapListener {
    /**
     * Held by reference and read on each call, so a change to the list needs notifyDataSetChanged
     * on this adapter.
     */
    private List<String> imageList;

    public interface OnViewTap {
        void onTap();
    }
    private OnViewTap onViewTap;

    public NewsPhotoAdapter(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setOnViewTap(OnViewTap onViewTap) {
        this.onViewTap = onViewTap;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The key returned by instantiateItem is the page view itself, so identity is enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        Glide.with(AppController.getInstance()).load(imageList.get(position)).diskCacheStrategy(DiskCacheStrategy.RESULT).into(photoView);
        photoView.setOnViewTapListener(this);
        container.addView(photoView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return photoView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // Taps are ignored until setOnViewTap gives a callback.
        if (null != onViewTap) {
            onViewTap.onTap();
        }
    }
}
