/*
 * Loads remote images into image views through Glide, bound to the application context, and keeps
 * the resized result in the disk cache rather than the original download.
 */
package com.mitano.chinaplus.util;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitano.chinaplus.AppController;

public class ImageLoader {
    public static void loadImage(String url , ImageView target){
        com.bumptech.glide.Glide.with(AppController.getInstance())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(target);
    }
    /**
     * Like loadImage, but crops to fill the view and shows the image without the fade-in.
     */
    public static void loadImageTransformed(String url , ImageView target){
        com.bumptech.glide.Glide.with(AppController.getInstance())
                .load(url)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(target);
    }
}
