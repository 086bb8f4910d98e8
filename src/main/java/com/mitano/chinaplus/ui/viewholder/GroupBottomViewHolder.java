/*
 * Wraps a group's bottom row view with no data binding or click handling; newInstance is the only
 * way to build one.
 */
package com.mitano.chinaplus.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupBottomViewHolder extends RecyclerView.ViewHolder {

    private GroupBottomViewHolder(View view) {
        super(view);
    }

    public static GroupBottomViewHolder newInstance(View view) {
        return new GroupBottomViewHolder(view);
    }
}
