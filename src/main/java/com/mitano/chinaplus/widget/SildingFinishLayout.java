/*
 * Lets a rightward drag slide this layout's content off to the right and finish the hosting
 * activity. The two touch methods share downX, lastX and sliding: interception decides when the
 * drag belongs to this layout, and onTouchEvent moves the content by setting a negative horizontal
 * scroll. Release starts a 300 ms Scroller animation, either out or back. computeScroll then
 * applies it frame by frame and, once an outward run ends, finishes the activity.
 */
package com.mitano.chinaplus.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * A layout the user drags to the right to close its screen: released past half its width, the
 * content slides out and the activity finishes; released earlier, it slides back.
 */
public class SildingFinishLayout extends RelativeLayout {
    private final Scroller scroller;
    private final int touchSlop;
    private int downX;
    private int lastX;
    private boolean sliding;
    private boolean finishing;

    public SildingFinishLayout(Context context) {
        this(context, null);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        // Minimum rightward travel in pixels before a touch counts as a slide and not a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Takes over the touch once it moves right by more than the touch slop, so taps still reach
     * the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = (int) event.getRawX();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only movement to the right of the down point counts, so leftward and vertical
                // gestures stay with the children.
                if ((int) event.getRawX() - downX > touchSlop)
                    sliding = true;
                break;
        }
        // Once this returns true, the rest of the gesture comes to onTouchEvent and the child that
        // had it gets ACTION_CANCEL.
        return sliding || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = (int) event.getRawX();
                // Claiming the down event keeps the rest of a gesture that no child took.
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getRawX();
                if (x - downX > touchSlop)
                    sliding = true;
                if (sliding) {
                    // content follows the finger, never left of its place
                    scrollTo(Math.min(0, getScrollX() - (x - lastX)), 0);
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                // Example: with a width of 1080 the content must be dragged at least 540 px right.
                // From a scroll of -600 the scroll then runs by -480 to -1080, fully off screen.
                if (-getScrollX() >= getWidth() / 2) {
                    finishing = true;
                    scroller.startScroll(getScrollX(), 0, -getWidth() - getScrollX(), 0, 300);
                } else {
                    // Scrolls back by the current offset to 0.
                    scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 300);
                }
                // A redraw is needed for computeScroll to be called and the animation to start.
                postInvalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // True while the animation runs; each frame applies its position and asks for the next
        // draw, which keeps the loop going.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (finishing) {
            finishing = false;
            if (getContext() instanceof Activity)
                ((Activity) getContext()).finish();
        }
    }
}
