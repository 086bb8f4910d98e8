package com.mitano.chinaplus.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Layout whose first child (the video box) floats over the other children, which fill the layout
 * as in a FrameLayout. The video can be dragged down into a small window at the bottom right, as
 * in the YouTube app, and back up; a sideways swipe on the small window dismisses it. Touches
 * outside the video box go to the content below it.
 */
public class YouTubeVideoLayout extends FrameLayout {
    private static final float MIN_SCALE = 0.5f;

    private final int touchSlop;
    private final Rect hitRect = new Rect();
    private View header;
    private Callback callback;
    /**
     * 0 when the video is at full size, 1 when it is the small window.
     */
    private float percentage = 0;
    private ValueAnimator animator;

    private float downX, downY;
    private float downPercentage;
    private boolean dragging, swiping, tracking;

    public YouTubeVideoLayout(Context context) {
        this(context, null);
    }

    public YouTubeVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Brings the video back to full size.
     */
    public void goMax() {
        if (header != null) {
            header.setTranslationX(0);
            header.setAlpha(1);
        }
        animateTo(0);
    }

    /**
     * The video box is drawn last, so it stays above the content.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            header = getChildAt(0);
            bringChildToFront(header);
        }
    }

    private boolean isOnHeader(MotionEvent ev) {
        if (header == null || header.getVisibility() != VISIBLE) {
            return false;
        }
        header.getHitRect(hitRect);
        return hitRect.contains((int) ev.getX(), (int) ev.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return tracking && checkDragStart(ev);
            default:
                return dragging || swiping;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                if (dragging || swiping || checkDragStart(ev)) {
                    onDrag(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!tracking) {
                    return false;
                }
                if (dragging || swiping) {
                    settle();
                } else if (callback != null) {
                    callback.onVideoClick();
                }
                tracking = dragging = swiping = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging || swiping) {
                    settle();
                }
                tracking = dragging = swiping = false;
                return tracking;
            default:
                return tracking;
        }
    }

    private void startTracking(MotionEvent ev) {
        tracking = isOnHeader(ev);
        dragging = swiping = false;
        downX = ev.getX();
        downY = ev.getY();
        downPercentage = percentage;
        if (tracking && animator != null) {
            animator.cancel();
        }
    }

    /**
     * A vertical move drags the video between full size and the small window; a sideways move on
     * the small window swipes it away.
     */
    private boolean checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            dragging = true;
        } else if (percentage == 1 && Math.abs(dx) > touchSlop) {
            swiping = true;
        }
        return dragging || swiping;
    }

    private void onDrag(MotionEvent ev) {
        if (dragging) {
            float range = getDragRange();
            if (range > 0) {
                setPercentage(Math.max(0, Math.min(1, downPercentage + (ev.getY() - downY) / range)));
            }
        } else {
            float dx = ev.getX() - downX;
            header.setTranslationX(dx);
            header.setAlpha(1 - Math.min(1, Math.abs(dx) / header.getWidth()));
        }
    }

    /**
     * Ends a drag at the nearer end; a swipe past half the window's width hides the video.
     */
    private void settle() {
        if (swiping) {
            if (Math.abs(header.getTranslationX()) > header.getWidth() * MIN_SCALE / 2) {
                header.setTranslationX(0);
                header.setAlpha(1);
                setPercentage(0);
                if (callback != null) {
                    callback.onVideoViewHide();
                }
            } else {
                header.setTranslationX(0);
                header.setAlpha(1);
            }
        } else {
            animateTo(percentage > 0.5f ? 1 : 0);
        }
    }

    private float getDragRange() {
        return header == null ? 0 : getHeight() - getPaddingBottom() - header.getBottom();
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(percentage, target);
        animator.addUpdateListener(animation -> setPercentage((float) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * Shrinks the video toward the bottom right corner: at 1 it has half its size and its bottom
     * edge rests on the bottom of this layout.
     */
    private void setPercentage(float percentage) {
        this.percentage = percentage;
        if (header != null) {
            float scale = 1 - (1 - MIN_SCALE) * percentage;
            header.setPivotX(header.getWidth());
            header.setPivotY(header.getHeight());
            header.setScaleX(scale);
            header.setScaleY(scale);
            header.setTranslationY(percentage * getDragRange());
        }
        if (callback != null) {
            callback.onSizeChange(percentage);
        }
    }

    public interface Callback {
        /**
         * percentage runs from 0 (full size) to 1 (small window).
         */
        void onSizeChange(float percentage);

        /**
         * The video was swiped away.
         */
        void onVideoViewHide();

        /**
         * The video box was tapped without a drag.
         */
        void onVideoClick();
    }
}
