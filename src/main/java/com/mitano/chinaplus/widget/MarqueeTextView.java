/*
 * A text view that reports itself focused at all times, so a marquee ellipsize set on it keeps
 * scrolling without holding real focus; its constructors only pass through to AppCompatTextView.
 */
package com.mitano.chinaplus.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Always reports focus so the marquee keeps scrolling
    @Override
    public boolean isFocused() {
        return true;
    }
}
