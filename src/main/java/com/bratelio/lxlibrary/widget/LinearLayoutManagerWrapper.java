/*
 * Linear layout manager that catches an IndexOutOfBoundsException thrown during a layout pass and
 * prints its stack trace, so the list keeps running.
 */
package com.bratelio.lxlibrary.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 缩略图一边加载一边刷新时，RecyclerView 可能抛 IndexOutOfBoundsException（Inconsistency detected），这里吞掉。
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught here; any other exception from the layout
            // pass still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
