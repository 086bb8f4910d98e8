package com.mitano.chinaplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh layout that also loads more: when the user scrolls the child list to its last
 * row, OnLoadListener.onLoad is called once, and no other load starts until setLoading(false).
 * No load starts while a refresh is showing.
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private ListView childView;
    private OnLoadListener onLoadListener;
    private boolean loading = false;
    private int scrollState = SCROLL_STATE_IDLE;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list whose last row triggers loading; pull-to-refresh also starts only when this list
     * is scrolled to its top.
     */
    public void setChildView(ListView childView) {
        this.childView = childView;
        childView.setOnScrollListener(this);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    @Override
    public boolean canChildScrollUp() {
        if (childView != null) {
            return childView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (scrollState != SCROLL_STATE_IDLE) {
            loadIfLastRowShown(view.getFirstVisiblePosition(), view.getChildCount(), view.getCount());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a scroll by the user loads; layout passes after new data arrive do not.
        if (scrollState != SCROLL_STATE_IDLE) {
            loadIfLastRowShown(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void loadIfLastRowShown(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !loading && !isRefreshing() && onLoadListener != null) {
            setLoading(true);
            onLoadListener.onLoad();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
