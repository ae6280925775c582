package com.taldavio.tablayout.listener;

public interface OnTabSelectListener {
    /**
     * Called on every tap of a tab, also when it is already selected.
     */
    void onTabSelect(int position);

    /**
     * Called when a tap moves the selection from prePosition to position.
     */
    void onTabSelectChange(int position, int prePosition);
}
