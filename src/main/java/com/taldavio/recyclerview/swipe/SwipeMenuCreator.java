/*
 * Fills the left and right menus for rows of a view type.
 */
package com.taldavio.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
