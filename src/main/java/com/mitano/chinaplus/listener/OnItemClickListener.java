package com.mitano.chinaplus.listener;

import android.view.View;

/**
 * Item click callback that passes the clicked view and its position.
 */
public interface OnItemClickListener {
    void onClick(View v, int position);
}
