/*
 * Fills one list row per schedule item. Each recycled view gets its data-binding layout inflated
 * only once, and the binding is kept in the view's tag. Every call then rebinds the item and sets
 * the regular typeface on its title and time text.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.ItemRadioProgramNewBinding;
import com.mitano.chinaplus.entity.ScheduleEntity;

public class ProgramAdapter extends ArrayAdapter<ScheduleEntity> {

    public ProgramAdapter(Context context) {
        // getView below is overridden and builds its own rows, so this resource id is not used for
        // row views.
        super(context, -1);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            ViewDataBinding binding = ItemRadioProgramNewBinding.inflate(LayoutInflater.from(getContext()));
            View view = binding.getRoot();
            // The tag holds the binding so a recycled convertView can be rebound later without
            // inflating or looking up its children again.
            view.setTag(binding);
            convertView = view;
        }
        ((ItemRadioProgramNewBinding) convertView.getTag()).setSchedule(getItem(position));

        ((ItemRadioProgramNewBinding) convertView.getTag()).titleText.setTypeface(AppController.getInstance().getTypefaceRegular());
        ((ItemRadioProgramNewBinding) convertView.getTag()).timeText.setTypeface(AppController.getInstance().getTypefaceRegular());
        return convertView;
    }
}
