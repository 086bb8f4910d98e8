/*
 * Fills the navigation drawer list with NavEntity rows, reusing each row's ItemDrawerBinding
 * through the view tag and setting only the entity and the regular typeface on each call.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.ItemDrawerBinding;
import com.mitano.chinaplus.entity.NavEntity;

public class NavAdapter extends ArrayAdapter<NavEntity> {
    public NavAdapter(@NonNull Context context) {
        // The -1 layout id is never used, since getView inflates its own binding.
        super(context, -1);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            ItemDrawerBinding itemDrawerBinding = ItemDrawerBinding.inflate(LayoutInflater.from(getContext()));
            convertView = itemDrawerBinding.getRoot();
            convertView.setTag(itemDrawerBinding);
        }

        ((ItemDrawerBinding) convertView.getTag()).setEntity(getItem(position));
        ((ItemDrawerBinding) convertView.getTag()).textView.setTypeface(AppController.getInstance().getTypefaceRegular());
        return convertView;
    }

}
