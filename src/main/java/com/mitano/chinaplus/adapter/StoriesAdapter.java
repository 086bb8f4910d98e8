/*
 * Fills one list row per story through a data-binding layout that is inflated only once per
 * recycled view and kept in its tag. Every call sets the typefaces and shows an adopted or
 * unadopted badge.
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
import com.mitano.chinaplus.ItemStoriesBinding;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.StoriesEntity;

public class StoriesAdapter extends ArrayAdapter<StoriesEntity> {

    public StoriesAdapter(Context context) {
        super(context, -1);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null){
            ViewDataBinding binding = ItemStoriesBinding.inflate(LayoutInflater.from(getContext()));
            View view = binding.getRoot();
            view.setTag(binding);
            convertView = view;
        }
        ((ItemStoriesBinding) convertView.getTag()).setStories(getItem(position));

        ((ItemStoriesBinding) convertView.getTag()).story.setTypeface(AppController.getInstance().getTypefaceRegular());
        ((ItemStoriesBinding) convertView.getTag()).adoptTip.setTypeface(AppController.getInstance().getTypefaceRegular());

        // Both branches set the background and the text, so a recycled row never keeps the
        // previous story's badge. For example, a row reused from an adopted story still switches
        // to the unadopted look.
        if (getItem(position).isAdopt()){
            ((ItemStoriesBinding) convertView.getTag()).adoptTip.setBackgroundResource(R.drawable.stories_adopt);
            ((ItemStoriesBinding) convertView.getTag()).adoptTip.setText(R.string.adopted);
        }else {
            ((ItemStoriesBinding) convertView.getTag()).adoptTip.setBackgroundResource(R.drawable.stories_unadopt);
            ((ItemStoriesBinding) convertView.getTag()).adoptTip.setText(R.string.unadopted);
        }
        return convertView;
    }
}
