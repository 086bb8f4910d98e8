// Stand-in for swipemenulistview (com.baoyz, not served): a ListView whose rows slide left to show the buttons a SwipeMenuCreator makes.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * Each row of the adapter given to {@link #setAdapter} is wrapped with its menu. A horizontal
 * swipe to the left opens a row's menu (a swipe to the right, or a touch anywhere else, closes
 * it); a tap on a menu button calls the {@link OnMenuItemClickListener}, and the menu closes unless
 * the listener returns true. Taps on the rows themselves still reach the list's item listeners.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SWIPE = 1;
    private static final int TOUCH_SWALLOW = 2;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private final int touchSlop;
    private int touchState = TOUCH_NONE;
    private float downX;
    private float downY;
    private float swipeStartOffset;
    private MenuRow touchRow;
    private MenuRow openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Opens the menu of the row at this adapter position when the row is on screen, as a swipe to
     * the left does (at once, without animation).
     */
    public void smoothOpenMenu(int position) {
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child instanceof MenuRow && ((MenuRow) child).hasMenu()) {
            open((MenuRow) child);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchState = TOUCH_NONE;
                View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchRow = child instanceof MenuRow ? (MenuRow) child : null;
                if (openRow != null && !(touchRow == openRow && openRow.isOnMenu(downX))) {
                    // A touch outside the open menu only closes it.
                    close(openRow);
                    touchState = TOUCH_SWALLOW;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (touchState == TOUCH_SWALLOW) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchState = TOUCH_NONE;
            }
            return true;
        }
        if (touchState == TOUCH_NONE && action == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            // The list stops tracking this gesture as a tap or a scroll.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (touchState == TOUCH_SWIPE) {
            if (action == MotionEvent.ACTION_MOVE) {
                touchRow.setOffset(swipeStartOffset + ev.getX() - downX);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Only the offset decides here, with past half the menu width opening it; the
                // library also opens the menu on a fast fling shorter than that.
                if (touchRow.getOffset() < -touchRow.getMenuWidth() / 2f) {
                    open(touchRow);
                } else {
                    close(touchRow);
                }
                touchState = TOUCH_NONE;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A move that is mostly horizontal and longer than the touch slop, on a row with a menu,
     * starts a swipe.
     */
    private boolean startSwipe(MotionEvent ev) {
        if (touchState != TOUCH_NONE || touchRow == null || !touchRow.hasMenu()) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Only swipes to the left open a menu here; the library can also be set to open menus with
        // swipes to the right (setSwipeDirection).
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            touchState = TOUCH_SWIPE;
            swipeStartOffset = touchRow.getOffset();
            requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    /**
     * Opening and closing here jump straight to the final offset; the library slides the row there
     * with a scroller animation.
     */
    private void open(MenuRow row) {
        if (openRow != null && openRow != row) {
            openRow.setOffset(0);
        }
        row.setOffset(-row.getMenuWidth());
        openRow = row;
    }

    private void close(MenuRow row) {
        row.setOffset(0);
        if (openRow == row) {
            openRow = null;
        }
    }

    private void onMenuButtonClick(MenuRow row, int index) {
        boolean keepOpen = onMenuItemClickListener != null
                && onMenuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        if (!keepOpen) {
            close(row);
        }
    }

    /**
     * A row: the adapter's view, and the menu buttons beside it at the right edge, out of sight
     * until the row slides left.
     */
    private final class MenuRow extends FrameLayout {
        final LinearLayout menuView;
        SwipeMenu menu;
        SwipeMenuCreator builtWith;
        View contentView;
        int position;
        private float offset;

        MenuRow(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void setContentView(View view) {
            if (view == contentView) {
                return;
            }
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = view;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int height = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
            addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            view.setTranslationX(offset);
        }

        /** Asks the creator for this row's menu, once per creator. */
        void buildMenu() {
            // Here the menu is built again whenever the creator has changed since it was last
            // built. The library builds it once per new row view and gives the menu the row's view
            // type, which this SwipeMenu lacks.
            if (menu != null && builtWith == menuCreator) {
                return;
            }
            builtWith = menuCreator;
            menu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuView.removeAllViews();
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                // Each button here is a bare ImageView showing only background and icon; the
                // library's item views can also show a title under the icon.
                ImageView button = new ImageView(getContext());
                button.setBackground(item.getBackground());
                button.setImageDrawable(item.getIcon());
                button.setScaleType(ImageView.ScaleType.CENTER);
                final int index = i;
                button.setOnClickListener(v -> onMenuButtonClick(this, index));
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            setOffset(0);
        }

        boolean hasMenu() {
            return menu != null && !menu.getMenuItems().isEmpty();
        }

        int getMenuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        float getOffset() {
            return offset;
        }

        /** Slides the row: 0 is closed, minus the menu width is open. */
        void setOffset(float offset) {
            this.offset = Math.max(-getMenuWidth(), Math.min(0f, offset));
            if (contentView != null) {
                contentView.setTranslationX(this.offset);
            }
            menuView.setTranslationX(getMenuWidth() + this.offset);
            menuView.setVisibility(this.offset < 0 ? VISIBLE : INVISIBLE);
        }

        /** Whether x (in list coordinates) falls on the shown part of the menu. */
        boolean isOnMenu(float x) {
            return offset < 0 && x - getLeft() >= getWidth() + offset;
        }
    }

    /** Wraps the app's adapter: every row view comes back inside its MenuRow. */
    private final class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                if (row == openRow) {
                    openRow = null;
                }
            } else {
                row = new MenuRow(getContext());
            }
            row.position = position;
            row.setContentView(adapter.getView(position, row.contentView, SwipeMenuListView.this));
            row.buildMenu();
            row.setOffset(0);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
