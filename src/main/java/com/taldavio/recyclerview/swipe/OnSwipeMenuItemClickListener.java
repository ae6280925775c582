package com.taldavio.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    /**
     * @param direction -1 for the right menu, 1 for the left menu.
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
