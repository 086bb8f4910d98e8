/*
 * A RecyclerView whose measured height is bounded by 300dp, so the list can take no more than that
 * height on screen.
 */
package com.mitano.chinaplus.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.util.DensityUtils;

public class LimitHeightRecyclerView extends RecyclerView {
    public LimitHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    // Caps the height at 300dp
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is discarded and replaced by AT_MOST 300dp in pixels, so even
        // an exact height from the layout becomes only an upper bound.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(getContext(), 300.0F), MeasureSpec.AT_MOST));
    }

    public LimitHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
