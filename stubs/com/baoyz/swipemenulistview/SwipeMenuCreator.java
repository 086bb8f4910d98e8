// Stand-in for swipemenulistview (com.baoyz, not served): fills the menu of a SwipeMenuListView row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
