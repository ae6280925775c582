package com.jcodecraeer.xrecyclerview;

/**
 * What XRecyclerView asks of its pull-to-refresh header.
 */
public interface BaseRefreshHeader {

    void onMove(float delta);

    /**
     * @return true when the release starts a refresh
     */
    boolean releaseAction();

    void refreshComplete();
}
