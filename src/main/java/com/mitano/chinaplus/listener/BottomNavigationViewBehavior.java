/*
 * CoordinatorLayout behavior that slides a BottomNavigationView off the bottom edge while nested
 * content scrolls forward and brings it back when content scrolls backward. onLayoutChild records
 * the view's height, which hideView uses as the slide distance; onStartNestedScroll accepts only
 * vertical scrolls, so onNestedScroll is called just for those.
 */
package com.mitano.chinaplus.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    private int height;

    private void hideView(BottomNavigationView view) {
        view.clearAnimation();
        view.animate().translationY(height).setDuration(200);
    }

    private void showView(BottomNavigationView view) {
        view.clearAnimation();
        view.animate().translationY(0).setDuration(200);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, BottomNavigationView child, int layoutDirection) {
        // Refreshed on every layout so the hide distance tracks the current height; before the
        // first layout it is 0 and hiding would not move the view.
        height = child.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyConsumed > 0) {
            hideView(child);
        } else if (dyConsumed < 0) {
            showView(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
