/*
 * Fills a list of category cards from BigCategoryEntity items, reusing rows by keeping each row's
 * data binding in its view tag. For each row getView sets the fonts and hides the description when
 * it is empty. It sizes the image to 16:9 of the screen width, picks the image source and shows a
 * small icon for two specific category ids. Once setEnableColorful(true) has been called, it also
 * tints the title and that icon from a rotating set of five colours.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.databinding.ItemBigCategoryBinding;
import com.mitano.chinaplus.entity.BigCategoryEntity;
import com.mitano.chinaplus.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter used for category list
 */
public class BigCategoryAdapter extends ArrayAdapter<BigCategoryEntity> {

    /**
     * Colours are used only when this flag is set and colors has been filled, which happens only
     * inside setEnableColorful.
     */
    private boolean enableColorful = false;
    private List<Integer> colors;

    public BigCategoryAdapter(Context context) {
        // The resource id is -1 because getView inflates its own binding layout instead of using
        // ArrayAdapter's default view.
        super(context, -1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new binding is inflated only when there is no recycled view; a recycled view already
        // carries its binding in the tag.
        if (convertView == null) {
            ViewDataBinding binding = ItemBigCategoryBinding.inflate(LayoutInflater.from(getContext()));
            View view = binding.getRoot();
            view.setTag(binding);
            convertView = view;
        }

        ((ItemBigCategoryBinding) convertView.getTag()).setItem(getItem(position));
        ((ItemBigCategoryBinding) convertView.getTag()).categoryTitle
                .setTypeface(AppController.getInstance().getTypefaceSemibold());
        ((ItemBigCategoryBinding) convertView.getTag()).newsTitle
                .setTypeface(AppController.getInstance().getTypeface());

        // TextUtils.isEmpty treats null and "" alike, so either one hides the description line.
        if (TextUtils.isEmpty(getItem(position).getCategoryDescription())) {
            ((ItemBigCategoryBinding) convertView.getTag()).newsTitle.setVisibility(View.GONE);
        } else {
            ((ItemBigCategoryBinding) convertView.getTag()).newsTitle.setVisibility(View.VISIBLE);
        }

        // Available width in pixels, for example 1080 minus 36 when dpToPx(12) gives 36, which is
        // 1044.
        int screenWidth = AppController.getInstance().getTemp().getWidth()
                - DensityUtils.dpToPx(AppController.getInstance(), 12.0F);
        // At 200 pixels or less the layout's own image height is kept.
        if (screenWidth > 200) {
            android.view.ViewGroup.LayoutParams layoutParams = ((ItemBigCategoryBinding) convertView.getTag())
                    .categoryImage.getLayoutParams();
            // Integer division comes first: 1044 / 16 = 65, then 65 * 9 = 585 pixels high.
            layoutParams.height = screenWidth / 16 * 9;
            ((ItemBigCategoryBinding) convertView.getTag()).categoryImage
                    .setLayoutParams(layoutParams);
        }

        // Source order is the bundled resource id when nonzero, else the first news picture URL,
        // else nothing; getFirstNews is dereferenced without a check, so items with a zero
        // resource id need a first news.
        if (getItem(position).getImgResId() != 0) {
            Glide.with(AppController.getInstance()).load(getItem(position).getImgResId())
                    .into(((ItemBigCategoryBinding) convertView.getTag()).categoryImage);
        } else if (!TextUtils.isEmpty(getItem(position).getFirstNews().getPicUrl())) {
            Glide.with(AppController.getInstance())
                    .load(getItem(position).getFirstNews().getPicUrl())
                    .dontAnimate()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((ItemBigCategoryBinding) convertView.getTag()).categoryImage);
        } else {
            // Clearing cancels any pending load on a recycled row, so neither its previous image
            // nor a late result shows.
            Glide.clear(((ItemBigCategoryBinding) convertView.getTag()).categoryImage);
            ((ItemBigCategoryBinding) convertView.getTag()).categoryImage.setImageDrawable(null);
        }

        // Id 488 shows the grey video icon, 489 the grey sound icon, and every other id hides the
        // icon.
        if (getItem(position).getCategoryId() == 488) {
            ((ItemBigCategoryBinding) convertView.getTag()).categoryTip.setVisibility(View.VISIBLE);
            ((ItemBigCategoryBinding) convertView.getTag()).categoryTip
                    .setImageResource(R.mipmap.ic_video_grey);
        } else if (getItem(position).getCategoryId() == 489) {
            ((ItemBigCategoryBinding) convertView.getTag()).categoryTip.setVisibility(View.VISIBLE);
            ((ItemBigCategoryBinding) convertView.getTag()).categoryTip
                    .setImageResource(R.mipmap.ic_sound_grey);
        } else {
            ((ItemBigCategoryBinding) convertView.getTag()).categoryTip.setVisibility(View.GONE);
        }

        // The colour index is position % 5; for example position 7 gives index 2, which is
        // text_color_3.
        if (enableColorful && colors != null && colors.size() > 0) {
            ((ItemBigCategoryBinding) convertView.getTag()).categoryTitle.setTextColor(
                    getContext().getResources().getColor(colors.get(position % colors.size())));
            // mutate() gives this icon its own drawable state, so the filter does not tint other
            // views using the same resource.
            if (((ItemBigCategoryBinding) convertView.getTag()).categoryTip.getDrawable() != null) {
                ((ItemBigCategoryBinding) convertView.getTag()).categoryTip.getDrawable().mutate()
                        .setColorFilter(getContext().getResources()
                                        .getColor(colors.get(position % colors.size())),
                                PorterDuff.Mode.MULTIPLY);
            }
        }

        return convertView;
    }

    public void setEnableColorful(boolean enableColorful) {
        this.enableColorful = enableColorful;
        // Passing true rebuilds the five colours; passing false keeps the old list but the flag
        // stops getView from using it.
        if (enableColorful) {
            colors = new ArrayList<>();
            colors.add(R.color.text_color_1);
            colors.add(R.color.text_color_2);
            colors.add(R.color.text_color_3);
            colors.add(R.color.text_color_4);
            colors.add(R.color.text_color_5);
        }
    }
}
