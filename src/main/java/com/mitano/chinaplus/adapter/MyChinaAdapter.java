/*
 * Binds each BigCategoryEntity to a data-binding row: the item is set on the binding, the two
 * titles get the app's fonts, and the picture of the category's first news item is loaded with
 * Glide. The binding is kept in the view's tag so recycled rows are rebound without inflating
 * again. Rows come from the ArrayAdapter's own storage through getItem.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.databinding.ItemBigCategoryBinding;
import com.mitano.chinaplus.entity.BigCategoryEntity;

public class MyChinaAdapter extends ArrayAdapter<BigCategoryEntity> {
    public MyChinaAdapter(Context context) {
        // The layout resource is -1 because getView is overridden and inflates its own layout, so
        // the base class never uses it.
        super(context, -1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            ItemBigCategoryBinding categoryItemBinding = ItemBigCategoryBinding.inflate(LayoutInflater.from(getContext()));
            convertView = categoryItemBinding.getRoot();
            convertView.setTag(categoryItemBinding);
        }
        ((ItemBigCategoryBinding) convertView.getTag()).setItem(getItem(position));
        ((ItemBigCategoryBinding) convertView.getTag()).categoryTitle.setTypeface(AppController.getInstance().getTitleTypeface());
        ((ItemBigCategoryBinding) convertView.getTag()).newsTitle.setTypeface(AppController.getInstance().getTypeface());
        // The image is loaded only for a non-empty URL. Otherwise the image view is cleared so a
        // recycled row does not keep the picture it showed before. getFirstNews must not return null.
        if (!TextUtils.isEmpty(getItem(position).getFirstNews().getPicUrl())) {
            // The resized, center-cropped result is cached on disk, and dontAnimate keeps a
            // recycled row from fading in its new picture.
            Glide.with(AppController.getInstance()).load(getItem(position).getFirstNews().getPicUrl()).dontAnimate().centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).into(((ItemBigCategoryBinding) convertView.getTag()).categoryImage);
        } else {
            Glide.clear(((ItemBigCategoryBinding) convertView.getTag()).categoryImage);
            ((ItemBigCategoryBinding) convertView.getTag()).categoryImage.setImageDrawable(null);
        }
        return convertView;
    }
}
