/*
 * Renders one entry of a tag list that mixes section headers with plain tags. One layout holds
 * both a section container and a tag container. setSection shows exactly one of them, and bindTag
 * writes the name into the matching text view.
 */
package com.mitano.chinaplus.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.TagEntity;

public class AddTagViewHolder extends RecyclerView.ViewHolder{

    private TextView sectionTextView;
    private TextView tagTextView;

    private View childView;
    private View sectionView;

    public AddTagViewHolder(View view) {
        super(view);

        sectionTextView = (TextView) view.findViewById(R.id.sectionTextView);
        tagTextView = (TextView) view.findViewById(R.id.tagTextView);


        sectionTextView.setTypeface(AppController.getInstance().getTypefaceRegular());
        tagTextView.setTypeface(AppController.getInstance().getTypefaceRegular());

        childView = view.findViewById(R.id.childView);
        sectionView = view.findViewById(R.id.sectionView);
    }


    public void bindTag(TagEntity tagEntity) {
        // Visibility is switched before the text is set. The unused text view is emptied so a
        // recycled holder never carries the other kind's name.
        setSection(tagEntity.isSection());
        if (tagEntity.isSection()) {
            sectionTextView.setText(tagEntity.getTagName());
            tagTextView.setText("");
        } else {
            tagTextView.setText(tagEntity.getTagName());
            sectionTextView.setText("");
        }
    }

    public TextView getTagTextView() {
        return tagTextView;
    }

    public void setSection(boolean section) {
        // Section mode hides childView and shows sectionView, and the else branch does the exact
        // reverse, so only one container is ever visible after a call.
        if (section) {
            childView.setVisibility(View.GONE);
            sectionView.setVisibility(View.VISIBLE);

        } else {
            childView.setVisibility(View.VISIBLE);
            sectionView.setVisibility(View.GONE);
        }
    }
}
