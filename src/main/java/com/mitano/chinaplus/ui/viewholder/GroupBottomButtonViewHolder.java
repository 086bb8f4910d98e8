/*
 * Holds the edit-tags button at the bottom of a group and forwards its taps to the shared item
 * listener, together with the holder's adapter position.
 */
package com.mitano.chinaplus.ui.viewholder;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.listener.OnItemClickListener;

public class GroupBottomButtonViewHolder extends RecyclerView.ViewHolder {

    private Button button;

    private GroupBottomButtonViewHolder(View view, final OnItemClickListener onItemClickListener) {
        super(view);
        button = (Button) view.findViewById(R.id.btn_edit_tags);
        // The tag is set whether or not a listener is passed. The listener receives this button
        // and can tell it apart from other targets by its tag.
        button.setTag("tagButton");
        if (onItemClickListener != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onItemClickListener.onClick(button, getAdapterPosition());
                }
            });
        }
    }

    public static GroupBottomButtonViewHolder newInstance(View view, OnItemClickListener onItemClickListener) {
        return new GroupBottomButtonViewHolder(view, onItemClickListener);
    }
}
