/*
 * Pages through a list of PhotoEntity images, where each page is a LoadFailBinding view with a
 * zoomable pvImg, a progress bar and a failure message. instantiateItem inflates the page, adds it
 * to the container and starts loadImage, whose Glide listener switches between the image and the
 * failure state; destroyItem removes the page again. Taps on an image are forwarded to an optional
 * OnViewTap callback supplied by the hosting screen.
 */
package com.mitano.chinaplus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.databinding.LoadFailBinding;
import com.mitano.chinaplus.entity.PhotoEntity;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoExplorerAdapter extends PagerAdapter implements PhotoViewAttacher.OnViewTapListener {

    private List<PhotoEntity> photoEntities;

    private OnViewTap onViewTap;

    public PhotoExplorerAdapter(List<PhotoEntity> photoEntities) {
        this.photoEntities = photoEntities;
    }

    /**
     * Loads the image URL for this position with SOURCE disk caching, which keeps the original
     * download on disk. On failure the image is hidden and the failure text is shown; on success
     * the state layout is hidden. Both callbacks return false, so Glide still applies the result
     * or the error to pvImg itself.
     */
    private void loadImage(LoadFailBinding binding, int position) {
        Glide.with(AppController.getInstance()).
                load(photoEntities.get(position).getImageUrl()).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).
                listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model,
                                               Target<GlideDrawable> target, boolean isFirstResource) {
                        binding.pvImg.setVisibility(View.GONE);
                        binding.llState.setVisibility(View.VISIBLE);
                        binding.tvFail.setVisibility(View.VISIBLE);
                        binding.pbLoad.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model,
                                                   Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                   boolean isFirstResource) {
                        binding.llState.setVisibility(View.GONE);
                        binding.pvImg.setVisibility(View.VISIBLE);
                        binding.pbLoad.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(binding.pvImg);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the root view that instantiateItem returned, so removing it undoes that
        // addView.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photoEntities.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // A new binding is inflated for every page instantiated; pages are not recycled.
        ViewDataBinding binding = LoadFailBinding.inflate(LayoutInflater.from(container.getContext()));

        loadImage((LoadFailBinding) binding, position);

        ((LoadFailBinding) binding).pvImg.setOnViewTapListener(this);

        // Tapping the failure layout retries the load
        ((LoadFailBinding) binding).rootLayout.setOnClickListener(v -> {
            ((LoadFailBinding) binding).pbLoad.setVisibility(View.VISIBLE);
            ((LoadFailBinding) binding).tvFail.setVisibility(View.GONE);
            loadImage((LoadFailBinding) binding, position);
        });
        container.addView(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the same root view it adds to the container.
        return view == object;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // With no OnViewTap set, taps are ignored.
        if (onViewTap != null)
            onViewTap.onTap();
    }

    public interface OnViewTap {

        void onTap();

    }

    public void setOnViewTap(OnViewTap onViewTap) {
        this.onViewTap = onViewTap;
    }
}
