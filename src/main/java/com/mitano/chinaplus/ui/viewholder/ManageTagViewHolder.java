/*
 * Shows one removable tag in the tag manager. The constructor sets the regular typeface and makes
 * the delete tip visible, and bind writes the title.
 */
package com.mitano.chinaplus.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;

public class ManageTagViewHolder extends RecyclerView.ViewHolder {

    public TextView tagTextView;

    public ManageTagViewHolder(View view) {
        super(view);

        tagTextView = (TextView) view.findViewById(R.id.tagTextView);
        tagTextView.setTypeface(AppController.getInstance().getTypefaceRegular());

        // The delete tip is forced visible on every holder, whatever the layout default is, so
        // each row shows its delete hint.
        view.findViewById(R.id.deleteTip).setVisibility(View.VISIBLE);
    }

    public void bind(String tagTitle) {

        tagTextView.setText(tagTitle);
    }

    public TextView getTagTextView() {
        return tagTextView;
    }
}
